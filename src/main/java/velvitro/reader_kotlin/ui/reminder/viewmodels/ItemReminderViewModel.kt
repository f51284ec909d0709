/*
 * Turns one Reminder into the title, time text and on/off flag that a reminder row shows. bind
 * sets all three, so it can be called again when a row is reused.
 */
package velvitro.reader_kotlin.ui.reminder.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.session.*
import velvitro.reader.settings.view.widget.DayOfWeekWidget
import reminder.model.Reminder

/**
 * Maps a Reminder into three observable fields for one list row.
 */
class ItemReminderViewModel {

  private val mutableTitle = MutableLiveData<String>()
  val title: LiveData<String> = mutableTitle

  private val mutableDescription = MutableLiveData<String>()
  val description: LiveData<String> = mutableDescription

  private val mutableActive = MutableLiveData<Boolean>()
  val active: LiveData<Boolean> = mutableActive

  fun bind(item: Reminder) {
    // The plain title is set first and overwritten below only when repeat days exist, so an active
    // observer may see two title values in a row.
    mutableTitle.value = item.title
    mutableDescription.value = formatTime(item.time)

    // With repeat days the title becomes "title - days", or just the day names when the title is
    // empty.
    if (item.repeat.isNotEmpty()) {
      mutableTitle.value =
          if (item.title.isEmpty()) {
            // Example: with repeat days, an empty title gives only the joined day names, while the
            // title "Read" gives "Read - " followed by those names.
            DayOfWeekWidget.joinDayNames(item.repeat).toString()
          } else {
            "${item.title} - ${DayOfWeekWidget.joinDayNames(item.repeat)}"
          }
    }

    mutableActive.value = item.enabled
  }
}
