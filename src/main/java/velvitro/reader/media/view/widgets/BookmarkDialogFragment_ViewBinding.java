package velvitro.reader.media.view.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import d2.b_2;
import d2.c_2;

import es.velvitro.cra.R;

public class BookmarkDialogFragment_ViewBinding implements Unbinder {
  private BookmarkDialogFragment target;

  private View saveBookmarkView;

  /**
   * Binds the save button, title and name field from the inflated view and routes save clicks to
   * the fragment.
   */
  public BookmarkDialogFragment_ViewBinding(final BookmarkDialogFragment target, View source) {
    this.target = target;

    View view;
    view = c_2.d(source, R.id.save_bookmark_button, "field 'saveBookmark' and method 'onSaveBookmarkButtonClicked'");
    target.saveBookmark = c_2.b(view, R.id.save_bookmark_button, "field 'saveBookmark'", AppCompatButton.class);
    saveBookmarkView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onSaveBookmarkButtonClicked();
      }
    });
    target.title = c_2.e(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.nameBookmark = c_2.e(source, R.id.edt_name, "field 'nameBookmark'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    BookmarkDialogFragment target = this.target;
    // Unbinding twice throws, so each binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveBookmark = null;
    target.title = null;
    target.nameBookmark = null;

    // The click listener is removed so the view no longer holds a reference to the fragment.
    saveBookmarkView.setOnClickListener(null);
    saveBookmarkView = null;
  }
}
