/*
 * Shows product search results in a grid, optionally ending with an add-suggestion card that spans
 * a full row. setResults either replaces the list or appends a page. When replacing with
 * suggestions enabled, it adds a placeholder product as the last row. A row is a suggestion card
 * when its product code is empty and suggestions are enabled. Grid span sizes are set on attach,
 * or later through configureSpanSizes.
 */
package search.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.Product;
import app.search2.SearchResults;
import util.AppUtils;

import es.velvitro.cra.R;

import format.IconFormat;

import java.util.ArrayList;

import velvitro.reader.search.presenter.adapter.model.SearchResultItemAddSuggestViewHolder;
import velvitro.reader.search.presenter.adapter.model.SearchResultItemViewHolder;

public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<Product> results;
    /**
     * Six on tablets and three otherwise. It sets both which rows get a top margin and how wide
     * the suggestion card is, so it should match the grid's span count.
     */
    private int spanCount;
    private boolean addSuggestEnabled;
    private final SearchFilterCallbacks.ResultsEventListener listener;

    public SearchResultsAdapter(SearchFilterCallbacks.ResultsEventListener listener) {
        this.results = new ArrayList<>();
        this.spanCount = AppUtils.isTablet() ? 6 : 3;
        this.listener = listener;
    }

    private void removeItem(int position, View view) {
        results.remove(position);
        // Bound rows captured their position in click lambdas, so the range change rebinds the
        // following rows with their new positions.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == 0) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_list_item_layout, parent, false);
            return new SearchResultItemViewHolder(layoutView);
        } else if (type == 1) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_list_item_add_suggest_layout, parent, false);
            return new SearchResultItemAddSuggestViewHolder(layoutView);
        }
        // getItemViewType only returns 0 or 1.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder.getItemViewType() == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
            // Only the first grid row gets the 16dp top margin; with spanCount 3 that is positions
            // 0 to 2.
            if (position < spanCount) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, AppUtils.dpToPxSystem(16), 0, AppUtils.dpToPxSystem(16));
            } else {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, 0, AppUtils.dpToPxSystem(16));
            }
            viewHolder.itemView.setOnClickListener(e -> onResultClicked(position, e));
            final SearchResultItemViewHolder resultViewHolder = (SearchResultItemViewHolder) viewHolder;
            resultViewHolder.loadCoverAsync(results.get(position).getGroup());
            resultViewHolder.setTitle(results.get(position).getModel());
            // Icon choice: a non-empty extension gives "extension#header", a numeric header alone
            // is used as is, and otherwise the type info is used.
            if (results.get(position).getExtension() != null && !results.get(position).getExtension().isEmpty()) {
                resultViewHolder.bindIcon(new IconFormat(results.get(position).getExtension().concat("#" + results.get(position).getHeader())));
            } else if (results.get(position).getHeader() != null && !results.get(position).getHeader().isEmpty() && new IconFormat(results.get(position).getHeader()).isNumeric()) {
                resultViewHolder.bindIcon(new IconFormat(results.get(position).getHeader()));
            } else {
                resultViewHolder.bindIcon(results.get(position).getTypeInfo());
            }
        } else if (viewHolder.getItemViewType() == 1) {
            viewHolder.itemView.setTag(position);
            final SearchResultItemAddSuggestViewHolder addSuggestViewHolder = (SearchResultItemAddSuggestViewHolder) viewHolder;
            addSuggestViewHolder.setOkListener(this::onAddSuggestClicked);
            // Cancel removes the suggestion row.
            addSuggestViewHolder.setCancelListener(e -> removeItem(position, e));
        }
    }

    private void onResultClicked(int position, View view) {
        listener.onResultClicked(results.get(position));
    }

    private void onAddSuggestClicked(View view) {
        listener.onAddSuggestClicked();
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public long getItemId(int position) {
        // IDs are just positions, so they change whenever rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With suggestions disabled, a product with an empty code renders as an ordinary result.
        return results.get(position).getProductCode().isEmpty() && addSuggestEnabled ? 1 : 0;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void clearItems() {
        int size = results.size();
        results.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void setResults(SearchResults searchResults, boolean incremental, boolean addSuggestEnabled) {
        this.addSuggestEnabled = addSuggestEnabled;
        if (incremental) {
            // For example, with 20 rows and 10 new documents, rows 20 to 29 are announced as
            // inserted.
            int size = results.size();
            results.addAll(searchResults.getDocuments());
            // The inserted count is the number of documents added.
            notifyItemRangeInserted(size, results.size() - size);
        } else {
            results.clear();
            results.addAll(searchResults.getDocuments());
            if (addSuggestEnabled) {
                // Appended after the documents as the last row; getItemViewType decides from its
                // product code whether it shows as the suggestion card.
                results.add(new Product(""));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Installs the same span lookup as onAttachedToRecyclerView, but casts without checking, so
     * the layout manager must be a GridLayoutManager.
     */
    public void configureSpanSizes(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() != null) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == 1) {
                        return spanCount;
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only grid layouts get the lookup; other layout managers are left as they are.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The suggestion card spans a whole row, and every result takes one cell.
                    if (getItemViewType(position) == 1) {
                        return spanCount;
                    }
                    return 1;
                }
            });
        }
    }
}
