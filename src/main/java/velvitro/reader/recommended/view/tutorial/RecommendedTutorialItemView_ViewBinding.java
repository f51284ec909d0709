/*
 * Binds RecommendedTutorialItemView: it assigns the image and text views from the inflated source
 * and nulls them on unbind. It sets no listeners, since that fragment declares no click handlers.
 */
package velvitro.reader.recommended.view.tutorial;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class RecommendedTutorialItemView_ViewBinding implements Unbinder {
  private RecommendedTutorialItemView target;

  public RecommendedTutorialItemView_ViewBinding(RecommendedTutorialItemView target, View source) {
    this.target = target;

    target.imageTutorial = Utils.findRequiredViewAsType(source, R.id.ic_img_tutorial, "field 'imageTutorial'", AppCompatImageView.class);
    target.textTutorial = Utils.findRequiredViewAsType(source, R.id.text_tutorial, "field 'textTutorial'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendedTutorialItemView target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTutorial = null;
    target.textTutorial = null;
  }
}
