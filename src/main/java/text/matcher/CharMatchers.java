/*
 * Provides CharMatcher instances through one shared object, with prebuilt single-character and
 * character-set matchers held as static fields. matcherFor turns a string into a matcher for that
 * exact sequence, or a matcher that always returns 0.
 */
package text.matcher;

public final class CharMatchers {

    /**
     * The private constructor makes this field the only instance.
     */
    public static final CharMatchers instance = new CharMatchers();

    /**
     * CharSetMatcher copies and sorts the given characters, so the order of the literal has no
     * effect.
     */
    private static final MatcherBase.CharSetMatcher whitespace = new MatcherBase.CharSetMatcher(" \t\n\r\f".toCharArray());
    private static final MatcherBase.SingleCharMatcher comma = new MatcherBase.SingleCharMatcher(',');
    private static final MatcherBase.SingleCharMatcher tab = new MatcherBase.SingleCharMatcher('\t');
    private static final MatcherBase.SingleCharMatcher space = new MatcherBase.SingleCharMatcher(' ');
    /**
     * Counts any character at or below the space character, including all control characters below
     * it, while whitespace above accepts only its five listed characters.
     */
    private static final MatcherBase.WhitespaceMatcher controlOrSpace = new MatcherBase.WhitespaceMatcher();
    private static final MatcherBase.SingleCharMatcher singleQuote = new MatcherBase.SingleCharMatcher('\'');
    private static final MatcherBase.SingleCharMatcher doubleQuote = new MatcherBase.SingleCharMatcher('"');
    private static final MatcherBase.CharSetMatcher quotes = new MatcherBase.CharSetMatcher("'\"".toCharArray());
    private static final MatcherBase.NeverMatcher never = new MatcherBase.NeverMatcher();

    private CharMatchers() {
    }

    public CharMatcher matcherFor(String s) {
        // Null and empty both get the shared matcher that always returns 0. Any other string gets
        // a new SequenceMatcher on each call.
        return s== null || s.length() == 0 ? never : new MatcherBase.SequenceMatcher(s);
    }

}
