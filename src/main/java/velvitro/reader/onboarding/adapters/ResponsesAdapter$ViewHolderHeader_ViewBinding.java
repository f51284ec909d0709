/*
 * Finds the response text and radio icon in a header row and stores them in
 * ResponsesAdapter.ViewHolderHeader. unbind nulls both fields and throws if it is called a second
 * time.
 */
package velvitro.reader.onboarding.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class ResponsesAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private ResponsesAdapter.ViewHolderHeader target;

  public ResponsesAdapter$ViewHolderHeader_ViewBinding(ResponsesAdapter.ViewHolderHeader target,
      View source) {
    this.target = target;

    target.tvResponse = Utils.findRequiredViewAsType(source, R.id.tvResponse, "field 'tvResponse'", AppCompatTextView.class);
    // Unlike the radio-row binding, this binding requires an AppCompatImageView, to match the
    // header holder's field type.
    target.ivRadioButton = Utils.findRequiredViewAsType(source, R.id.ivRadioButton, "field 'ivRadioButton'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ResponsesAdapter.ViewHolderHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResponse = null;
    target.ivRadioButton = null;
  }
}
