/*
 * Finds the response text and icon in a radio row and stores them in
 * ResponsesAdapter.ViewHolderRadio. Binding fails if either id is missing. unbind nulls both
 * fields once and throws on a repeat call.
 */
package velvitro.reader.onboarding.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class ResponsesAdapter$ViewHolderRadio_ViewBinding implements Unbinder {
  private ResponsesAdapter.ViewHolderRadio target;

  public ResponsesAdapter$ViewHolderRadio_ViewBinding(ResponsesAdapter.ViewHolderRadio target,
      View source) {
    this.target = target;

    target.tvResponse = Utils.findRequiredViewAsType(source, R.id.tvResponse, "field 'tvResponse'", AppCompatTextView.class);
    // Here the icon only has to be an ImageView, which matches the type the radio holder declares.
    target.ivRadioButton = Utils.findRequiredViewAsType(source, R.id.ivRadioButton, "field 'ivRadioButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    ResponsesAdapter.ViewHolderRadio target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResponse = null;
    target.ivRadioButton = null;
  }
}
