/*
 * Defines the package-private CharMatcher implementations. Each nested class returns how many
 * characters match at start, or 0 for no match. Only SequenceMatcher checks the end bound. The
 * single-character matchers read seq[start] directly, so callers must pass a start inside the
 * array.
 */
package text.matcher;

import java.util.Arrays;

abstract class MatcherBase implements CharMatcher {

    protected MatcherBase() {
    }

    static final class SequenceMatcher extends MatcherBase {
        private final char[] sequence;

        SequenceMatcher(String seq) {
            this.sequence = seq.toCharArray();
        }

        @Override
        public int matchLength(char[] seq, int start, int rangeStart, int end) {
            // The pattern must fit before end. For example, "ab" at start 4 with end 5 returns 0
            // without reading seq[5].
            if (start + sequence.length > end) {
                return 0;
            }
            int i = start;
            // i walks the input and j walks the pattern in step. The first differing character
            // returns 0, so a partial match counts as no match.
            for (int j = 0; j < sequence.length; i++, j++) {
                if (sequence[j] != seq[i]) {
                    return 0;
                }
            }
            return sequence.length;
        }

        @Override
        public String toString() {
            return super.toString() + " " + Arrays.toString(sequence);
        }
    }

    static final class NeverMatcher extends MatcherBase {
        @Override
        public int matchLength(char[] seq, int start, int rangeStart, int end) {
            return 0;
        }
    }

    static final class SingleCharMatcher extends MatcherBase {
        private final char ch;

        SingleCharMatcher(char ch) {
            this.ch = ch;
        }

        @Override
        public int matchLength(char[] seq, int start, int rangeStart, int end) {
            // Does not compare start with end, so an out-of-range start raises
            // ArrayIndexOutOfBoundsException.
            return ch == seq[start] ? 1 : 0;
        }
    }

    static final class CharSetMatcher extends MatcherBase {
        private final char[] charSet;

        CharSetMatcher(char[] charSet) {
            // The copy keeps later changes to the caller's array from affecting this matcher, and
            // the sort is required because binarySearch only works on a sorted array.
            this.charSet = charSet.clone();
            Arrays.sort(this.charSet);
        }

        @Override
        public int matchLength(char[] seq, int start, int rangeStart, int end) {
            return Arrays.binarySearch(charSet, seq[start]) >= 0 ? 1 : 0;
        }

    }

    static final class WhitespaceMatcher extends MatcherBase {
        @Override
        public int matchLength(char[] seq, int start, int rangeStart, int end) {
            // Matches space, tab, newline, carriage return, form feed, and every other character
            // whose code is below that of the space character.
            return seq[start] <= ' ' ? 1 : 0;
        }
    }
}
