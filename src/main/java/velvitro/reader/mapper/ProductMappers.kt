package velvitro.reader.mapper

import app.loan.LoanRecord
import app.model2.Product

/**
 * A free title (no checkout) as a shelf record: keyed by its display id (record id + "_FREE"),
 * checkout id 0, nothing to renew or return.
 */
fun Product.toLoanRecord(): LoanRecord = LoanRecord(
    recordId = productCode,
    title = name ?: "",
    author = "",
    cover = image ?: "",
    downloadUrl = link ?: "",
    renewable = false,
    renewed = false,
    returnable = false,
    format = typeInfo?.key ?: "",
    specialFormat = "",
    checkoutId = 0,
    issueDate = "",
    originalImageUrl = image ?: "",
    rssRhId = suffix ?: ""
)
