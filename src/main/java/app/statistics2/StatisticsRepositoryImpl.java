/*
 * Moves reading events between EventData objects and the StatisticsEventReader table.
 * getReaderEvents loads every stored row through the app database's statisticsEventDao and copies
 * eleven fields into EventData. saveReaderEvent copies an EventData into a new StatisticsEntry and
 * inserts it through the same DAO.
 */
package app.statistics2;

import java.util.ArrayList;
import java.util.List;

import statsentity.StatisticsEntry;

import io.EventData;

import statsrepo.ItemHandler;

import velvitro.reader.base.view.App;

public class StatisticsRepositoryImpl implements ItemHandler {


    @Override
    public List<EventData> getReaderEvents() {
        List<EventData> events = new ArrayList<>();

        // Returns an empty list when the table holds no rows. The video flag and pages are
        // copied to the events as well.
        for (StatisticsEntry entry : App.getDatabase().statisticsEventDao().getEvents()) {
            // Only eleven fields cross over. recordId, event_key, count, total, sent, active,
            // payload and the created, updated, start and timestamp values stay in the entry.
            EventData event = new EventData();
            event.setId(entry.getId());
            event.setStId(entry.getStId());
            event.setChapter(entry.getChapter());
            event.setClosed(entry.isClosed());
            event.setAudio(entry.isAudio());
            event.setVideo(entry.isVideo());
            event.setPages(entry.getPages());
            event.setCheckoutId(entry.getCheckoutId());
            event.setReadingPercentage(entry.getReadingPercentage());
            event.setDateClose(entry.getDateClose());
            event.setDateOpen(entry.getDateOpen());
            events.add(event);
        }
        return events;
    }

    @Override
    public void saveReaderEvent(EventData readerStatistics) {
        // Fields not set below keep whatever a new StatisticsEntry holds, and insert writes them
        // as well, since it stores every column but _id.
        StatisticsEntry statisticsEntryReader = new StatisticsEntry();

        // The id is copied, but insert leaves _id out of the written columns. The table assigns a
        // new id, and the row id that insert returns is not kept here.
        statisticsEntryReader.setId(readerStatistics.getId());
        statisticsEntryReader.setStId(readerStatistics.getStId());
        statisticsEntryReader.setReadingPercentage(readerStatistics.getReadingPercentage());
        statisticsEntryReader.setAudio(readerStatistics.isAudio());
        statisticsEntryReader.setVideo(readerStatistics.isVideo());
        statisticsEntryReader.setChapter(readerStatistics.getChapter());
        statisticsEntryReader.setCheckoutId(readerStatistics.getCheckoutId());
        statisticsEntryReader.setClosed(readerStatistics.isClosed());
        statisticsEntryReader.setDateClose(readerStatistics.getDateClose());
        statisticsEntryReader.setDateOpen(readerStatistics.getDateOpen());
        statisticsEntryReader.setPages(readerStatistics.getPages());
        statisticsEntryReader.setRecordId(statisticsEntryReader.getRecordId());


        // Inserts and reads both go through statisticsEventDao.
        App.getDatabase().statisticsEventDao().insert(statisticsEntryReader);

    }
}
