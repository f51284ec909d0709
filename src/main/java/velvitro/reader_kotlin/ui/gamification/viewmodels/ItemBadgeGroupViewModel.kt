/*
 * Binds one badge category to a list row. It maps the category type to a string resource id for
 * the header and hands the category's badges to a nested adapter injected from Koin. Each call to
 * bind overwrites both the header and the adapter contents, so a recycled row shows only the
 * latest category.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import gamification.adapters.ItemBadgeAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import domain.ProfileSection.Type as BadgeCategoryType
import es.velvitro.cra.R
import gamification.model.BadgeCategoryUi
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel
import org.koin.core.component.inject

class ItemBadgeGroupViewModel : BaseViewModel() {
  val adapter: ItemBadgeAdapter by inject()
  private val _nameCategory = MutableLiveData<Int>()
  val nameCategory: LiveData<Int> = _nameCategory

  fun bind(item: BadgeCategoryUi) {
    // Each enum type maps to its own label, except CATEGORY_UNK.
    when (item.type) {
      BadgeCategoryType.CATEGORY_0 -> _nameCategory.value = R.string.GAMIFICATION_BADGES_CATEGORY_0
      BadgeCategoryType.CATEGORY_1 -> _nameCategory.value = R.string.GAMIFICATION_BADGES_CATEGORY_1
      BadgeCategoryType.CATEGORY_2 -> _nameCategory.value = R.string.GAMIFICATION_BADGES_CATEGORY_2
      BadgeCategoryType.CATEGORY_3 -> _nameCategory.value = R.string.GAMIFICATION_BADGES_CATEGORY_3
      BadgeCategoryType.CATEGORY_4 -> _nameCategory.value = R.string.GAMIFICATION_BADGES_CATEGORY_4
      BadgeCategoryType.CATEGORY_5 -> _nameCategory.value = R.string.GAMIFICATION_BADGES_CATEGORY_5
      // An unknown type shows the same title as CATEGORY_0 instead of having a separate label.
      BadgeCategoryType.CATEGORY_UNK -> _nameCategory.value = R.string.GAMIFICATION_BADGES_CATEGORY_0
    }
    // Replaces the nested list only after the header id has been set.
    adapter.updateItems(item.badges)
  }
}
