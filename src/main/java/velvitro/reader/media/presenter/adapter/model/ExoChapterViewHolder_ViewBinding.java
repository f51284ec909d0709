/*
 * Binds ExoChapterViewHolder without reflection. It looks up the three required views by id, casts
 * them to their widget types and loads the two strings from the row's resources, and unbind clears
 * the view fields.
 */
package velvitro.reader.media.presenter.adapter.model;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class ExoChapterViewHolder_ViewBinding implements Unbinder {

	private ExoChapterViewHolder target;

	public ExoChapterViewHolder_ViewBinding(ExoChapterViewHolder target, View source) {
		this.target = target;

		target.chapterButton = Utils.findRequiredViewAsType(source, R.id.chapter_button, "field 'chapterButton'", AppCompatImageButton.class);
		target.mChapterLabel = Utils.findRequiredViewAsType(source, R.id.chapter_label, "field 'mChapterLabel'", AppCompatTextView.class);
        target.mChapterDuration = Utils.findRequiredViewAsType(source, R.id.chapter_duration, "field 'mChapterDuration'", AppCompatTextView.class);

        // The strings are resolved once, at bind time, from the row view's context, so they follow
        // the configuration current at that moment.
        Resources res= source.getContext().getResources();
		target.mLabelDuration = res.getString(R.string.STRING_LABEL_TIME_MINUTES_SECONDS);
		target.mLabelChapter = res.getString(R.string.STRING_CHAPTER_READ_FORMAT);
	}

	@Override
	public void unbind() {
		ExoChapterViewHolder target = this.target;
		// Calling unbind twice throws, because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.chapterButton = null;
		target.mChapterLabel = null;
        target.mChapterDuration = null;
	}
}
