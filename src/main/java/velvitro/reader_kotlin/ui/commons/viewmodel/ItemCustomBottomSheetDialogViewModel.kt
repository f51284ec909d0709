/*
 * Feeds one option row of the bottom sheet: bind publishes the option's optionTitle and iconId,
 * both Int values, for the row layout to observe.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ui.options.Option as MenuOption

class ItemCustomBottomSheetDialogViewModel : BaseViewModel() {

    private val _optionTitle = MutableLiveData<Int>()
    val optionTitle: LiveData<Int> = _optionTitle

    private val _optionIcon = MutableLiveData<Int>()
    val optionIcon: LiveData<Int> = _optionIcon

    fun bind(item: MenuOption) = with(item) {
        _optionTitle.value = optionTitle
        _optionIcon.value = iconId
    }
}
