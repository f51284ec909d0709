/*
 * Binds SearchTypeItemView. It finds the icon, label and background views in the inflated row
 * layout and loads the select and selected phrases, all during ButterKnife.bind in the view's
 * constructor. unbind clears the three view fields once and rejects a second call.
 */
package velvitro.reader.search.view.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class SearchTypeItemView_ViewBinding implements Unbinder {

    private SearchTypeItemView target;

    public SearchTypeItemView_ViewBinding(SearchTypeItemView target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the row layout lacks the id,
        // or, for the typed lookups, holds another view type.
        target.searchTypeIcon = Utils.findRequiredViewAsType(source, R.id.search_type_icon, "field 'searchTypeIcon'", AppCompatImageView.class);
        target.searchTypeText = Utils.findRequiredViewAsType(source, R.id.search_type_text, "field 'searchTypeText'", AppCompatTextView.class);
        target.backgroundItem = Utils.findRequiredView(source, R.id.background_search_type, "field 'backgroundItem'");

        Context context = source.getContext();
        Resources res = context.getResources();
        // Loaded before setIsSelected(false) runs in initInflatedLayout, which needs both phrases.
        target.contentItemSelect = res.getString(R.string.STRING_ITEM_ROW_SELECT);
        target.contentItemSelected = res.getString(R.string.STRING_ITEM_ROW_SELECTED);

    }

    @Override
    public void unbind() {
        SearchTypeItemView target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchTypeIcon = null;
        target.searchTypeText = null;
        target.backgroundItem = null;
    }
}
