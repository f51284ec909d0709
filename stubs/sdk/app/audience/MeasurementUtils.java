// Stand-in for play-services-measurement's utilities (not served): the number check that filters use.
package app.audience;

import java.util.regex.Pattern;

final class MeasurementUtils {
    private static final Pattern NUMBER = Pattern.compile("[+-]?[0-9]+(\\.[0-9]+)?");

    private MeasurementUtils() {
    }

    static boolean isNumeric(String value) {
        return value != null && NUMBER.matcher(value).matches();
    }
}
