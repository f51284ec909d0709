/*
 * Does by hand the view lookup that ButterKnife.bind performs for ExoBookmarkViewHolder. It finds
 * the four required views in the row, stores them in the holder's fields and routes delete clicks
 * to onClickDelete, and unbind reverses all of it.
 */
package velvitro.reader.media.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class ExoBookmarkViewHolder_ViewBinding implements Unbinder {

	private ExoBookmarkViewHolder target;

	/**
	 * Kept so unbind can still remove the click listener after the holder's own field has been
	 * cleared.
	 */
	private View deleteView;

	public ExoBookmarkViewHolder_ViewBinding(final ExoBookmarkViewHolder target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the row layout lacks this id, and the description string
		// names the field and method in that error.
		view = Utils.findRequiredView(source, R.id.bookmark_delete, "field 'bookMarkDelete' and method 'onClickDelete'");
		target.bookMarkDelete = Utils.castView(view, R.id.bookmark_delete, "field 'bookMarkDelete'", AppCompatImageButton.class);
		deleteView = view;
		// DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
		// does not ask the listener to delete twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickDelete();
			}
		});
		target.bookmarkTitle = Utils.findRequiredViewAsType(source, R.id.bookmark_title, "field 'bookmarkTitle'", AppCompatTextView.class);
		target.bookmarkPosition = Utils.findRequiredViewAsType(source, R.id.bookmark_position, "field 'bookmarkPosition'", AppCompatTextView.class);
		target.bookmarkChapter = Utils.findRequiredViewAsType(source, R.id.bookmark_chapter, "field 'bookmarkChapter'", AppCompatTextView.class);
	}

	@Override
	public void unbind() {
		ExoBookmarkViewHolder target = this.target;
		// A second call to unbind throws, because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.bookMarkDelete = null;
		target.bookmarkTitle = null;
		target.bookmarkPosition = null;
		target.bookmarkChapter = null;

		deleteView.setOnClickListener(null);
		deleteView = null;
	}
}
