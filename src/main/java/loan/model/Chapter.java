package loan.model;

import json.JsonKey;

/**
 * One chapter entry. The boxed numbers stay null when their keys are missing, rather than
 * defaulting to 0.
 */
public class Chapter {
    
    /**
     * These two fields have no JsonKey, so they are not read from the payload.
     */
    public String reference;
    
    public String contentName;
    
    @JsonKey("part_number")
    public Integer partNumber;
    
    @JsonKey("chapter_number")
    public Integer chapterNumber;
    
    @JsonKey("duration")
    public Long duration;
    
    @Override
    public String toString() {
        return "Content " + contentName + ", Part " + partNumber + ", " + "Chapter "
                + chapterNumber;
    }
}
