/*
 * Connects NavigationBarView's annotated fields to views in the inflated layout and sends the four
 * button clicks to its onClick. The constructor runs when ButterKnife.bind is called with the bar
 * and its root view. It looks up each view by id, checks its type and stores it in the target. For
 * clickable views it keeps the view so the listener can be removed later. unbind undoes this and
 * can run only once.
 */
package velvitro.reader.reader.navigationBar.view;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.CheckableImageButton;

import androidx.core.content.ContextCompat;
public class NavigationBarView_ViewBinding implements Unbinder {
  private NavigationBarView target;

  /**
   * These four references exist only to clear the click listeners in unbind.
   */
  private View loadContentView;

  private View fontSizeView;

  private View mediaOverlayView;

  private View searchView;

  public NavigationBarView_ViewBinding(final NavigationBarView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain every
    // bound id.
    target.lyMain = Utils.findRequiredView(source, R.id.lyMain, "field 'lyMain'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'progressBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.load_content, "field 'btLoadContent' and method 'onClick'");
    // castView throws if the view found is not a CheckableImageButton.
    target.btLoadContent = Utils.castView(view, R.id.load_content, "field 'btLoadContent'", CheckableImageButton.class);
    loadContentView = view;
    // All four buttons share target.onClick, which tells them apart by view id; the debouncing
    // listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_size, "field 'btFontSize' and method 'onClick'");
    target.btFontSize = Utils.castView(view, R.id.font_size, "field 'btFontSize'", CheckableImageButton.class);
    fontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_overlay, "field 'btMediaOverlay' and method 'onClick'");
    target.btMediaOverlay = Utils.castView(view, R.id.media_overlay, "field 'btMediaOverlay'", CheckableImageButton.class);
    mediaOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_word, "field 'btSearch' and method 'onClick'");
    target.btSearch = Utils.castView(view, R.id.search_word, "field 'btSearch'", CheckableImageButton.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fills the field that @BindDrawable declared, using the source view's context.
    target.background = ContextCompat.getDrawable(source.getContext(), R.drawable.background_floating_pop_up_a);
  }

  @Override
  public void unbind() {
    NavigationBarView target = this.target;
    // A second call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyMain = null;
    target.progressBar = null;
    target.btLoadContent = null;
    target.btFontSize = null;
    target.btMediaOverlay = null;
    target.btSearch = null;

    // Removing the listeners stops the old buttons calling back into a target whose fields are now
    // null.
    loadContentView.setOnClickListener(null);
    fontSizeView.setOnClickListener(null);
    mediaOverlayView.setOnClickListener(null);
    searchView.setOnClickListener(null);
    loadContentView = null;
    fontSizeView = null;
    mediaOverlayView = null;
    searchView = null;
  }
}
