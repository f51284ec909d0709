/*
 * Supplies one recommendation page per presenter item and caches the page fragments in a list.
 * notifyDataSetChanged resizes that list to the presenter's count and fills it with nulls.
 */
package app.recommended.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import presenter.RecommendedPresenter;

import velvitro.reader.recommended.view.recommendedPages.RecommendedPagesItemView;

public class RecommendedPagesAdapter extends FragmentStatePagerAdapter {

    private List<RecommendedPagesItemView> fragments = new ArrayList<>();
    private RecommendedPresenter model;

    public RecommendedPagesAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public void notifyDataSetChanged() {
        // setModel must have been called first. Until this runs the cache is empty, so getCount
        // reports zero pages.
        this.fragments = new ArrayList<>(Collections.<RecommendedPagesItemView>nCopies(model.getCount(), null));
        super.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Creates a page on first request; afterwards it pushes the current recommendation into
        // the cached page, so each position keeps its fragment across refreshes.
        if (this.fragments.get(position) == null) {
            RecommendedPagesItemView item = new RecommendedPagesItemView(model.getItem(position));
            this.fragments.set(position, item);
        } else {
            this.fragments.get(position).updateRecommendation(model.getItem(position));
        }
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, which tells the pager that every page has changed, so
        // it rebinds them after each notifyDataSetChanged.
        return -2;
    }

    public void setModel(RecommendedPresenter model) {
        this.model = model;
    }
}
