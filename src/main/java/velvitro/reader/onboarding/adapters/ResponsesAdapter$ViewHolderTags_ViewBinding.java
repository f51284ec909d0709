/*
 * Binds the single text view of a tag row to ResponsesAdapter.ViewHolderTags. unbind nulls it and
 * throws if called twice.
 */
package velvitro.reader.onboarding.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class ResponsesAdapter$ViewHolderTags_ViewBinding implements Unbinder {
  private ResponsesAdapter.ViewHolderTags target;

  public ResponsesAdapter$ViewHolderTags_ViewBinding(ResponsesAdapter.ViewHolderTags target,
      View source) {
    this.target = target;

    // Tag rows have no icon, so only this field is bound.
    target.tvResponse = Utils.findRequiredViewAsType(source, R.id.tvResponse, "field 'tvResponse'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ResponsesAdapter.ViewHolderTags target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResponse = null;
  }
}
