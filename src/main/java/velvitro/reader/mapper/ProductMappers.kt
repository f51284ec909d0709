package velvitro.reader.mapper

import app.loan.LoanRecord
import app.model2.Product

/**
 * A free title (no checkout) as a shelf record: keyed by its display id (record id + "_FREE"),
 * checkout id 0, nothing to renew or return.
 */
fun Product.toLoanRecord(): LoanRecord = LoanRecord(
    recordId = productCode,
    title = model ?: "",
    author = category ?: "",
    cover = group ?: "",
    downloadUrl = manufacturer?.label ?: "",
    renewable = false,
    renewed = false,
    returnable = false,
    format = typeInfo?.key ?: "",
    specialFormat = "",
    checkoutId = 0,
    issueDate = "",
    originalImageUrl = vendor ?: "",
    rssRhId = suffix ?: ""
)
