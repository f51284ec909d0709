/*
 * Turns the text after the last underscore of an id, or the whole id when it has none, into epoch
 * millis through a strict yyyyMMdd parse.
 */
package dates;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Reads the issue date out of a periodical issue's id: the issue date is kept as "yyyyMMdd", last
 * in the id after "_" (a loan's key is recordId_issueDate), or the whole id.
 */
public class DateParser {

    /** The issue date in epoch millis; 0 (as for a title never read) when the id holds no date. */
    public long parse(String resourceId) {
        final String date = resourceId.substring(resourceId.lastIndexOf('_') + 1);
        final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects out-of-range fields such as a thirteenth month instead of rolling
        // them over.
        format.setLenient(false);
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
