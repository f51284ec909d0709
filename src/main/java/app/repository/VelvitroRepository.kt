package app.repository

import app.favorites2.FavoriteInfo
import app.favorites2.FavoriteRecord
import app.loan.LastMedia
import app.loan.ListeningTimeBody
import app.loan.LoanRecord
import app.model.BookDetail
import kotlinx.coroutines.flow.FlowCollector
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class VelvitroRepository {

    class PostExternalLinkCatch {

        // Errors are ignored; nothing is emitted.
        suspend operator fun invoke(collector: FlowCollector<Boolean>, err: Throwable) {
        }

    }

    class PostExternalLinkFlow(
        private val recordId: String,
        private val title: String,
        private val author: String,
        private val format: String,
        private val specialFormat: String,
        private val startTime: Long,
        private val endTime: Long,
        private val repository: VelvitroRepository
    ) {

        suspend operator fun invoke(collector: FlowCollector<Boolean>) {
            // A new formatter on each call, since SimpleDateFormat is not thread-safe and must not
            // be shared between concurrent collectors.
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            // The literal 'Z' in the pattern claims UTC, so the formatter must run in GMT;
            // otherwise it would print local time with a wrong zone marker.
            formatter.timeZone = TimeZone.getTimeZone("gmt")
            collector.emit(
                repository.getApiService().checkEligibility(
                    ListeningTimeBody().apply {
                        // Fixed event type for listening-time reports; the other fields are copied
                        // from the constructor arguments.
                        eventType = "TIME_LISTENING_AUDIO"
                        this.recordId = this@PostExternalLinkFlow.recordId
                        this.author = this@PostExternalLinkFlow.author
                        this.title = this@PostExternalLinkFlow.title
                        this.format = this@PostExternalLinkFlow.format
                        this.specialFormat = this@PostExternalLinkFlow.specialFormat
                        // Epoch milliseconds become ISO-8601 text, for example 0 becomes
                        // "1970-01-01T00:00:00.000Z".
                        this.startTime = formatter.format(Date(this@PostExternalLinkFlow.startTime))
                        this.endTime = formatter.format(Date(this@PostExternalLinkFlow.endTime))
                    }
                )
            )
        }
    }

    class LoanByRecordIdCatch {

        // Errors are ignored; nothing is emitted.
        suspend operator fun invoke(collector: FlowCollector<LoanRecord>, err: Throwable) {
        }


    }

    class ValidateCodeCatch{
        // Errors are ignored; nothing is emitted.
        suspend operator fun invoke(collector: FlowCollector<Boolean>, err: Throwable){
        }
    }

    class DeleteAllFavoritesCatch {

        // Errors are ignored; nothing is emitted.
        suspend operator fun invoke(collector: FlowCollector<List<FavoriteRecord>>, err: Throwable) {
        }


    }

    class DeleteFavoriteRecordCatch{
        // Errors are ignored; nothing is emitted.
        suspend operator fun invoke(collector: FlowCollector<List<FavoriteRecord>>, err: Throwable){
        }
    }

    class CheckoutLoanCatch{
        // Errors are ignored; nothing is emitted.
        suspend operator fun invoke(collector: FlowCollector<BookDetail>, err: Throwable){
        }
    }

    class CheckoutLoanRssCatch{
        // Errors are ignored; nothing is emitted.
        suspend operator fun invoke(collector: FlowCollector<BookDetail>, err: Throwable){
        }
    }

    class FreeRecordDownloadedCatch{
        // Errors are ignored; nothing is emitted.
        suspend operator fun invoke(collector: FlowCollector<Boolean>, err: Throwable){
        }
    }

    class RecoverPassCatch{
        // Errors are ignored; nothing is emitted.
        suspend operator fun invoke(collector: FlowCollector<Boolean>, err: Throwable){
        }
    }

    class FavoritesCatch {
        // Errors are ignored; nothing is emitted.
        suspend operator fun invoke(collector: FlowCollector<FavoriteInfo>, err: Throwable) {
        }
    }

    class PendingAnnotationsCatch {
        // Errors are ignored; nothing is emitted.
        suspend operator fun invoke(collector: FlowCollector<Boolean>, err: Throwable){
        }
    }

    class QuaneRelSessionCatch {
        suspend operator fun invoke(collector: FlowCollector<String>, error: Throwable){
            // Unlike the other catch handlers, this one emits the failure as a string, so
            // collectors get "error " plus the message, which may be "null".
            collector.emit("error ${error.message}")
        }
    }

    class LastReadingFlow(private val list: List<String>, private val repository: VelvitroRepository) {

        // On error, falls back to the locally stored entries for the given ids.
        suspend operator fun invoke(collector: FlowCollector<List<LastMedia>>, error: Throwable) {
            // The error is only printed; the fallback list is emitted in place of the failure.
            println("/lastUsed error ${error.message}")
            val data = mutableListOf<LastMedia>()
            list.forEach {
                // Ids with no local entry are skipped, so the emitted list can be shorter than the
                // input list or empty, and it keeps the input order.
                val item = repository.getLocalDao().getBookDetails(it)
                item?.let(data::add)
            }
            collector.emit(data)
        }

    }



    /**
     * Despite the name, it compares any LoanRecord by its content timestamp alone.
     */
    class FavoriteLoanComparator : java.util.Comparator<LoanRecord> {

        // Newest first, by the content info timestamp.
        override fun compare(o1: LoanRecord, o2: LoanRecord): Int {
            // Orders by descending timestamp: the arguments are swapped (o2 before o1), so a newer
            // record sorts first. A record without content info, or with a null timestamp, counts
            // as 0 and sorts last.
            return compareValues(o2.getContentInfo()?.timestamp ?: 0L, o1.getContentInfo()?.timestamp ?: 0L)
        }

    }
}
