/*
 * Prepares one search hit for display: its chapter, and its text with the first case-insensitive
 * match of the searched string given a background colour.
 */
package velvitro.reader_kotlin.ui.reader.search.viewsmodels

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import es.velvitro.cra.R
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel
import search.TextFound

class SearchWordItemViewModel : BaseViewModel() {

    private val _chapter: MutableLiveData<String> = MutableLiveData()
    val chapter: LiveData<String> get() = _chapter

    private val _text: MutableLiveData<SpannableString> = MutableLiveData()
    val text: LiveData<SpannableString> get() = _text

    fun bind(item: TextFound, textFounded: String, context: Context) {
        // Both sides are lowercased, so searching "word" finds "Word"; -1 means no match.
        val start = item.text.lowercase().indexOf(textFounded.lowercase())

        val str = SpannableString(item.text)

        // Without a match the text is published unhighlighted.
        if (start >= 0) {
            try {
                str.apply {
                    // The span covers the search string's length from the match start; the
                    // inclusive flags let text inserted at either edge join the highlight.
                    setSpan(
                        BackgroundColorSpan(ContextCompat.getColor(context, R.color.color_110)),
                        start,
                        start + textFounded.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            } catch (ex: Exception){

            }
        }
        _text.value = str

        _chapter.value = item.chapter
    }
}
