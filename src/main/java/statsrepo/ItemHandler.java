/*
 * Stores reader events one at a time and returns the stored ones as a list.
 */
package statsrepo;

import java.util.List;

import io.EventData;

/**
 * Local store of the usage events waiting to be sent to the statistics server.
 */
public interface ItemHandler {

    List<EventData> getReaderEvents();

    void saveReaderEvent(EventData readerStatistics);
}
