/*
 * Checks how LoanUi builds downloadKey from recordId. When set, rssRhId is appended after an
 * underscore and wins over issueDate; otherwise issueDate is appended; otherwise the key is the
 * bare recordId. An EPUB_FREE license appends _FREE.
 */
package loan.ui

import format.IconFormat
import org.junit.Assert.assertEquals
import org.junit.Test

class LoanUiTest {

    private fun loan(rssRhId: String = "", issueDate: String = "") = LoanUi(
        id = 7, recordId = "101", cover = "", title = "T", authorName = "A", renewed = false,
        renewable = true, startDate = 0L, endDate = 0L, issueDate = issueDate, returnable = true,
        rssRhId = rssRhId
    )

    @Test
    fun downloadKeyTakesRssItemThenIssueThenFreeSuffix() {
        assertEquals("101_abc", loan(rssRhId = "abc", issueDate = "2020").downloadKey)
        assertEquals("101_2020", loan(issueDate = "2020").downloadKey)
        assertEquals("101", loan().downloadKey)
        assertEquals("101_FREE", loan().apply { loanLicense = IconFormat("EPUB_FREE") }.downloadKey)
    }
}
