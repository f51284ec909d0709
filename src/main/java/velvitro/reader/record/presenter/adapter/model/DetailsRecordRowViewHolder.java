/*
 * Holds a detail row made of a title and a description. The description is either plain text or a
 * list of clickable terms, and each tap reports a quoted term with its facet to the
 * TextPairListener. For the clickable form, setLinkedDescription joins the terms, marks each one
 * with a click span and colours the whole text. setDescriptionClickable and searchTag instead
 * route a tap on the whole description through the SearchFilter stored in the row's tag.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import util.AppUtils;

import java.util.List;

import app.review.SearchFilter;

import recordadapter.TextPairListener;

import velvitro.reader.base.view.App;

import androidx.core.content.ContextCompat;
public class DetailsRecordRowViewHolder extends RecyclerView.ViewHolder {

	@BindView(R.id.txtTitle)
	TextView recordTitle;

	@BindView(R.id.txtDescription)
	TextView recordDescription;

	private final TextPairListener listener;

	public DetailsRecordRowViewHolder(final View itemView, final TextPairListener listener) {
		super(itemView);
		this.listener = listener;

		ButterKnife.bind(this, itemView);
	}

	public void setDescription(final String description) {
		recordDescription.setText(description);
		recordDescription.setContentDescription(description);
		// LinkMovementMethod lets links in the plain text respond to taps.
		recordDescription.setMovementMethod(LinkMovementMethod.getInstance());
		recordDescription.setHighlightColor(ContextCompat.getColor(App.getAppContext(), R.color.app_color));
		recordDescription.setAlpha(1f);
	}

	/**
	 * Terms are joined with a blank line between them; for example, ["A", "B"] becomes "A\n\nB".
	 * When the facet contains "thema_facet_ss", each term is first replaced by its
	 * AppUtils.getMappedText form.
	 */
	public void setLinkedDescription(final List<String> texts, final String facet) {
		recordDescription.setAlpha(1f);
		StringBuilder fullStringText = new StringBuilder();

		for (String textToClick : texts) {

			if (facet.contains("thema_facet_ss")) {
				textToClick = AppUtils.getMappedText(textToClick);
			}

			// The first term starts the builder with no separator in front of it.
			if (fullStringText.length() == 0) {
				fullStringText = new StringBuilder(textToClick);
				continue;
			}

			fullStringText.append("\n\n").append(textToClick);
		}

		final SpannableString ss = new SpannableString(fullStringText);

		for (final String item : texts) {
			String value;
			if (facet.contains("thema_facet_ss")) {
				value = AppUtils.getMappedText(item);
			} else {
				value = item;
			}

			final ClickableSpan clickableSpan = new ClickableSpan() {

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false);
				}

				@Override
				public void onClick(final View textView) {
					// Sends the original term, not the mapped one, wrapped in quotes together with
					// the facet.
					listener.onPair("\"" + item + "\"", facet);
				}
			};

			// indexOf takes the first match in the joined text. For ["A", "B"], the span for "B"
			// starts at 3, just after "A\n\n", and covers one character.
			int indexStart = fullStringText.indexOf(value);

			ss.setSpan(clickableSpan, indexStart, indexStart + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
					ContextCompat.getColor(App.getAppContext(), R.color.app_color));

			// This span covers the full text and is added once per term, so every character gets
			// the app colour.
			ss.setSpan(foregroundColorSpan, 0, fullStringText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}

		recordDescription.setText(ss);
		recordDescription.setContentDescription(ss);
		recordDescription.setMovementMethod(LinkMovementMethod.getInstance());
		// A transparent highlight stops the tapped span from being shaded.
		recordDescription.setHighlightColor(Color.TRANSPARENT);
		recordDescription.setLinkTextColor(ContextCompat.getColor(App.getAppContext(), R.color.app_color));
	}

	/**
	 * Only true makes the description tappable and coloured; false leaves it unchanged. A null
	 * value throws when it is unboxed.
	 */
	public void setDescriptionClickable(Boolean emptyList) {
		if (emptyList) {
			recordDescription.setOnClickListener(this::onDescriptionClick);
			recordDescription.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.app_color));
			recordDescription.setAlpha(1f);
		}
	}

	/**
	 * Expects the row's tag to be a SearchFilter. Any other tag throws a ClassCastException, and a
	 * null tag throws at getTitle.
	 */
	public void searchTag(){
		final SearchFilter item = (SearchFilter) itemView.getTag();
		listener.onPair("\"" + item.getTitle() + "\"", item.getSeriesPrefix());
	}

	public void setTitle(String title) {
		recordTitle.setText(title);
		recordTitle.setContentDescription(title);
	}

	private void onDescriptionClick(final View view) {
		searchTag();
	}
}
