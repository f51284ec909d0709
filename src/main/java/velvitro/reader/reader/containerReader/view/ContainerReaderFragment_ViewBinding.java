/*
 * Connects a ContainerReaderFragment to its layout and resources by assigning its view fields from
 * the root view, attaching a long-click listener and copying flags, pixel sizes and labels. Each
 * required lookup throws, naming the field, when an id is missing or has another type. unbind may
 * run only once per binding: it clears the view fields and the listener and leaves the resource
 * values in place.
 */
package velvitro.reader.reader.containerReader.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import es.velvitro.cra.R;

import velvitro.reader.reader.navigationBar.view.NavigationBarView;
import velvitro.reader.reader.readerTts.view.ReaderTTSItemView;
import velvitro.reader.reader.selectedText.view.widget.WidgetSelectedTextView;
import velvitro.reader.utils.widgets.ImageViewLoading;

public class ContainerReaderFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, which uses the null value to reject a second unbind.
     */
    private ContainerReaderFragment target;
    /**
     * Kept only so unbind can remove the long-click listener from this view.
     */
    private View containerView;

    public ContainerReaderFragment_ViewBinding(final ContainerReaderFragment containerReaderFragment, View view) {
        this.target = containerReaderFragment;
        containerReaderFragment.mNavigationBarView = Utils.findRequiredViewAsType(view, R.id.nav_bar, "field 'mNavigationBarView'", NavigationBarView.class);
        containerReaderFragment.mWidgetSelectedText = Utils.findRequiredViewAsType(view, R.id.widget_selected_word, "field 'mWidgetSelectedText'", WidgetSelectedTextView.class);
        containerReaderFragment.mImageViewLoading = Utils.findRequiredViewAsType(view, R.id.cover_image, "field 'mImageViewLoading'", ImageViewLoading.class);
        // The same view is both the FrameLayout field and the long-click source. The description
        // names both, so a failed lookup reports each use.
        View containerReaderItem = Utils.findRequiredView(view, R.id.container_reader_item, "field 'mContainerFrameLayout' and method 'onLongClick'");
        containerReaderFragment.mContainerFrameLayout = Utils.castView(containerReaderItem, R.id.container_reader_item, "field 'mContainerFrameLayout'", FrameLayout.class);
        this.containerView = containerReaderItem;
        // Passes long clicks to the fragment's onLongClick, and its return value decides whether
        // the event counts as consumed.
        containerReaderItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view2) {
                return containerReaderFragment.onLongClick(view2);
            }
        });
        containerReaderFragment.mReadiumBookmark = Utils.findRequiredViewAsType(view, R.id.readium_bookmark, "field 'mReadiumBookmark'", AppCompatImageView.class);
        containerReaderFragment.mContainerReaderPageInfo = Utils.findRequiredViewAsType(view, R.id.container_reader_page_info, "field 'mContainerReaderPageInfo'", TextView.class);
        containerReaderFragment.mContainerReaderPageProgress = Utils.findRequiredViewAsType(view, R.id.container_reader_page_progress, "field 'mContainerReaderPageProgress'", TextView.class);
        containerReaderFragment.mMotionToggle = Utils.findRequiredViewAsType(view, R.id.motion_container_reader, "field 'mMotionToggle'", MotionLayout.class);
        containerReaderFragment.mReaderTTSItemView = Utils.findRequiredViewAsType(view, R.id.reader_tts_item, "field 'mReaderTTSItemView'", ReaderTTSItemView.class);
        containerReaderFragment.viewDivider = Utils.findRequiredView(view, R.id.viewDivider, "field 'viewDivider'");
        containerReaderFragment.toolbarShadow = Utils.findRequiredView(view, R.id.toolbar_shadow, "field 'toolbarShadow'");
        containerReaderFragment.container_reader_loading_view = Utils.findRequiredViewAsType(view, R.id.container_reader_loading_view, "field 'container_reader_loading_view'", ConstraintLayout.class);
        containerReaderFragment.clProgressInfo = Utils.findRequiredViewAsType(view, R.id.clProgressInfo, "field 'clProgressInfo'", ConstraintLayout.class);
        containerReaderFragment.loadingView = Utils.findRequiredViewAsType(view, R.id.progressbar_loading, "field 'loadingView'", FrameLayout.class);
        // Resource values are read from the root view's context.
        Context context = view.getContext();
        Resources resources = context.getResources();
        containerReaderFragment.showWidgetText = resources.getBoolean(R.bool.showWidgetText);
        // These are pixel sizes; getDimensionPixelSize rounds the dimension to whole pixels.
        containerReaderFragment.navigationHeight = resources.getDimensionPixelSize(R.dimen.dimen_navigation_bar_reader_height);
        containerReaderFragment.bookmarkTranslationHide = resources.getDimensionPixelSize(R.dimen.dimen_readium_bookmark_image_translation_hide);
        containerReaderFragment.bookmarkTranslationShow = resources.getDimensionPixelSize(R.dimen.dimen_readium_bookmark_image_translation_show);
        // Two progress labels are bound, one for EPUB and one for PDF.
        containerReaderFragment.mEpubProgressLabel = resources.getString(R.string.STRING_READER_LABEL_COUNT_PROGRESS);
        containerReaderFragment.mPdfProgressLabel = resources.getString(R.string.STRING_READER_LABEL_LEFT_PROGRESS);
    }

    @Override
    public void unbind() {
        ContainerReaderFragment target = this.target;
        // A second call throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are cleared; showWidgetText, the pixel sizes and the labels keep their
        // values.
        target.mNavigationBarView = null;
        target.mWidgetSelectedText = null;
        target.mImageViewLoading = null;
        target.mContainerFrameLayout = null;
        target.mReadiumBookmark = null;
        target.mContainerReaderPageInfo = null;
        target.mContainerReaderPageProgress = null;
        target.mMotionToggle = null;
        target.mReaderTTSItemView = null;
        target.viewDivider = null;
        target.toolbarShadow = null;
        target.container_reader_loading_view = null;
        target.clProgressInfo = null;
        target.loadingView = null;

        // Removes the listener so the container view no longer calls into the fragment.
        containerView.setOnLongClickListener(null);
        containerView = null;
    }
}
