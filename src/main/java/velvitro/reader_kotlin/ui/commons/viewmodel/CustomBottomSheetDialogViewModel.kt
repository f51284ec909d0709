/*
 * Backs an option-menu bottom sheet: loadData hands the options to the injected adapter, and each
 * option click is wrapped in a SingleUseValue and posted to clickOptionSelected for the dialog to
 * act on once.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.records.binding.SingleUseValue
import kotlinx.coroutines.CoroutineDispatcher
import items.ItemAdapter
import org.koin.core.component.inject
import ui.options.Option as MenuOption

class CustomBottomSheetDialogViewModel (uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher) {

    val adapter: ItemAdapter by inject()

    private val _clickOptionSelected = MutableLiveData<SingleUseValue<MenuOption>>()
    val clickOptionSelected: LiveData<SingleUseValue<MenuOption>> = _clickOptionSelected

    init {
        // Registered in init, so clicks are routed to clickOptionSelected from construction
        // onward.
        adapter.setOnOptionClickListener {
            _clickOptionSelected.value = SingleUseValue(it)
        }
    }

    fun loadData(list: List<MenuOption>) {
        adapter.setItems(list)
    }
}
