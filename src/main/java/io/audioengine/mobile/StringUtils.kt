/*
 * Text helpers: one joins strings with commas, the other formats a duration in milliseconds as a
 * clock string.
 */
package io.audioengine.mobile

internal object StringUtils {

    @JvmStatic
    fun concatAttributeList(list: List<String>): String {
        val sb = StringBuffer()
        for (string in list) {
            sb.append(", $string")
        }
        // Each item is prefixed with ", ", so the first two characters are dropped. For example,
        // ["a", "b"] gives "a, b", and an empty list gives "".
        return if (sb.isNotEmpty()) sb.substring(2) else sb.toString()
    }

    @JvmStatic
    fun getTimeString(milliseconds: Long): String {

        val sb = StringBuffer()
        // For example, 3,725,000 ms is 1 hour with 125,000 left over, which is 2 minutes and 5
        // seconds, giving "01:02:05".
        val hours = (milliseconds / (1000 * 60 * 60)).toInt()
        val remainder = milliseconds % (1000 * 60 * 60)
        val minutes = (remainder / (1000 * 60)).toInt()
        val seconds = (remainder % (1000 * 60) / 1000).toInt()

        // When hours is zero it is left out, so 65,000 ms gives "01:05".
        if (hours != 0) {
            sb.append(String.format("%02d", hours)).append(":")
        }
        return sb.append(String.format("%02d", minutes)).append(":")
                .append(String.format("%02d", seconds)).toString()
    }


}
