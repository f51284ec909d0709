package text.matcher;

/**
 * Matches characters at a position in a char array and reports how many were matched.
 */
public interface CharMatcher {

    /**
     * Get length of match, or 0, at position start of the character array
     * @param sequence the character array
     * @param start the index into the array to match at
     * @param rangeStart the start index of the valid range of the array
     * @param end the maximum end index into the array
     * @return the length of the match
     */
    int matchLength(char[] sequence, int start, int rangeStart, int end);

}
