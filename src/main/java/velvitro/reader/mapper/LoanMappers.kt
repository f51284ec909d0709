/*
 * Turns a stored loan record into the bookshelf row model. It first builds the row from the fields
 * the constructor takes, then sets the progress, chapter, date, size and format properties,
 * turning each missing number into zero.
 */
package velvitro.reader.mapper

import app.download4.DownloadRecordState
import app.loan.DownloadState
import app.loan.LoanRecord
import format.IconFormat
import loan.ui.LoanUi

/**
 * A loan as a bookshelf row. The row reads its reading progress from position, the chapters read
 * and total from renewalCount / dueCount, the last use from nextRenewalDate and the file size from
 * returnDate (see BookshelfItemViewModel). A loan whose file is already stored starts as Done.
 */
fun LoanRecord.mapperToLoanModel(): LoanUi {
    val loan = LoanUi(
        id = checkoutId,
        recordId = recordId,
        cover = cover,
        title = title,
        authorName = author,
        renewed = renewed,
        renewable = renewable,
        startDate = startTime,
        endDate = endTime,
        issueDate = issueDate,
        returnable = returnable,
        downloadStateUi = if (downloaded || state == DownloadState.Completed)
            DownloadRecordState.Done(fileKey, checkoutId) else DownloadRecordState.Idle,
        rssRhId = rssRhId
    )
    // These are set after construction, and every null count or date becomes 0, so the row always
    // holds a number here.
    loan.position = progress ?: 0
    loan.dueCount = totalChapters ?: 0
    loan.renewalCount = userCurrentChapter ?: 0
    loan.nextRenewalDate = dateLastUsed ?: 0L
    loan.loanLicense = IconFormat(format)
    // An empty special format leaves returnInfo null instead of an icon built from an empty key.
    loan.returnInfo = if (specialFormat.isNotEmpty()) IconFormat(specialFormat) else null
    loan.returnDate = size
    return loan
}
