/*
 * Binds ReaderTTSItemView's annotated fields to views looked up by id in `source`, checking each
 * view's type, and unbind() clears them again. ButterKnife's required lookups fail if a view is
 * missing or has the wrong type.
 */
package velvitro.reader.reader.readerTts.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.reader.readerTts.view.widget.ReaderTTSNavigation;

public class ReaderTTSItemView_ViewBinding implements Unbinder {
  private ReaderTTSItemView target;

  public ReaderTTSItemView_ViewBinding(ReaderTTSItemView target, View source) {
    this.target = target;

    // Each id must exist in the inflated layout, because every lookup here is required.
    target.mMotionToggle = Utils.findRequiredViewAsType(source, R.id.container_tts_reader, "field 'mMotionToggle'", MotionLayout.class);
    target.mTextTTS = Utils.findRequiredViewAsType(source, R.id.tts_text, "field 'mTextTTS'", AppCompatTextView.class);
    target.tTsReaderNavigation = Utils.findRequiredViewAsType(source, R.id.tts_reader_navigation, "field 'tTsReaderNavigation'", ReaderTTSNavigation.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", ConstraintLayout.class);
    target.cardTTS = Utils.findRequiredViewAsType(source, R.id.card_tts, "field 'cardTTS'", CardView.class);
  }

  @Override
  public void unbind() {
    ReaderTTSItemView target = this.target;
    // target is cleared first, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMotionToggle = null;
    target.mTextTTS = null;
    target.tTsReaderNavigation = null;
    target.mLoadingView = null;
    target.mainLayout = null;
    target.cardTTS = null;
  }
}
