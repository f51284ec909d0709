package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import binding.ClickListener;
import binding.ViewFinder;

import es.velvitro.cra.R;

import compat.ColorCompat;

/**
 * Binds the chip views. The remove view is both a field and the click target, so onClick fires
 * only from the remove icon.
 */
public class SearchResultsFacetsItemViewHolder_ViewBinding implements Unbinder {
  private SearchResultsFacetsItemViewHolder target;

  private View view;

  public SearchResultsFacetsItemViewHolder_ViewBinding(SearchResultsFacetsItemViewHolder target,
      View source) {
    this.target = target;

    target.facetIcon = ViewFinder.findRequiredViewAsType(source, R.id.facets_icon, "field 'facetIcon'", AppCompatImageView.class);
    target.facetText = ViewFinder.findRequiredViewAsType(source, R.id.facets_text, "field 'facetText'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.remove_facets, "field 'facetRemove' and method 'onClick'");
    target.facetRemove = ViewFinder.castRequiredView(view, R.id.remove_facets, "field 'facetRemove'", AppCompatImageView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The close drawable is loaded here once; showRemove reuses it.
    target.icRemoveFacet = ColorCompat.getDrawable(source.getContext(), R.drawable.i_close_24);
  }
}
