/*
 * Holds a results-list row that offers to add a suggestion through an OK and a cancel button. The
 * caller supplies each button's click handler, and installing the OK handler also sends an
 * analytics event.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.analytics2.AnalyticsTracker;

import es.velvitro.cra.R;

import app.di.ServiceLocator;

public class SearchResultItemAddSuggestViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.add_suggest_button_ok)
    AppCompatButton buttonOk;

    @BindView(R.id.add_suggest_button_no)
    AppCompatButton buttonCancel;

    @BindView(R.id.add_suggest_title)
    View title;

    public SearchResultItemAddSuggestViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setOkListener(View.OnClickListener listener) {
        ((AnalyticsTracker) ServiceLocator.getService(AnalyticsTracker.class)).trackEvent("EVENT_SUGGEST_FROM_RESULTS");
        this.buttonOk.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.buttonCancel.setOnClickListener(listener);
    }
}
