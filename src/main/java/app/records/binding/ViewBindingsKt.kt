/*
 * Binds Android views to values, mostly to LiveData streams, through plain top-level functions
 * that take a view and a value; JvmName fixes the Java class name as ViewBindingsKt. Nearly every
 * function first resolves the hosting AppCompatActivity with getActivity, then observes the
 * LiveData with that activity as lifecycle owner, so updates stop when the activity is destroyed.
 * If no activity is found or the data is null, the function does nothing; bindText instead hides
 * the view. Each call registers a new observer, so binding the same LiveData twice applies every
 * emission twice.
 */
@file:JvmName("ViewBindingsKt")

package app.records.binding

import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.InputType
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.textfield.TextInputLayout
import app.session.formatFileSize
import app.session.setEditTextEditable
import androidx.core.content.ContextCompat
import es.velvitro.cra.R
import format.IconFormat
import androidx.core.text.HtmlCompat
import velvitro.reader.base.view.App
import velvitro.reader.gamification.view.widget.RankingGlobalFrame
import velvitro.reader.gamification.view.widget.RankingMonthFrame
import velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader.utils.widgets.CircleFillProgress
import velvitro.reader.utils.widgets.LollipopFixedWebView
import velvitro.reader.utils.widgets.SelectableImageView
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView
import app.model.PurchaseStatus
import app.records.model.RecordAdapterModel
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import util.AppUtils

fun setAdapter(view: RecyclerView, pAdapter: RecyclerView.Adapter<*>) {
    view.setAdapter(pAdapter)
}

/**
 * A null animator leaves the RecyclerView's current animator in place.
 */
fun setItemAnimator(view: RecyclerView, animator: DefaultItemAnimator?) {
    animator?.let {
        view.itemAnimator = it
    }
}

/**
 * Adds a vertical DividerItemDecoration that draws the given drawable. The activity is only used
 * as the decoration's context. A null drawable adds nothing. Each call adds another decoration, so
 * repeated calls stack dividers.
 */
fun addDivider(
    view: RecyclerView,
    drawable: Drawable?
) {
    getActivity(view)?.let { mActivity ->
        drawable?.also {
            val divider = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL).also { divider ->
                divider.setDrawable(drawable)
            }
            view.addItemDecoration(divider)
        }

    }
}

/**
 * Passes the enum constant's name string, not the enum itself, to the status view.
 */
fun bindPurchaseStatus(
    view: SuggestPurchaseStatusTextView,
    data: LiveData<PurchaseStatus>?
) {
    getActivity(view)?.let { mActivity ->
        data?.observe(mActivity) {
            view.setStatus(it.name)
        }
    }
}

/**
 * An Int is treated as a drawable resource id and a String goes to setSelectableImage; any other
 * type is ignored. The activity is only a guard, so a view without an AppCompatActivity gets no
 * image.
 */
fun bindSelectableImage(
    view: SelectableImageView,
    data: Any?
) {
    getActivity(view)?.let { mActivity ->
        data?.let {
            when (it) {
                is Int -> {
                    view.setSelectableImageResource(it)
                }
                is String -> {
                    view.setSelectableImage(it)
                }
            }
        }
    }
}

/**
 * Each url emission starts a new Glide request. Optional settings apply only when non-null, and
 * flags only when true. circleTransform true gives a centre crop plus RoundedCorners with radius
 * 8, not a full circle. The color and colorHex branches run independently of the url.
 */
fun bindGlideImage(
    view: AppCompatImageView,
    colorHex: LiveData<String>?,
    url: LiveData<String>?,
    placeholder: Int?,
    errorPlaceholder: Int?,
    transitionCrossFade: Boolean?,
    circleTransform: Boolean?,
    options: Priority?,
    dontAnimate: Boolean?,
    color: Int?
) {
    getActivity(view)?.let { mActivity ->
        url?.observe(mActivity) { url ->
            Glide.with(mActivity).asDrawable().apply {
                diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                placeholder?.let {
                    placeholder(it)
                }
                errorPlaceholder?.let {
                    error(it)
                }
                transitionCrossFade?.let {
                    if (it) transition(DrawableTransitionOptions.withCrossFade())
                }
                circleTransform?.let {
                    if (it) transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCorners(8))
                }
                options?.let {
                    priority(it)
                }
                dontAnimate?.let {
                    if (it) dontAnimate()
                }
            }.load(url).into(
                object : ViewTarget<ImageView?, Drawable?>(view) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (view != null) {
                            view.setImageResource(R.drawable.acsm_thumbnail)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        if (view != null) {
                            view.setImageResource(R.drawable.cover_grey)
                        }
                    }

                    override fun onResourceReady(
                        drawable: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        if (view != null) {
                            view.setImageDrawable(drawable)
                        }
                    }
                }
            )
        }
        // color is a resource id, applied once and not observed. Both the tint, which is parsed
        // from the hex string that AppUtils builds, and the alpha come from that same id.
        color?.let {
            view.setColorFilter(Color.parseColor(AppUtils.hexColorFromResource(it)))
            view.alpha = AppUtils.getColorFromResource(it)
        }
        // A non-empty value swaps the image for the transparent circle drawable and tints it, so
        // the view shows a coloured dot. An empty string leaves the image alone. The value must be
        // a format Color.parseColor accepts, such as "#FF8800", or the call throws.
        colorHex?.observe(mActivity) { colorHex ->
            if (colorHex.isNotEmpty()) {
                view.setImageDrawable(
                    ContextCompat.getDrawable(App.getAppContext(),
                    R.drawable.circle_color_transparent))
                view.setColorFilter(Color.parseColor(colorHex))
            }
        }
    }
}

/**
 * Emitted values must be View.VISIBLE, View.INVISIBLE or View.GONE.
 */
fun bindVisibility(
    view: View, data: LiveData<Int>?
) {
    getActivity(view)?.let { mActivity ->
        data?.observe(mActivity) {
            view.visibility = it
        }
    }
}

/**
 * false maps to GONE, which frees the layout space, not INVISIBLE.
 */
fun setVisible(
    view: View, data: Boolean
) {
    view.visibility = if (data) View.VISIBLE else View.GONE
}


fun setImageResource(
    view: AppCompatImageView, data: Int
) {
    view.setImageResource(data)
}

/**
 * The emitted Int is a colour value, not a resource id, because ColorStateList.valueOf takes the
 * colour directly.
 */
fun bindBackgroundTint(view: AppCompatTextView, data: LiveData<Int>?) {
    getActivity(view)?.also { mActivity ->
        data?.observe(mActivity) { backgroundTint ->
            view.backgroundTintList = ColorStateList.valueOf(backgroundTint)
        }
    }
}

fun bindBackgroundResource(view: AppCompatTextView, data: LiveData<Int>?) {
    getActivity(view)?.also { mActivity ->
        data?.observe(mActivity) { backgroundResource ->
            view.setBackgroundResource(backgroundResource)
        }
    }
}

/**
 * Emitted values are colour resource ids resolved through ContextCompat.getColor. A raw colour int
 * here would not resolve as a resource.
 */
fun bindBackgroundColor(view: ConstraintLayout, data: LiveData<Int>?) {
    getActivity(view)?.also { mActivity ->
        data?.observe(mActivity) { resource ->
            view.setBackgroundColor(ContextCompat.getColor(mActivity, resource))
        }
    }
}

fun bindCardBackground(view: CardView, data: LiveData<Int>?) {
    getActivity(view)?.also { mActivity ->
        data?.observe(mActivity) { resource ->
            view.setCardBackgroundColor(ContextCompat.getColor(mActivity, resource))
        }
    }
}

/**
 * null or 0 clears the error; any other value is used as a string resource id for the message.
 */
fun bindEditTextError(
    text: AppCompatEditText, data: LiveData<Int>?
) {
    getActivity(text)?.also { mActivity ->
        data?.observe(mActivity) { resource ->
            if (resource == null || resource == 0) {
                text.error = null
            } else {
                text.error = mActivity.getString(resource)
            }
        }
    }
}

/**
 * null turns error display off. A positive id shows that message. Zero or a negative value sets a
 * single space, which keeps the layout in its error state with no visible text. Disabling comes
 * before clearing the text.
 */
fun bindInputError(
    text: TextInputLayout, data: LiveData<Int>?
) {
    getActivity(text)?.also { mActivity ->
        data?.observe(mActivity) { resource ->
            resource?.also {
                if (it > 0) text.error = mActivity.getString(it)
                else text.error = " "
                text.isErrorEnabled = true
            } ?: run {
                text.isErrorEnabled = false
                text.error = null
            }
        }
    }
}

/**
 * Every emission must be a valid string resource id; no zero check is made.
 */
fun bindHint(
    text: TextInputLayout, data: LiveData<Int>?
) {
    getActivity(text)?.also { mActivity ->
        data?.observe(mActivity) { resource ->
            text.hint = mActivity.getString(resource)
        }
    }
}

/**
 * An empty string hides the view and any other string shows it. Without an activity or with null
 * data, the view is hidden at once and stays hidden.
 */
fun bindText(
    text: TextView, data: LiveData<String>?
) {
    val mActivity = getActivity(text)
    if (mActivity != null && data != null) {
        data.observe(mActivity) { textToApply ->
            text.visibility = if(textToApply.isEmpty()) { View.GONE } else { View.VISIBLE }
            text.text = textToApply
        }
    } else {
        text.visibility = View.GONE
    }
}

fun bindChecked(
    text: SwitchCompat, data: LiveData<Boolean>?
) {
    getActivity(text)?.also { mActivity ->
        data?.observe(mActivity) {isChecked ->
            text.isChecked = isChecked
        }
    }
}

/**
 * A stringResourceId of 0 means an empty format. When concatenated is exactly true, only values[0]
 * is used, joined to the format by one space: "Pages:" and 12 give "Pages: 12", and an empty
 * format gives just "12". Otherwise String.format fills the format with all values: "Pages: %d"
 * with [12] gives "Pages: 12".
 */
fun bindStringFormat(
    view: AppCompatTextView,
    data: LiveData<TypedValues>?
) {
    getActivity(view)?.let { mActivity ->
        data?.observe(mActivity) {
            val format = if (it.stringResourceId == 0) { "" } else { mActivity.getString(it.stringResourceId) }
            // A null concatenated counts as false. On the concatenated path an empty values array
            // throws on values[0].
            val text = if (it.concatenated == true) {
                if(format.isEmpty()) {
                    "${it.values[0]}"
                } else {
                    "$format ${it.values[0]}"
                }
            } else {
                String.format(format, *it.values)
            }
            view.text = text
        }
    }
}

fun bindContentDescription(
    view: AppCompatImageView,
    data: LiveData<String>?
) {
    getActivity(view)?.let { mActivity ->
        data?.observe(mActivity) {
            view.contentDescription = it
        }
    }
}

fun bindProgress(
    view: ProgressBar,
    data: LiveData<Int>?,
    max: Int?
) {
    getActivity(view)?.let { mActivity ->
        data?.observe(mActivity) {
            // Max is assigned before progress. A null max keeps whatever max the bar already has.
            view.max = max ?: view.max
            view.progress = it
        }
    }
}

fun bindFillProgress(
    view: CircleFillProgress,
    data: LiveData<Int>?
) {
    getActivity(view)?.let { mActivity ->
        data?.observe(mActivity) {
            view.setProgress(it)
        }
    }
}

/**
 * Text zoom of 75 percent is set once, before and regardless of any data. Null emissions are
 * ignored, and content that is blank after markup is stripped leaves the previous page in place.
 * Shown content is wrapped by AppUtils.buildHtmlPage and loaded as UTF-8 HTML with no base URL.
 */
fun bindWebData(
    view: LollipopFixedWebView,
    data: LiveData<String>?
) {
    getActivity(view)?.let { mActivity ->
        view.settings.setTextZoom(75)
        data?.let {
            it.observe(mActivity) { dataToShow ->
                dataToShow?.let {
                    // only load when the content still has visible text once the markup is stripped
                    if (HtmlCompat.fromHtml(it, 0).toString().trim().isNotEmpty()) {
                        view.loadDataWithBaseURL(null, AppUtils.buildHtmlPage(dataToShow),
                            "text/html;", "UTF-8", null)
                    }
                }
            }
        }
    }
}

/**
 * The flag goes straight through as the first argument of setEditTextEditable. true pairs with
 * input type 0 and false with the email address text variation.
 */
fun bindReadOnly(
    text: AppCompatEditText,
    data: LiveData<Boolean>?
) {
    getActivity(text)?.let { mActivity ->
        data?.observe(mActivity) { isReadonly ->
            text.setEditTextEditable(isReadonly, (if (isReadonly) 0 else InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS))
        }
    }
}

fun bindRecords(
    view: RecyclerRecordsView,
    data: LiveData<List<RecordAdapterModel>>?
) {
    getActivity(view)?.let { mActivity ->
        data?.observe(mActivity) {
            view.setRecordItems(it)
        }
    }
}

/**
 * Applied once, not observed. A null format, or an iconResource of 0 or less, makes the view
 * INVISIBLE, which keeps its layout space, unlike setVisible's GONE.
 */
fun bindImageResourceOrHide(
    view: AppCompatImageView,
    data: IconFormat?
) {
    (data?.iconResource ?: 0).also {
        if (it > 0) {
            view.visibility = View.VISIBLE
            view.setImageResource(it)
        } else {
            view.visibility = View.INVISIBLE
        }
    }
}

/**
 * Each emission hands the url to the GlideHelper singleton, which performs the load.
 */
fun bindImageUrl(
    view: AppCompatImageView,
    data: LiveData<String>?
) {
    getActivity(view)?.let { mActivity ->
        data?.observe(mActivity) {
            GlideHelper.getInstance()
                .loadImage(it, view)
        }
    }
}

fun bindSelectable(
    view: RecyclerRecordsView,
    data: LiveData<Boolean>?
) {
    getActivity(view)?.let { mActivity ->
        data?.let {
            it.observe(mActivity) { isSelectable ->
                view.setIsTypeSelectable(isSelectable)
            }
        }
    }
}

/**
 * -1 clears the drawable, null does nothing, and any other value is set as a resource id. The
 * activity lookup only acts as a guard.
 */
fun setImageResourceOrClear(
    view: AppCompatImageView,
    data: Int?
) {
    getActivity(view)?.let {mActivity->
        data?.let {
            if(it == -1) {
                view.setImageDrawable(null)
            } else {
                view.setImageResource(it)
            }
        }
    }
}

/**
 * A disabled button is dimmed to 38 percent opacity and an enabled one is fully opaque.
 */
fun bindEnabled(
    button: AppCompatButton,
    data: LiveData<Boolean>?
) {
    getActivity(button)?.let {mActivity->
        data?.observe(mActivity) {
            button.isEnabled = it
            button.alpha = if(it) 1f else 0.38f
        }
    }
}

/**
 * Sizes above zero go through formatFileSize. Zero or a negative size shows "-".
 */
fun bindSize(
    view: AppCompatTextView,
    data: LiveData<Long>?
) {
    getActivity(view)?.let {mActivity ->
        data?.observe(mActivity) {size->
            view.text = if(size > 0) formatFileSize(size, mActivity) else "-"
        }
    }
}

/**
 * Ids of 0 or less are skipped, so the previous text stays.
 */
fun bindTextResource(
    view: AppCompatTextView,
    data: LiveData<Int>?
) {
    getActivity(view)?.let {mActivity ->
        data?.observe(mActivity) {resId ->
            if (resId > 0) {
                view.setText(resId)
            }
        }
    }
}

/**
 * Emitted values are colour resource ids resolved against the activity.
 */
fun bindTextColor(
    view: AppCompatTextView,
    data: LiveData<Int>?
) {
    getActivity(view)?.let { mActivity ->
        data?.observe(mActivity) { colorRes ->
            view.setTextColor(ContextCompat.getColor(mActivity, colorRes))
        }
    }
}

/**
 * The month functions forward each emitted value unchanged to the matching RankingMonthFrame
 * setter.
 */
fun bindMonthPosition(
    frame: RankingMonthFrame,
    data: LiveData<Int>?
) {
    getActivity(frame)?.let { mActivity ->
        data?.observe(mActivity) { position ->
            frame.setMonthCurrentPosition(position)
        }
    }
}

fun bindMonthScore(
    frame: RankingMonthFrame,
    data: LiveData<Int>?
) {
    getActivity(frame)?.let {mActivity ->
        data?.observe(mActivity) {score ->
            frame.setMonthScore(score)
        }
    }
}

fun bindMonthTotalUsers(
    frame: RankingMonthFrame,
    data: LiveData<Int>?
) {
    getActivity(frame)?.let { mActivity ->
        data?.observe(mActivity) { total ->
            frame.setMonthTotalUsers(total)
        }
    }
}

/**
 * The global functions forward to RankingGlobalFrame methods that carry the same setMonth names as
 * the month frame.
 */
fun bindGlobalPosition(
    frame: RankingGlobalFrame,
    data: LiveData<Int>?
) {
    getActivity(frame)?.let { mActivity ->
        data?.observe(mActivity) { position ->
            frame.setMonthCurrentPosition(position)
        }
    }
}

fun bindGlobalScore(
    frame: RankingGlobalFrame,
    data: LiveData<Int>?
) {
    getActivity(frame)?.let {mActivity ->
        data?.observe(mActivity) {score ->
            frame.setMonthScore(score)
        }
    }
}

fun bindGlobalTotalUsers(
    frame: RankingGlobalFrame,
    data: LiveData<Int>?
) {
    getActivity(frame)?.let { mActivity ->
        data?.observe(mActivity) { total ->
            frame.setMonthTotalUsers(total)
        }
    }
}

/**
 * Walks the baseContext chain and returns the first AppCompatActivity it finds. For a view
 * inflated with a ContextThemeWrapper around the activity, it unwraps one step. The loop ends at
 * the first context that is not a ContextWrapper and returns null. The same happens when the chain
 * holds no AppCompatActivity, for example an application context or an activity of another class.
 */
fun getActivity(view: View): AppCompatActivity? {
    var context = view.context
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) return context
        context = context.baseContext
    }
    return null
}
