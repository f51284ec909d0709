/*
 * Looks up the row's icon, title and message views under source by id, checks each view's type and
 * fails if one is missing, then stores them on the target. unbind clears the three fields and the
 * target reference, and throws if it has already run.
 */
package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class ItemRowWithIcon_ViewBinding implements Unbinder {
  private ItemRowWithIcon target;

  public ItemRowWithIcon_ViewBinding(ItemRowWithIcon target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.settings_icon_row, "field 'icon'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.settings_title_row, "field 'textTitle'", AppCompatTextView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.settings_message_row, "field 'textMessage'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemRowWithIcon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.icon = null;
    target.textTitle = null;
    target.textMessage = null;
  }
}
