/*
 * Holds the display state of one bookshelf loan row as LiveData fields that a view observes, with
 * each visibility field carrying a View constant. bind() copies a LoanUi into these fields through
 * private helpers for the last-use date, expiry date, size, progress label and download state.
 * updateProgress() pushes download percentages between binds and stores them in currentProgress,
 * which the download-state helper reads again when a Loading state is bound. bind() always
 * finishes by setting downloadProgress to 0.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.session.*
import app.download4.DownloadRecordState as DownloadState
import es.velvitro.cra.R
import format.IconFormat
import loan.ui.LoanUi
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel
import app.records.binding.TypedValues as ResourceText

/**
 * When showExpiredDateCollectionItem is false, the expiry label is INVISIBLE for every item,
 * whatever its dates.
 */
class BookshelfItemViewModel(private val showExpiredDateCollectionItem: Boolean) : BaseViewModel() {

    private val _cover = MutableLiveData<String>()
    val cover: LiveData<String> = _cover
    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title
    private val _authorName = MutableLiveData<String>()
    val authorName: LiveData<String> = _authorName
    private val _lastUse = MutableLiveData<ResourceText>()
    val lastUse: LiveData<ResourceText> = _lastUse
    private val _visibilityLastUse = MutableLiveData<Int>()
    val visibilityLastUse: LiveData<Int> = _visibilityLastUse
    private val _expireDate = MutableLiveData<String>()
    val expireDate: LiveData<String> = _expireDate
    private val _expireDateVisibility = MutableLiveData<Int>()
    val expireDateVisibility: LiveData<Int> = _expireDateVisibility
    private val _progress = MutableLiveData<Int>()
    val progress: LiveData<Int> = _progress
    private val _labelInfoProgress = MutableLiveData<ResourceText>()
    val labelInfoProgress: LiveData<ResourceText> = _labelInfoProgress
    private val _renewVisibility = MutableLiveData<Int>()
    val renewVisibility: LiveData<Int> = _renewVisibility
    private val _size = MutableLiveData<Long>()
    val size: LiveData<Long> = _size
    private val _visibilityDownloading = MutableLiveData<Int>()
    val visibilityDownloadProgress: LiveData<Int> = _visibilityDownloading
    private val _visibilityDownload = MutableLiveData<Int>()
    val visibilityDownload: LiveData<Int> = _visibilityDownload
    private val _visibilityDownloaded = MutableLiveData<Int>()
    val visibilityDownloaded: LiveData<Int> = _visibilityDownloaded
    private val _visibilityError = MutableLiveData<Int>()
    val visibilityError: LiveData<Int> = _visibilityError
    private val _downloadProgress = MutableLiveData<Int>()
    val downloadProgress: LiveData<Int> = _downloadProgress
    private val _visibilitySize = MutableLiveData<Int>()
    val visibilitySize: LiveData<Int> = _visibilitySize
    private val _descriptionDownload = MutableLiveData<String>()
    val descriptionDownload: LiveData<String> = _descriptionDownload

    /**
     * Assigned only in bind, from returnInfo if present, else from loanLicense; if both are null
     * it keeps any earlier value or stays unset.
     */
    lateinit var iconFormat: IconFormat

    /**
     * Last value given to updateProgress; a Loading state shows it again so a rebind does not lose
     * the shown percentage.
     */
    var currentProgress = 0

    /**
     * A nextRenewalDate of 0 hides the last-use row; any other value is shown as relative time,
     * with a listening label for audio licences and a reading label otherwise.
     */
    private fun bindDateLastUsed(loan: LoanUi) {
        if (loan.nextRenewalDate == 0L) {
            _visibilityLastUse.value = View.GONE
        } else {
            _visibilityLastUse.value = View.VISIBLE
            if (loan.loanLicense != null && loan.loanLicense!!.isAudio()) {
                _lastUse.value = ResourceText(R.string.STRING_LIBRARY_ITEM_LAST_LISTENING_LABEL, true, formatRelativeTime(loan.nextRenewalDate))
            } else {
                _lastUse.value = ResourceText(R.string.STRING_LIBRARY_ITEM_LAST_READING_LABEL, true, formatRelativeTime(loan.nextRenewalDate))
            }
        }
    }

    /**
     * Each branch except Cancelling sets the download, downloading, downloaded and error flags
     * together, so no flag from the previous state remains; Downloading changes neither the
     * description nor the progress value.
     */
    private fun bindDownloadState(state: DownloadState) {
        when (state) {
            is DownloadState.Done -> {
                _visibilityDownloaded.value = View.VISIBLE
                _visibilityDownload.value = View.GONE
                _visibilityDownloading.value = View.GONE
                _visibilityError.value = View.GONE
                _descriptionDownload.value = context.getString(R.string.ACCESSIBILITY_DOWNLOADED_FILE)
                // A size of 0 is skipped here, so the size set earlier by bind stays; a non-zero
                // size, for example 2048, replaces it and makes it visible.
                if (state.size != 0L)
                    bindSize(state.size)
            }

            is DownloadState.Downloading -> {
                _visibilityDownloading.value = View.VISIBLE
                _visibilityDownload.value = View.GONE
                _visibilityDownloaded.value = View.GONE
                _visibilityError.value = View.GONE
            }

            is DownloadState.Error -> {
                _visibilityDownload.value = View.VISIBLE
                _visibilityError.value = View.VISIBLE
                _visibilityDownloaded.value = View.GONE
                _visibilityDownloading.value = View.GONE
                _descriptionDownload.value = context.getString(R.string.ACCESSIBILITY_FAILED_DOWNLOAD)
            }

            is DownloadState.Loading -> {
                _visibilityDownloading.value = View.VISIBLE
                _downloadProgress.value = currentProgress

                _visibilityDownload.value = View.GONE
                _visibilityDownloaded.value = View.GONE
                _visibilityError.value = View.GONE
                // The toast is shown again on every bind that finds the item in Loading.
                context.showToast(context.getString(R.string.BOOKSHELF_DOWNLOADING))

                _descriptionDownload.value = context.getString(R.string.BOOKSHELF_DOWNLOADING)
            }

            is DownloadState.Cancelled, DownloadState.Idle -> {
                _visibilityDownload.value = View.VISIBLE
                _visibilityDownloaded.value = View.GONE
                _visibilityDownloading.value = View.GONE
                _visibilityError.value = View.GONE
                _descriptionDownload.value = context.getString(R.string.STRING_DOWNLOAD_BUTTON)
            }
            is DownloadState.Cancelling -> {
            }
        }
    }

    /**
     * The date text is written only on the visible path, and INVISIBLE keeps the label's space in
     * the layout; a date of 0 or below is never shown.
     */
    private fun bindExpireDate(date: Long) {
        _expireDateVisibility.value = if (showExpiredDateCollectionItem && date > 0) {
            _expireDate.value = formatRelativeTime(date)
            View.VISIBLE
        } else
            View.INVISIBLE
    }

    private fun bindProgress(loan: LoanUi) {
        // Media (audio and video) count chapters, as the loan's stored chapters do; a media loan
        // with no positive dueCount has no known total, so the label shows only renewalCount.
        val media = loan.loanLicense?.let { it.isAudio() || it.isVideo() } == true
        if (media && loan.dueCount <= 0) {
            _labelInfoProgress.value = ResourceText(R.string.STRING_CHAPTER_READ_FORMAT, false, loan.renewalCount)
        } else if (media) {
            // This branch is reached only for media licences. The total is dueCount minus one when
            // the licence also reports isEbook, otherwise dueCount itself.
            _labelInfoProgress.value = ResourceText(R.string.STRING_CHAPTER_TOTAL_READ_FORMAT, false, loan.renewalCount, if (loan.loanLicense != null && loan.loanLicense!!.isEbook()) loan.dueCount - 1 else loan.dueCount)
        } else {
            // Non-media loans report position as a page count.
            _labelInfoProgress.value = ResourceText(R.string.STRING_PAGE_READ_FORMAT, false, loan.position)
        }
        // The progress bar takes position for every loan type, even when the label counts
        // chapters.
        _progress.value = loan.position
    }

    /**
     * Zero hides the size view and leaves the previous size value untouched.
     */
    private fun bindSize(size: Long) {
        if (size == 0L) {
            _visibilitySize.value = View.GONE
            return
        }
        _visibilitySize.value = View.VISIBLE
        _size.value = size
    }

    /**
     * Every field is rebuilt from the given item, so one view model can be rebound to another loan
     * row.
     */
    fun bind(item: LoanUi) {
        _title.value = item.title
        _cover.value = item.cover
        _authorName.value = item.authorName

        bindDateLastUsed(item)

        // returnInfo is preferred over loanLicense as the icon source.
        if (item.returnInfo != null)
            item.returnInfo?.let { iconFormat = it }
        else
            item.loanLicense?.let { iconFormat = it }

        // A renewed loan is shown as lasting one more full period: start 1000 and end 5000 give
        // duration 4000 and an expiry of 9000.
        if (item.renewed) {
            val duration = item.endDate - item.startDate
            bindExpireDate(item.endDate + duration)
        } else {
            bindExpireDate(item.endDate)
        }

        // returnDate is the value shown as the size; 0 hides the size view.
        bindSize(item.returnDate)
        bindProgress(item)
        _renewVisibility.value = if (item.renewable) View.VISIBLE else View.GONE

        // The download state is skipped only when the licence exists and is not an ebook, not
        // available, not downloadable and not expired; then only the download button is hidden.
        // Every other path, including a null licence, binds downloadStateUi.
        if (item.loanLicense != null && !item.loanLicense!!.isEbook()) {
            if (item.loanLicense != null && !item.loanLicense!!.isAvailable()) {

                if (item.loanLicense != null && !item.loanLicense!!.isDownloadable()) {

                    if (item.loanLicense != null && !item.loanLicense!!.isExpired()) {
                        _visibilityDownload.value = View.GONE
                    } else {
                        bindDownloadState(item.downloadStateUi)
                    }
                } else {
                    bindDownloadState(item.downloadStateUi)
                }
            } else {
                bindDownloadState(item.downloadStateUi)
            }
        } else {
            bindDownloadState(item.downloadStateUi)
        }

        // This runs after the state is bound, so downloadProgress is 0 after every bind; later
        // values arrive only through updateProgress.
        _downloadProgress.value = 0
    }

    /**
     * Stores the value first so that a later Loading bind shows the same percentage.
     */
    fun updateProgress(currentProgress: Int) {
        this.currentProgress = currentProgress
        _downloadProgress.value = currentProgress
    }

}
