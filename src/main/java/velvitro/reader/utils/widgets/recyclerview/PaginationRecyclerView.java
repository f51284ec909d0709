/*
 * A RecyclerView that asks a load-more listener for the next page as the user scrolls near the end
 * of the requested items. loadedItemCount starts at one page and grows by pageSize after each
 * trigger, and setLoadedItemCount overrides it. The listener is taken from the adapter set on the
 * view when that adapter implements OnLoadMoreListener. Linear and staggered grid layouts use the
 * same trigger rule.
 */
package velvitro.reader.utils.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import util.AppUtils;

public class PaginationRecyclerView extends RecyclerView {

    public static final int pageSize = AppUtils.getSmallTouchTargetDp();
    public static final int prefetchSize = AppUtils.getTouchTargetDp();

    /**
     * This stays null unless an adapter implementing OnLoadMoreListener is set. A later adapter
     * that does not implement it leaves the earlier listener in place.
     */
    OnLoadMoreListener loadMoreListener;

    public PaginationRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts the items requested so far. It advances on every trigger, even when no listener is
     * set.
     */
    public int loadedItemCount = pageSize;

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

        int visibleItemCount = getLayoutManager().getChildCount();
        int totalItemCount = getLayoutManager().getItemCount();
        int firstVisibleItem;
        int lastVisibleItem;

        // a new page is requested once the list is scrolled to within three items of its end
        if (getLayoutManager() instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            lastVisibleItem = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            // Say pageSize is 20 and loadedItemCount is 20. The check passes once the last visible
            // position exceeds 17 and the visible window reaches within three of the total.
            // loadedItemCount then becomes 40, so the same page is not requested again by further
            // scroll events, and the next trigger needs a position above 37.
            if (lastVisibleItem > loadedItemCount - 3 &&
                    visibleItemCount + firstVisibleItem >= totalItemCount - 3 &&
                    firstVisibleItem >= 0 &&
                    totalItemCount >= pageSize - 3) {
                if (loadMoreListener != null) {
                    // The second argument is loadedItemCount, the number of items already
                    // requested, which is the start offset of the page wanted.
                    loadMoreListener.onLoadMore(pageSize, loadedItemCount);
                }
                loadedItemCount += pageSize;
            }
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one position per span, so the lowest first and highest
            // last positions across spans are used. Other layout managers do not paginate.
            int[] firstPositions = ((StaggeredGridLayoutManager) getLayoutManager()).findFirstVisibleItemPositions(null);
            int[] lastPositions = ((StaggeredGridLayoutManager) getLayoutManager()).findLastVisibleItemPositions(null);
            firstVisibleItem = firstPositions[0];
            lastVisibleItem = lastPositions[0];
            for (int position : firstPositions) {
                firstVisibleItem = Math.min(firstVisibleItem, position);
            }
            for (int position : lastPositions) {
                lastVisibleItem = Math.max(lastVisibleItem, position);
            }
            // The same trigger rule as the linear case, applied to the merged span positions.
            if (lastVisibleItem > loadedItemCount - 3 &&
                    visibleItemCount + firstVisibleItem >= totalItemCount - 3 &&
                    firstVisibleItem >= 0 &&
                    totalItemCount >= pageSize - 3) {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(pageSize, loadedItemCount);
                }
                loadedItemCount += pageSize;
            }
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof OnLoadMoreListener) {
            loadMoreListener = (OnLoadMoreListener) adapter;
        }
    }

    /**
     * Overrides the requested-item count, which moves the threshold for the next trigger.
     */
    public void setLoadedItemCount(int loadedItemCount) {
        this.loadedItemCount = loadedItemCount;
    }


    public interface OnLoadMoreListener {
        /**
         * pageIndex receives the count of items requested before this page, not a page number.
         */
        void onLoadMore(int pageSize, int pageIndex);
    }
}
