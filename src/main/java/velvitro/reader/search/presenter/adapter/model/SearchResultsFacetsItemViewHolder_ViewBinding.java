/*
 * Fills a SearchResultsFacetsItemViewHolder from its row view, finding the icon, the text and the
 * remove button by id and throwing if any is missing. It routes clicks on the remove button to the
 * holder's onClick through ButterKnife's debouncing listener, which drops clicks that come in too
 * quickly. It also loads the close drawable. unbind detaches that listener and nulls every
 * reference.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import androidx.core.content.ContextCompat;
public class SearchResultsFacetsItemViewHolder_ViewBinding implements Unbinder {
  private SearchResultsFacetsItemViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view;

  public SearchResultsFacetsItemViewHolder_ViewBinding(SearchResultsFacetsItemViewHolder target,
      View source) {
    this.target = target;

    target.facetIcon = Utils.findRequiredViewAsType(source, R.id.facets_icon, "field 'facetIcon'", AppCompatImageView.class);
    target.facetText = Utils.findRequiredViewAsType(source, R.id.facets_text, "field 'facetText'", TextView.class);
    // The remove button is looked up once and used both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.remove_facets, "field 'facetRemove' and method 'onClick'");
    target.facetRemove = Utils.castView(view, R.id.remove_facets, "field 'facetRemove'", AppCompatImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.icRemoveFacet = ContextCompat.getDrawable(source.getContext(), R.drawable.i_close_24);
  }

  @Override
  public void unbind() {
    SearchResultsFacetsItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.facetIcon = null;
    target.facetText = null;
    target.facetRemove = null;

    // Detaching the listener stops a later click from reaching a holder whose fields are now null.
    view.setOnClickListener(null);
    view = null;
  }
}
