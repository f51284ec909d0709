/*
 * Turns per-resource usage statistics into a screen state, a shareable text message and cover
 * images. loadData collects the statistics flow, keeps the latest list in `statistics`, publishes
 * it through `_viewState`, and then fetches each record's cover through Glide into a map keyed by
 * resource type. The message builders read that same list, pick a localized template by item count
 * and by whether the time reaches one hour, and fill in its placeholders. Building a message also
 * leaves state behind in `totalTime`, `usePercentage` and `useTitles`, which getTotalTime and
 * getPercentageOrTitles read, so those getters reflect the last message built by getSharedMessage.
 */
package velvitro.reader_kotlin.ui.statistics.viewmodels

import android.graphics.drawable.Drawable
import androidx.annotation.VisibleForTesting
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import es.velvitro.cra.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import app.usecase3.RecordByIdUseCase
import statistics4.GetStatistics
import model.usage.ResourceType
import model.usage.ResourceUseStatistics
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class StatisticsViewModel(uiDispatcher : CoroutineDispatcher,private val getStatistics : GetStatistics, private val getRecord : RecordByIdUseCase) : ScopedViewModel(uiDispatcher) {

    /**
     * Loading is the initial value and is set again each time the statistics flow starts; Error
     * replaces it when that flow throws.
     */
    sealed class ViewState {
        object Loading : ViewState()
        data class Success(val list : List<ResourceUseStatistics>) : ViewState()
        object Error : ViewState()
    }

    /**
     * Progress of the resource chosen for a per-type last-use message; setUseTitles resets it to
     * 0, so it is non-zero only after such a message for a resource with progress.
     */
    private var usePercentage : Int = 0
    /**
     * Internal and writable so tests can drive the state; other callers get the read-only view
     * from getViewState.
     */
    @VisibleForTesting
    internal val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    /**
     * Latest list emitted by getStatistics. While it is empty, a null type yields the
     * one-resource, less-than-one-hour all-formats text and a given type yields an empty string.
     */
    private var statistics : List<ResourceUseStatistics> = emptyList()
    /**
     * Holds one cover per resource type; a later load for the same type overwrites the earlier
     * entry.
     */
    private val coversDrawable = hashMapOf<ResourceType, CoverDrawable>()
    /**
     * Time in milliseconds of the last message built by getStringMessage, returned by
     * getTotalTime; 0 before any message.
     */
    private var totalTime = 0L

    /**
     * isError is true when Glide failed, and drawable is then the error drawable passed to
     * onLoadFailed, which may be null.
     */
    data class CoverDrawable(val title : String,val drawable : Drawable?,val isError : Boolean)

    /**
     * Besides returning the filled template, stores totalTime for getTotalTime. {cantidad} and
     * {titulo} both receive the same value, so callers pass either a count or a title depending on
     * the template.
     */
    private fun getStringMessage(message: String, value: String = "",totalTime: Long) : String {
        this.totalTime = totalTime
        /**
         * Hours lose their leading zeros, so under one hour {horas} becomes empty: 1,800,000 ms
         * gives hours "" and minutes "30".
         */
        return message.replace("{minutos}", getTimeByTimeStamp(totalTime)[1])
            .replace("{horas}", getTimeByTimeStamp(this.totalTime)[0].replace(Regex("^0+"), ""))
            .replace("{cliente}", context.getString(R.string.app_name_branding))
            .replace("{cantidad}", value).replace("{titulo}", value)
    }

    /**
     * Converts milliseconds into whole hours and leftover minutes, both truncated: 5,430,000 ms is
     * 5,430 s, giving hours 1 and minutes 90 % 60 = 30, so ["1", "30"].
     */
    private fun getTimeByTimeStamp(timestamp: Long): Array<String> {
        val divideMilisegundos = timestamp / 1000
        val horas = (divideMilisegundos / 3600).toInt()
        val minutos = (divideMilisegundos / 60 % 60).toInt()
        return arrayOf(horas.toString(), minutos.toString())
    }

    /**
     * Starts one cover load per statistic; runs after every emission of the statistics flow, so
     * covers are requested again for each new list.
     */
    @VisibleForTesting
    internal fun loadAllRecordInfo() {
        statistics.forEach {
            loadRecordInfo(it.recordId, it.type)
        }
    }

    /**
     * The result arrives asynchronously in coversDrawable, so getCoverDrawable returns null for a
     * type until Glide calls back; on failure R.drawable.acsm_thumbnail is the error image.
     */
    @VisibleForTesting
    fun loadCoverDrawables(type: ResourceType, title: String, url: String) {
        GlideHelper.getInstance().getRequestManager().load(url).error(R.drawable.acsm_thumbnail)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    coversDrawable[type] = CoverDrawable(title, resource, false)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    coversDrawable[type] = CoverDrawable(title, errorDrawable, true)
                }
            })
    }

    /**
     * Builds the text for the most recent use. A null type sums time and item counts over all
     * statistics and uses the all-formats templates; a given type uses only the first statistic of
     * that type, with its timeUsed and title, and gives an empty string when none matches.
     */
    private fun provideLastUseMessage(type: ResourceType? = null): String {
        var resourceMessage = ""
        val ebookLessThanOneHour = context.getString(R.string.STATS_SHARE_LAST_USE_EBOOK_STATS_LESS_THAN_ONE_HOUR)
        val ebookMoreThanOneHour = context.getString(R.string.STATS_SHARE_LAST_USE_EBOOK_STATS_MORE_THAN_ONE_HOUR)
        val audioLessThanOneHour = context.getString(R.string.STATS_SHARE_LAST_USE_AUDIO_STATS_LESS_THAN_ONE_HOUR)
        val audioMoreThanOneHour = context.getString(R.string.STATS_SHARE_LAST_USE_AUDIO_STATS_MORE_THAN_ONE_HOUR)
        val videoLessThanOneHour = context.getString(R.string.STATS_SHARE_LAST_USE_VIDEO_STATS_LESS_THAN_ONE_HOUR)
        val videoMoreThanOneHour = context.getString(R.string.STATS_SHARE_LAST_USE_VIDEO_STATS_MORE_THAN_ONE_HOUR)
        // setUseTitles here resets usePercentage, so getPercentageOrTitles then reports the summed
        // item count.
        if (type == null) {
            var totalTime = 0L
            var totalItems = 0
            val severalResourcesLessThanOneHour = context.getString(R.string.STATS_SHARE_TOTAL_ALL_FORMATS_SEVERAL_RESOURCES_LESS_THAN_ONE_HOUR)
            val severalResourcesMoreThanOneHour = context.getString(R.string.STATS_SHARE_TOTAL_ALL_FORMATS_SEVERAL_RESOURCES_MORE_THAN_ONE_HOUR)
            val oneResourceLessThanOneHour = context.getString(R.string.STATS_SHARE_TOTAL_ALL_FORMATS_ONE_RESOURCE_LESS_THAN_ONE_HOUR)
            val oneResourceMoreThanOneHour = context.getString(R.string.STATS_SHARE_TOTAL_ALL_FORMATS_ONE_RESOURCE_MORE_THAN_ONE_HOUR)
            statistics.forEach { totalTime += (it.totalTimeUsed) }
            statistics.forEach { totalItems += (it.totalItems) }
            setUseTitles(totalItems)
            // More than one item picks the several-resources template with the count as its value;
            // 0 or 1 item picks the one-resource template with an empty value. A time of at least
            // 3,600,000 ms (one hour) picks the more-than-one-hour variant.
            resourceMessage = if (totalItems > 1) {
                getStringMessage(
                    if (totalTime / 3_600_000L > 0) severalResourcesMoreThanOneHour else severalResourcesLessThanOneHour,
                    totalItems.toString(), totalTime
                )
            } else {
                getStringMessage(
                    if (totalTime / 3_600_000L > 0) oneResourceMoreThanOneHour else oneResourceLessThanOneHour,"", totalTime)
            }
            return resourceMessage
        }

        // Only the first statistic of the requested type is used
        statistics.filter { it.type == type }.map {
            // The return inside the lambda leaves the whole method on the first match. SCORM
            // shares the ebook templates, and each branch stores progressPercentage but leaves
            // useTitles as an earlier call set it.
            resourceMessage = when (it.type) {
                ResourceType.EBOOK,ResourceType.SCORM -> {
                    this.usePercentage = it.progressPercentage
                    getStringMessage(if (it.timeUsed / 3_600_000L > 0) ebookMoreThanOneHour else ebookLessThanOneHour,it.title, it.timeUsed )
                }
                ResourceType.AUDIO -> {
                    this.usePercentage = it.progressPercentage
                    getStringMessage(if (it.timeUsed / 3_600_000L > 0) audioMoreThanOneHour else audioLessThanOneHour,it.title, it.timeUsed)
                }
                ResourceType.VIDEO -> {
                    this.usePercentage = it.progressPercentage
                    getStringMessage(if (it.timeUsed / 3_600_000L > 0) videoMoreThanOneHour else videoLessThanOneHour,it.title, it.timeUsed)
                }
            }
            return resourceMessage
        }
        return resourceMessage
    }

    /**
     * Works like provideLastUseMessage but over the given list, using totalTimeUsed and
     * totalItems, and per-format templates for one versus several titles.
     */
    private fun provideTotalUseMessage(list: List<ResourceUseStatistics>, type: ResourceType?): String {
        var resourceMessage = ""
        val ebookSeveralBooksLessThanOneHour = context.getString(R.string.STATS_SHARE_TOTAL_EBOOK_STATS_SEVERAL_BOOKS_LESS_THAN_ONE_HOUR)
        val ebookSeveralBooksMoreThanOneHour = context.getString(R.string.STATS_SHARE_TOTAL_EBOOK_STATS_SEVERAL_BOOKS_MORE_THAN_ONE_HOUR)
        val ebookOneBookLessThanOneHour = context.getString(R.string.STATS_SHARE_TOTAL_EBOOK_STATS_ONE_BOOK_LESS_THAN_ONE_HOUR)
        val ebookOneBookMoreThanOneHour = context.getString(R.string.STATS_SHARE_TOTAL_EBOOK_STATS_ONE_BOOK_MORE_THAN_ONE_HOUR)

        val audioSeveralAudiosLessThanOneHour = context.getString(R.string.STATS_SHARE_TOTAL_AUDIO_STATS_SEVERAL_AUDIOS_LESS_THAN_ONE_HOUR)
        val audioSeveralAudiosMoreThanOneHour = context.getString(R.string.STATS_SHARE_TOTAL_AUDIO_STATS_SEVERAL_AUDIOS_MORE_THAN_ONE_HOUR)
        val audioOneAudioLessThanOneHour = context.getString(R.string.STATS_SHARE_TOTAL_AUDIO_STATS_ONE_AUDIO_LESS_THAN_ONE_HOUR)
        val audioOneAudioMoreThanOneHour = context.getString(R.string.STATS_SHARE_TOTAL_AUDIO_STATS_ONE_AUDIO_MORE_THAN_ONE_HOUR)

        val videoSeveralVideosLessThanOneHour = context.getString(R.string.STATS_SHARE_TOTAL_VIDEO_STATS_SEVERAL_VIDEOS_LESS_THAN_ONE_HOUR)
        val videoSeveralVideosMoreThanOneHour = context.getString(R.string.STATS_SHARE_TOTAL_VIDEO_STATS_SEVERAL_VIDEOS_MORE_THAN_ONE_HOUR)
        val videoOneVideoLessThanOneHour = context.getString(R.string.STATS_SHARE_TOTAL_VIDEO_STATS_ONE_VIDEO_LESS_THAN_ONE_HOUR)
        val videoOneVideoMoreThanOneHour = context.getString(R.string.STATS_SHARE_TOTAL_VIDEO_STATS_ONE_VIDEO_MORE_THAN_ONE_HOUR)

        val severalResourcesLessThanOneHour = context.getString(R.string.STATS_SHARE_TOTAL_ALL_FORMATS_SEVERAL_RESOURCES_LESS_THAN_ONE_HOUR)
        val severalResourcesMoreThanOneHour = context.getString(R.string.STATS_SHARE_TOTAL_ALL_FORMATS_SEVERAL_RESOURCES_MORE_THAN_ONE_HOUR)
        val oneResourceLessThanOneHour = context.getString(R.string.STATS_SHARE_TOTAL_ALL_FORMATS_ONE_RESOURCE_LESS_THAN_ONE_HOUR)
        val oneResourceMoreThanOneHour = context.getString(R.string.STATS_SHARE_TOTAL_ALL_FORMATS_ONE_RESOURCE_MORE_THAN_ONE_HOUR)

        if (type == null) {
            var totalTime = 0L
            var totalItems = 0
            list.forEach { totalTime += (it.totalTimeUsed) }
            list.forEach { totalItems += (it.totalItems) }
            setUseTitles(totalItems)
            // For example, 3 items with 7,200,000 ms in total pick the several-resources,
            // more-than-one-hour template with "3" as its value.
            resourceMessage = if(totalItems > 1) {
                getStringMessage(
                    if (totalTime / 3_600_000L > 0) severalResourcesMoreThanOneHour else severalResourcesLessThanOneHour,
                    totalItems.toString(), totalTime
                )
            } else {
                getStringMessage(
                    if (totalTime / 3_600_000L > 0) oneResourceMoreThanOneHour else oneResourceLessThanOneHour, totalTime = totalTime
                )
            }
            return resourceMessage
        }

        // Only the first statistic of the requested type is used
        list.filter { it.type == type }.map {
            // Every branch calls setUseTitles first, which zeroes usePercentage and stores the
            // item count that the useTitles > 1 checks then read.
            when (it.type) {
                ResourceType.EBOOK -> {
                    setUseTitles(it.totalItems)
                    resourceMessage = if(useTitles > 1) {
                        getStringMessage(if (it.totalTimeUsed / 3_600_000L > 0) ebookSeveralBooksMoreThanOneHour else ebookSeveralBooksLessThanOneHour, useTitles.toString(),it.totalTimeUsed)
                    } else {
                        getStringMessage(if (it.totalTimeUsed / 3_600_000L > 0) ebookOneBookMoreThanOneHour else ebookOneBookLessThanOneHour,"",it.totalTimeUsed)
                    }
                }

                ResourceType.AUDIO -> {
                    setUseTitles(it.totalItems)
                    val stringRes  = if(useTitles > 1) {
                        if (it.totalTimeUsed / 3_600_000L > 0) audioSeveralAudiosMoreThanOneHour else audioSeveralAudiosLessThanOneHour
                    } else {
                        if (it.totalTimeUsed / 3_600_000L > 0) audioOneAudioMoreThanOneHour else audioOneAudioLessThanOneHour
                    }
                    resourceMessage = getStringMessage(stringRes,if (useTitles > 1) useTitles.toString() else "",it.totalTimeUsed)
                }

                ResourceType.VIDEO  -> {
                    setUseTitles(it.totalItems)
                    val stringRes  = if(useTitles > 1) {
                        if (it.totalTimeUsed / 3_600_000L > 0) videoSeveralVideosMoreThanOneHour else videoSeveralVideosLessThanOneHour
                    } else {
                        if (it.totalTimeUsed / 3_600_000L > 0) videoOneVideoMoreThanOneHour else videoOneVideoLessThanOneHour
                    }
                    resourceMessage = getStringMessage(stringRes,if (useTitles > 1) useTitles.toString() else "",it.totalTimeUsed)
                }

                // SCORM reuses the ebook templates here as well.
                ResourceType.SCORM  -> {
                    setUseTitles(it.totalItems)
                    val stringRes  = if(useTitles > 1) {
                        if (it.totalTimeUsed / 3_600_000L > 0) ebookSeveralBooksMoreThanOneHour else ebookSeveralBooksLessThanOneHour
                    } else {
                        if (it.totalTimeUsed / 3_600_000L > 0) ebookOneBookMoreThanOneHour else ebookOneBookLessThanOneHour
                    }
                    resourceMessage = getStringMessage(stringRes,if (useTitles > 1) useTitles.toString() else "",it.totalTimeUsed)
                }
            }
            return resourceMessage
        }
        // Reached only when no statistic has the requested type, so the result is an empty string.
        return resourceMessage
    }

    // Total usage message when totalUse is set, otherwise the last use message
    @VisibleForTesting
    fun provideShareMessage(totalUse: Boolean, type: ResourceType?): String {
        return if (totalUse) provideTotalUseMessage(statistics, type) else provideLastUseMessage(type)
    }

    /**
     * Also clears usePercentage, so getPercentageOrTitles falls back to this count.
     */
    fun setUseTitles(useTitles: Int) {
        this.usePercentage = 0
        this.useTitles = useTitles
    }

    private var useTitles: Int = 0

    fun getTotalTime() = totalTime

    /**
     * Errors from the record flow are swallowed and null records skipped, so a failed lookup just
     * leaves no cover for that type. The title comes from the first statistic of the same type,
     * which is not necessarily the one with this recordId.
     */
    private fun loadRecordInfo(recordId: String, type: ResourceType) = launch(coroutineContext) {
        getRecord.getRecord(recordId).filterNotNull().catch {}.collect { record ->
            val statistic = statistics.first { it.type == type }
            loadCoverDrawables(type, statistic.title, record.coverImageUrl)
        }
    }

    fun getCoverDrawable(type: ResourceType) : CoverDrawable? = coversDrawable[type]

    /**
     * A positive progress wins; otherwise the title count is returned, keeping whatever value the
     * last message that set it left behind.
     */
    fun getPercentageOrTitles() : Int = if(this.usePercentage > 0) this.usePercentage else this.useTitles

    /**
     * Option 1 asks for the total-use message; any other value gives the last-use message.
     */
    fun getSharedMessage(option: Int, type: ResourceType?) : String = provideShareMessage(option == 1,type)

    fun getViewState(): StateFlow<ViewState> = _viewState

    /**
     * Each call launches a new collection in the view model's scope.
     */
    fun loadData() = launch(coroutineContext) {
        // onStart sets Loading before the first value, so a reload shows loading again.
        getStatistics().onStart {
            _viewState.value = ViewState.Loading
        }.catch {
            _viewState.value = ViewState.Error
        }.collect { data ->
            statistics = data
            _viewState.value = ViewState.Success(data)
            // Covers are requested only after the new list is stored, because loadRecordInfo looks
            // up titles in `statistics`.
            loadAllRecordInfo()
        }
    }
}
