package velvitro.reader.reader.navigationBar.view;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;

import d2.ClickListener;
import d2.ViewFinder;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.CheckableImageButton;

import x.ColorCompat;

/**
 * Binds the NavigationBarView fields and clicks to rootView. Every view is required, so a layout
 * missing one of these ids fails as soon as binding starts.
 */
public class NavigationBarView_ViewBinding implements Unbinder {
  private NavigationBarView target;

  private View loadContentView;

  private View fontSizeView;

  private View mediaOverlayView;

  private View searchView;

  public NavigationBarView_ViewBinding(final NavigationBarView target, View source) {
    this.target = target;

    View view;
    // lyMain is looked up as a plain View with no cast.
    target.lyMain = ViewFinder.findRequiredView(source, R.id.lyMain, "field 'lyMain'");
    target.progressBar = ViewFinder.findRequiredViewAsType(source, R.id.seekbar, "field 'progressBar'", SeekBar.class);
    // For each button, the same view is looked up once, then cast, kept for unbinding, and given a
    // click listener. All four buttons route to the single onClick, which switches on the view id.
    view = ViewFinder.findRequiredView(source, R.id.load_content, "field 'btLoadContent' and method 'onClick'");
    target.btLoadContent = ViewFinder.castView(view, R.id.load_content, "field 'btLoadContent'", CheckableImageButton.class);
    loadContentView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.font_size, "field 'btFontSize' and method 'onClick'");
    target.btFontSize = ViewFinder.castView(view, R.id.font_size, "field 'btFontSize'", CheckableImageButton.class);
    fontSizeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.media_overlay, "field 'btMediaOverlay' and method 'onClick'");
    target.btMediaOverlay = ViewFinder.castView(view, R.id.media_overlay, "field 'btMediaOverlay'", CheckableImageButton.class);
    mediaOverlayView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.search_word, "field 'btSearch' and method 'onClick'");
    target.btSearch = ViewFinder.castView(view, R.id.search_word, "field 'btSearch'", CheckableImageButton.class);
    searchView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The popup background is loaded from the context, not looked up in the layout.
    target.background = ColorCompat.getDrawable(source.getContext(), R.drawable.background_floating_pop_up_a);
  }
}
