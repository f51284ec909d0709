/*
 * Renders one applied facet value as a chip with text, an optional icon and an optional remove
 * button. bind keeps the raw value as the key and cleans a copy for display. Tapping remove passes
 * that raw key to the removal listener. clearFacet hides the button and drops both drawables, so a
 * recycled chip needs showRemove and setIcon again to show them.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import search.filter.SearchFilterCallbacks;

import format.IconFormat;

import es.velvitro.cra.R;

import util.AppUtils;

import velvitro.reader.base.view.App;

public class SearchResultsFacetsItemViewHolder extends RecyclerView.ViewHolder {

    private final SearchFilterCallbacks.FilterRemovalListener listener;

    @BindView(R.id.facets_icon)
    AppCompatImageView facetIcon;

    @BindView(R.id.facets_text)
    TextView facetText;//apply IconFormat to this text

    @BindView(R.id.remove_facets)
    AppCompatImageView facetRemove;

    @BindDrawable(R.drawable.i_close_24)
    Drawable icRemoveFacet;

    /**
     * The raw value as bound, including any quotes, so the listener gets exactly what the caller
     * passed in.
     */
    String facetKey;

    public SearchResultsFacetsItemViewHolder(View itemView,
                                             final SearchFilterCallbacks.FilterRemovalListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    public void clearFacet() {

        facetIcon.setImageDrawable(null);
        facetRemove.setImageDrawable(null);
        // GONE removes the button from the layout, so a reused chip needs showRemove to show it
        // again.
        facetRemove.setVisibility(View.GONE);
    }

    public void bind(final String valueName, boolean applyIconFormat) {

        facetKey = valueName;

        // Only the display copy loses its double quotes; facetKey keeps them.
        String textToUse = valueName.replaceAll("\"", "");
        textToUse = AppUtils.getLanguageName(AppUtils.getMappedText(textToUse));

        // Case is ignored here, so both "simultaneousUse" and "SIMULTANEOUSUSE" get the localized
        // text.
        if (textToUse.equalsIgnoreCase("simultaneousUse")) {
            textToUse = App.getStringResource(R.string.REUSABLE_KEY_SIMULTANEOUS_USE);
        }

        if (applyIconFormat) {
            // Applied last, so the formatting works on the already mapped or localized text.
            textToUse = new IconFormat(textToUse).format();
        }

        this.facetText.setText(textToUse);
        this.facetIcon.setContentDescription(textToUse);
    }

    public void setIcon(int iconId) {

        // A positive resource id shows the icon; zero or less clears it and removes it from the
        // layout.
        if (iconId > 0) {
            this.facetIcon.setVisibility(View.VISIBLE);
            this.facetIcon.setImageResource(iconId);
        } else {
            this.facetIcon.setImageDrawable(null);
            this.facetIcon.setVisibility(View.GONE);
        }
    }

    public void showRemove() {

        // The drawable is set again here because clearFacet removes it.
        this.facetRemove.setImageDrawable(icRemoveFacet);
        this.facetRemove.setVisibility(View.VISIBLE);
    }

    private String getFacetKey() {
        return facetKey;
    }

    @OnClick(R.id.remove_facets)
    public void onClick(View view) {
        listener.removeFilterValue(getFacetKey());
    }
}
