/*
 * Checks the edit distance and the percentage difference derived from it, including two empty
 * strings.
 */
package app.util2

import org.junit.Assert.assertEquals
import org.junit.Test

class StringDistanceTest {

    @Test
    fun percentDiffIsTheEditDistanceOverTheLongerLength() {
        assertEquals(3, StringDistance.levenshteinDistance("kitten", "sitting"))
        // One edit over the longer length of 10 gives 10 percent.
        assertEquals(10, StringDistance.getPercentdiff("Chapter 10", "Chapter 1"))
        // Two empty strings give 0, not a division by zero.
        assertEquals(0, StringDistance.getPercentdiff("", ""))
        assertEquals(100, StringDistance.getPercentdiff("abc", "xyz"))
    }
}
