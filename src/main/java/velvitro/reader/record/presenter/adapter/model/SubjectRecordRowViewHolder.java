/*
 * Shows a subject label. A tap on it sends a quoted search term and a facet prefix to the
 * TextPairListener, both taken from the row's tag.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.cra.R;

import recordadapter.TextPairListener;

import velvitro.reader.base.view.App;

public class SubjectRecordRowViewHolder extends RecyclerView.ViewHolder {

	@BindView(R.id.txtSubject)
	TextView txtSubject;

	private final TextPairListener listener;
	public SubjectRecordRowViewHolder(final View itemView, final TextPairListener listener) {
		super(itemView);
		this.listener = listener;

		ButterKnife.bind(this, itemView);
	}

	public void setSubject(final String subject) {
		txtSubject.setText(subject);
	}

	@OnClick(R.id.txtSubject)
	public void onClick(View v) {
		// A tag equal to the localized simultaneous-use text sends the fixed "simultaneousUse"
		// term with the ppu facet. Any other tag is quoted as the term with the materia facet. A
		// null tag throws.
		if (itemView.getTag().equals(App.getStringResource(R.string.REUSABLE_KEY_SIMULTANEOUS_USE))){
			listener.onPair("\"simultaneousUse\"", "ppu_facet_ss:");
		} else {
			listener.onPair("\"" + itemView.getTag() + "\"", "materia_facet_ss:");
		}
	}

}
