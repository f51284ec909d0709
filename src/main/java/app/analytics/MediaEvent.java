package app.analytics;

import statistics.StatisticsEntry;
import json.JsonKey;

/**
 * Reading-session payload that also carries the entry's chapter under "chapter".
 */
public class MediaEvent extends ReaderEventPayload {

    @JsonKey("chapter")
    private String chapter;

    public MediaEvent(StatisticsEntry entry){
        super(entry);
        chapter = entry.getChapter();
    }

}
