/*
 * Shows product search results as a paged list in which each row offers a suggest-purchase button.
 * addResults appends pages, while setRequested and setRatingCount record per-item facts and rebind
 * only the visible rows they concern, posting that work to the RecyclerView. Button state comes
 * from bindButtonState, which weighs whether the product is already among the controller's
 * suggestions, whether it was marked requested, and whether the user may suggest. onLoadMore asks
 * the presenter for a page only while the loading flag is clear.
 */
package app.suggest.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;
import format.IconFormat;
import velvitro.reader.suggestPurchase.presenter.adapter.model.SuggestPurchaseSearchViewHolder;
import velvitro.reader.suggestPurchase.view.widgets.AddSuggestPurchaseButton;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import app.util2.AppPreferences;
import app.model2.Product;
import app.reader.annotation.ReadingNote;
import app.search2.SearchResults;
import app.suggest.SuggestPurchaseActions;
import app.suggest.SuggestPurchasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SuggestPurchaseSearchAdapter extends RecyclerView.Adapter<SuggestPurchaseSearchViewHolder>
        implements PaginationRecyclerView.OnLoadMoreListener {

    private final List<Product> suggestions = new ArrayList<>();
    /**
     * Keyed by product code. A row shows its count only when the user cannot suggest and the count
     * is above zero.
     */
    private final HashMap<String, Integer> ratingCounts = new HashMap<>();
    /**
     * Keyed by the item's getName() value; an absent key or a null value counts as not requested.
     */
    private final HashMap<String, Boolean> requestedByIsbn = new HashMap<>();
    private final SuggestPurchasePresenter listener;
    private final SuggestPurchaseActions controller;
    private final boolean canSuggest;
    /**
     * Once rebindByIsbn sets this, every bind also recomputes the button status until
     * clearPendingRefresh resets it.
     */
    private boolean pendingRefresh = false;
    // a page request is on its way: no further page is asked for until it ends
    private boolean loading = false;
    /**
     * Set on attach, and used by the rebind methods and by addResults after the first page, so
     * those need the adapter attached first.
     */
    private RecyclerView recyclerView;

    public SuggestPurchaseSearchAdapter(SuggestPurchasePresenter listener, SuggestPurchaseActions controller) {
        this.listener = listener;
        this.controller = controller;
        this.canSuggest = AppPreferences.getInstance().getConfigurationResponse().canSuggest();
    }

    @Override
    public SuggestPurchaseSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_suggest_search_row, parent, false);
        return new SuggestPurchaseSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuggestPurchaseSearchViewHolder holder, int position) {
        // Positions past the list are left unbound.
        if (suggestions.size() > position) {
            Product item = suggestions.get(position);
            holder.itemView.setTag(item);
            holder.setTitle(item.getModel());
            holder.setAuthor(item.getCategory());
            holder.setPublisher(item.getDetail());
            holder.loadThumbnail(item.getGroup());
            // A non-empty header string supplies the icon; otherwise the product's type info is
            // used.
            if (item.getHeader() != null && !item.getHeader().isEmpty()) {
                holder.setIcon(new IconFormat(item.getHeader()));
            } else {
                holder.setIcon(item.getTypeInfo());
            }
            final boolean requested;
            if (requestedByIsbn.containsKey(item.getName())) {
                requested = Boolean.TRUE.equals(requestedByIsbn.get(item.getName()));
            } else {
                requested = false;
            }
            // Without this flag, a bind sets the requested mark but leaves the button status as it
            // was.
            if (pendingRefresh) {
                bindButtonState(holder, position);
            }
            holder.setAlreadyOnOtk(requested);
            if (!canSuggest && ratingCounts.get(item.getProductCode()) != null && ratingCounts.get(item.getProductCode()) > 0) {
                holder.setRecordCount(ratingCounts.get(item.getProductCode()));
            }
            holder.itemView.setOnClickListener(this::onItemClicked);
            holder.setRequestButtonClickListener(view -> onAddClicked(item, holder, view));
        }
    }

    private void bindButtonState(SuggestPurchaseSearchViewHolder holder, int position) {
        Product item = suggestions.get(position);
        final boolean requested;
        if (requestedByIsbn.containsKey(item.getName())) {
            requested = Boolean.TRUE.equals(requestedByIsbn.get(item.getName()));
        } else {
            requested = false;
        }
        holder.setAlreadyOnOtk(requested);
        // The order of checks matters. An existing suggestion for this product code gives
        // NOT_SUGGEST, then a requested item for a user who cannot suggest gives REQUEST_SUGGEST,
        // an unrequested item gives ADD_SUGGEST, and a requested item for a user who can suggest
        // hides the button.
        if (isAlreadySuggested(item)) {
            holder.setRequestButtonStatus(AddSuggestPurchaseButton.ButtonStatus.NOT_SUGGEST);
        } else if (!canSuggest && requested) {
            holder.setRequestButtonStatus(AddSuggestPurchaseButton.ButtonStatus.REQUEST_SUGGEST);
        } else {
            if (!requested) {
                holder.setRequestButtonStatus(AddSuggestPurchaseButton.ButtonStatus.ADD_SUGGEST);
            } else {
                holder.hideRequestButton();
            }
        }
    }

    private boolean isAlreadySuggested(Product item) {
        for (ReadingNote purchaseRequest : controller.getSuggestions()) {
            // Compares the product code, ignoring case, with each suggestion's NInf value.
            if (item.getProductCode().equalsIgnoreCase(purchaseRequest.getNInf())) {
                return true;
            }
        }
        return false;
    }

    private void onAddClicked(Product item, SuggestPurchaseSearchViewHolder holder, View view) {
        // A disabled view ignores further taps. The holder's current button status tells the
        // controller which action to take.
        view.setEnabled(false);
        requestSuggest(item, holder);
    }

    public void setRequested(String isbn, Boolean value) {
        requestedByIsbn.put(isbn, value);
        rebindByIsbn(isbn);
    }

    public void addResults(SearchResults results) {
        // The page request has ended, so onLoadMore may ask for the next one.
        loading = false;
        // Insert position is the current size: with 10 items the range is reported from
        // position 10.
        int insertAt = suggestions.size();
        suggestions.addAll(results.getDocuments());
        // The first page redraws the whole list; later pages are reported as an inserted range,
        // posted to run later on the RecyclerView's message queue.
        if (insertAt == 0) {
            notifyDataSetChanged();
        } else {
            recyclerView.post(() -> insertResults(insertAt, results));
        }
    }

    public void setRatingCount(String productCode, int ratingCount) {
        ratingCounts.put(productCode, ratingCount);
        rebindByBookId(productCode);
    }

    public void clearSuggestions() {
        suggestions.clear();
        notifyDataSetChanged();
    }

    /**
     * Each matching item is rebound only if its row is currently laid out; rows off screen pick up
     * the new count from the map at their next bind.
     */
    public void rebindByBookId(String productCode) {
        for (Product item : suggestions) {
            if (item.getProductCode().equalsIgnoreCase(productCode)) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(suggestions.indexOf(item));
                if (holder != null) {
                    recyclerView.post(() -> rebindHolder(holder, item));
                }
            }
        }
    }

    public void rebindByIsbn(String isbn) {
        for (Product item : suggestions) {
            if (item.getName().equalsIgnoreCase(isbn)) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(suggestions.indexOf(item));
                if (holder != null) {
                    recyclerView.post(() -> rebindItem(item, holder));
                }
            }
        }
        // Holders bound from now on also refresh their button state
        pendingRefresh = true;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        recyclerView = view;
    }

    private void requestSuggest(Product item, SuggestPurchaseSearchViewHolder holder) {
        controller.onSuggestAction(item, holder.getRequestButtonStatus());
    }

    private void insertResults(int insertAt, SearchResults results) {
        notifyItemRangeInserted(insertAt, results.getCounts().length);
    }

    private void onItemClicked(View view) {
        controller.refreshSuggestion((Product) view.getTag(), false);
    }

    private void rebindHolder(RecyclerView.ViewHolder holder, Product item) {
        // A full bind at the item's current index, which also refreshes the listeners and, when
        // pendingRefresh is set, the button status.
        onBindViewHolder((SuggestPurchaseSearchViewHolder) holder, suggestions.indexOf(item));
    }

    public void clearPendingRefresh() {
        pendingRefresh = false;
    }

    /**
     * Recomputes the button on the holder, then notifies a change at the same position so the row
     * is bound again.
     */
    private void rebindItem(Product item, RecyclerView.ViewHolder holder) {
        int position = suggestions.indexOf(item);
        bindButtonState((SuggestPurchaseSearchViewHolder) holder, position);
        notifyItemChanged(position);
    }

    /**
     * Callers mark a running page request here so that onLoadMore holds back further page
     * requests.
     */
    public void showLoading() {
        loading = true;
    }

    public void hideLoading() {
        loading = false;
    }

    @Override
    public void onLoadMore(int pos, int length) {
        // pos and length are passed to the presenter unchanged.
        if (!loading) listener.loadPage(pos, length);
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
