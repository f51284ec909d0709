/*
 * ButterKnife binding that finds the row's tvName text view when a ViewHolder is created and
 * clears it again on unbind.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class AssociatedExperiencesRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AssociatedExperiencesRecyclerAdapter.ViewHolder target;

  public AssociatedExperiencesRecyclerAdapter$ViewHolder_ViewBinding(
          AssociatedExperiencesRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no tvName or it is not an AppCompatTextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AssociatedExperiencesRecyclerAdapter.ViewHolder target = this.target;
    // unbind works once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
