/*
 * Shows a full-screen pager of images from a URL array passed in the intent, with a horizontal
 * thumbnail strip kept in step with it. Three events funnel into onThumbnailSelected: a thumbnail
 * tap, the pager coming to rest, and a user drag of the strip ending on a snapped item. That
 * method highlights the thumbnail and moves the pager only when the pager's page differs.
 * currentIndex holds the starting page from saved state or the intent, and is updated whenever
 * either control settles; taps on an image page come back through onImageClicked and slide the
 * toolbar and strip out of view or back.
 */
package velvitro.reader.galleryImages.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.reader.panel.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import layout.BookshelfLayoutManager;

import velvitro.reader.galleryImages.view.adapters.GalleryRecyclerAdapter;

import recycler.GallerySnapHelper;

public class GalleryImageActivity extends BaseActivity implements GalleryRecyclerAdapter.OnThumbnailClickListener,
        GalleryImageItemFragment.OnImageClickListener {


    @BindView(R.id.gallery_viewpager)
    ViewPager galleryViewpager;

    @BindView(R.id.recycler_gallery_view)
    RecyclerView recyclerGalleryView;

    @BindView(R.id.index_text)
    TextView indexText;

    @BindView(R.id.toolbar_container)
    ConstraintLayout toolbarContainer;

    /**
     * Filled once in onCreate before setupGallery runs; the pager adapter reads it live for its
     * count and items, while the thumbnail adapter takes its own copy.
     */
    final List<String> urls = new ArrayList<>();

    private int currentIndex;
    private boolean shouldSyncPosition = true;
    private GalleryRecyclerAdapter thumbnailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_image);
        ButterKnife.bind(this);

        // Without the URL array the gallery is never set up, so the pager and strip stay empty.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("extras_gallery_urls")) {

            // The extra is cast to String[]; a value of any other type throws ClassCastException
            // here.
            urls.addAll(Arrays.asList((String[]) getIntent().getExtras().get("extras_gallery_urls")));

            // A saved index wins over the intent extra, so after recreation the pager reopens at
            // the page stored in onSaveInstanceState rather than the launch page.
            if (savedInstanceState != null) {
                currentIndex = savedInstanceState.getInt("extras_gallery_index", 0);
            } else {
                currentIndex = getIntent().getIntExtra("extras_gallery_index", 0);
            }

            setupGallery();
            updateIndexText(1, urls.size());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Uses the same key onCreate reads back, taking the pager's current page.
        outState.putInt("extras_gallery_index", galleryViewpager.getCurrentItem());

    }

    @OnClick(R.id.back_button)
    public void onViewClicked(View view) {

        if (view.getId() == R.id.back_button) {
            onBackPressed();
        }
    }

    @Override
    public void onThumbnailSelected(int position) {

        // Posted so the scroll and highlight run after pending layout, when the adapter's
        // findViewHolderForAdapterPosition has laid-out holders to find.
        recyclerGalleryView.post(() -> highlightThumbnail(position));

        // The pager's idle callback calls back into this method, so skipping the pager when it
        // already shows position keeps that from setting the page again.
        if (galleryViewpager.getCurrentItem() != position) {
            galleryViewpager.post(() -> setPagerItem(position));
        }
    }

    private void setPagerItem(int position) {
        // false jumps straight to the page with no smooth-scroll animation.
        galleryViewpager.setCurrentItem(position, false);
    }

    private void updateIndexText(int selectedPosition, int size) {
        // The counter is 1-based: page 0 of 5 shows as "1/5".
        indexText.setText(String.valueOf(selectedPosition)
                .concat("/")
                .concat(String.valueOf(size)));
    }

    @Override
    public void onImageClicked() {
        toggleToolbarVisibility();
    }

    private void highlightThumbnail(int position) {

        recyclerGalleryView.scrollToPosition(position);
        thumbnailAdapter.setSelectedPosition(position);
    }

    private void toggleToolbarVisibility() {
        // A translation of exactly 0 counts as shown: the toolbar then moves up by its own height
        // (to -120 for a 120px bar) and the strip moves down by its height. Any other value,
        // including one mid-animation, animates both back to 0.
        toolbarContainer.animate().translationY(toolbarContainer.getTranslationY() == 0 ? -toolbarContainer.getHeight() : 0).start();
        recyclerGalleryView.animate().translationY(recyclerGalleryView.getTranslationY() == 0 ? recyclerGalleryView.getHeight() : 0).start();
    }

    private void setupGallery() {

        final GallerySnapHelper snapHelper = new GallerySnapHelper();

        // Behaviour 0 is FragmentPagerAdapter's legacy BEHAVIOR_SET_USER_VISIBLE_HINT mode; each
        // page fragment is built from its index and URL.
        galleryViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), 0) {

            @Override
            public Fragment getItem(int position) {
                return GalleryImageItemFragment.newInstance(position, urls.get(position));
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });

        galleryViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page indices are 0-based, so one is added for the counter.
                updateIndexText(position+1, urls.size());
            }


            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

                // Syncing only when scrolling stops keeps the strip from being moved on every
                // intermediate state of a swipe.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    shouldSyncPosition = true;
                    currentIndex = galleryViewpager.getCurrentItem();
                    onThumbnailSelected(currentIndex);
                }
            }
        });

        final LinearLayoutManager linearLayoutManager = new BookshelfLayoutManager(GalleryImageActivity.this);

        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        thumbnailAdapter = new GalleryRecyclerAdapter(urls, this);
        recyclerGalleryView.setLayoutManager(linearLayoutManager);
        recyclerGalleryView.setAdapter(thumbnailAdapter);
        recyclerGalleryView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Set only by a user drag, so idle states reached from programmatic scrolls, such as
            // scrollToPosition in highlightThumbnail, do not feed back into onThumbnailSelected.
            private boolean isDragging = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isDragging = true;
                }

                if (isDragging && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isDragging = false;
                    // The thumbnail the snap helper settled on becomes the page to show.
                    currentIndex = snapHelper.getSnappedPosition();
                    onThumbnailSelected(currentIndex);
                }
            }
        });

        snapHelper.attachToRecyclerView(recyclerGalleryView);

        // Initial sync: highlights currentIndex's thumbnail and, when it is not 0, moves the pager
        // there, since a freshly adapted pager starts at page 0.
        onThumbnailSelected(currentIndex);
    }
}
