/*
 * Connects the fragment's fields and its save click to the views of the inflated layout, and
 * clears them again on unbind. The constructor looks up each required view and throws, quoting the
 * field description, if one is missing. Unbind may run only once.
 */
package velvitro.reader.media.view.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class BookmarkDialogFragment_ViewBinding implements Unbinder {
  private BookmarkDialogFragment target;

  private View saveBookmarkView;

  public BookmarkDialogFragment_ViewBinding(final BookmarkDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.save_bookmark_button, "field 'saveBookmark' and method 'onSaveBookmarkButtonClicked'");
    target.saveBookmark = Utils.castView(view, R.id.save_bookmark_button, "field 'saveBookmark'", AppCompatButton.class);
    saveBookmarkView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's reset has
    // run, so a fast double tap calls onSaveBookmarkButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveBookmarkButtonClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.nameBookmark = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'nameBookmark'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    BookmarkDialogFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveBookmark = null;
    target.title = null;
    target.nameBookmark = null;

    // Removing the listener stops the button from holding a reference back to the fragment through
    // this binding.
    saveBookmarkView.setOnClickListener(null);
    saveBookmarkView = null;
  }
}
