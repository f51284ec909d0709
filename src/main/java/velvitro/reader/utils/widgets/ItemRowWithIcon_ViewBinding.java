package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import d2.c_2;

import es.velvitro.cra.R;

/**
 * Copies the icon, title and message views of an inflated layout into an ItemRowWithIcon.
 */
public class ItemRowWithIcon_ViewBinding implements Unbinder {
  private ItemRowWithIcon target;

  public ItemRowWithIcon_ViewBinding(ItemRowWithIcon target, View source) {
    this.target = target;

    // Each id must be present in the inflated settings row layout.
    target.icon = c_2.e(source, R.id.settings_icon_row, "field 'icon'", AppCompatImageView.class);
    target.textTitle = c_2.e(source, R.id.settings_title_row, "field 'textTitle'", AppCompatTextView.class);
    target.textMessage = c_2.e(source, R.id.settings_message_row, "field 'textMessage'", AppCompatTextView.class);
  }
}
