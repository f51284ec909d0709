/*
 * Shows one titled row that holds a nested horizontal carousel of BookSummary items. Each holder
 * builds its own RecordCarouselAdapter in the constructor, and setItems passes the list straight
 * to it. The navigate-to header is hidden for every row.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.review.BookSummary;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import layout.BookshelfLayoutManager;

import recorddetail.RecordDetailPresenter;

import recordadapter.RecordCarouselAdapter;
import recordadapter.RecordClickListener;
import es.velvitro.cra.R;

public class TypeCarouselRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtTitle)
    AppCompatTextView recordTitle;
    @BindView(R.id.rvCarousel)
    RecyclerView rvCarousel;
    @BindView(R.id.navigate_to_header)
    View navigateToView;

    @BindString(R.string.STRING_NAVIGATE_TO_LABEL)
    String strNavigateTo;

    private final RecordCarouselAdapter adapter;

    public TypeCarouselRowViewHolder(View view, RecordClickListener recordHolderPresenter) {
        super(view);
        ButterKnife.bind(this, view);

        // The listener is cast to RecordDetailPresenter, so passing any other RecordClickListener
        // throws ClassCastException here.
        adapter = new RecordCarouselAdapter((RecordDetailPresenter) recordHolderPresenter);

        rvCarousel.setLayoutManager(new BookshelfLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        // The layout manager is set before the adapter, so the carousel can lay out as soon as
        // items arrive.
        rvCarousel.setAdapter(adapter);

        navigateToView.setVisibility(View.GONE);
    }

    public void setItems(List<BookSummary> items) {
        adapter.setItems(items);
    }

    public void setRecordTitle(String title) {
        recordTitle.setText(title);
    }
}
