/*
 * Binds the views of the record detail layout to the fields of a RecordInfoFragment, routes taps
 * on fourteen of those views to fragment methods, and copies two boolean and three string
 * resources into fragment fields. All of this happens once, in the constructor, which must run
 * after the layout is inflated. unbind undoes it in three steps: it nulls the fragment's view
 * fields, detaches every listener through the views kept in this object, then drops those views. A
 * second unbind throws, because the first one clears target.
 */
package velvitro.reader.record.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.record.view.widget.PhysicalFrameView;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.TextViewWithValue;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

public class RecordInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views and the tap callbacks; unbind sets it to null, which is
   * how a repeated unbind is detected.
   */
  private RecordInfoFragment target;

  /**
   * Each viewXxx field holds a view that has a listener attached, so unbind can still reach it
   * after the matching fragment field has been nulled.
   */
  private View viewRating;

  private View viewIssueDates;

  private View viewDownload;

  private View viewPreview;

  private View viewLoan;

  private View viewShowAll;

  private View viewShowPhysical;

  private View viewShowPhysicalMagazine;

  private View viewShowMoreReview;

  private View viewAddReview;

  private View viewFollowAction;

  private View viewAuthor;

  private View viewShowPhysicalDescendants;

  /**
   * This is the only listener view with no matching fragment field, so this reference is the only
   * way unbind can detach its listener.
   */
  private View viewShowAllRss;

  /**
   * Lint flags the rating touch listener below because it consumes touches without calling
   * performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  public RecordInfoFragment_ViewBinding(RecordInfoFragment target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mGuideBottomButtons = Utils.findRequiredViewAsType(source, R.id.guide_bottom_buttons, "field 'mGuideBottomButtons'", Guideline.class);
    target.mDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.details_recycle_view, "field 'mDetailsRecyclerView'", RecyclerView.class);
    target.rvAssociatedExperiences = Utils.findRequiredViewAsType(source, R.id.rvAssociatedExperiences, "field 'rvAssociatedExperiences'", RecyclerView.class);
    target.mCarrouselImages = Utils.findRequiredViewAsType(source, R.id.carrousel_images, "field 'mCarrouselImages'", RecyclerView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ThumbnailImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
    target.mSubjectsRecyclerView = Utils.findRequiredViewAsType(source, R.id.subjetcs_recycle_view, "field 'mSubjectsRecyclerView'", RecyclerView.class);
    target.mAvailabilityRecyclerView = Utils.findRequiredViewAsType(source, R.id.copies_recycle_view, "field 'mAvailabilityRecyclerView'", RecyclerView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", AppCompatTextView.class);
    // The view is looked up once and reused three times: it is cast into the fragment field, kept
    // for unbind, and given the listener.
    View view = Utils.findRequiredView(source, R.id.rating, "field 'ratingBar' and method 'onClickRating'");
    target.ratingBar = Utils.castView(view, R.id.rating, "field 'ratingBar'", RatingBar.class);
    viewRating = view;
    // Every MotionEvent (down, move, up) is passed to onClickRating, and returning true consumes
    // it, so the RatingBar's own touch handling never runs and the bar cannot change its value by
    // itself.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        target.onClickRating(event);
        return true;
      }
    });
    target.ratingSummary = Utils.findRequiredViewAsType(source, R.id.rating_total, "field 'ratingSummary'", RatingBar.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.txtDownload = Utils.findRequiredViewAsType(source, R.id.txtDownload, "field 'txtDownload'", AppCompatTextView.class);
    // This button, btnShowPhysical, btnShowPhysicalMagazine and btnShowPhysicalDescendants all
    // call clickMoreBooks, so that method must use the passed View to tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.btnIssueDates, "field 'btnIssueDates' and method 'clickMoreBooks'");
    target.btnIssueDates = Utils.castView(view, R.id.btnIssueDates, "field 'btnIssueDates'", AppCompatTextView.class);
    viewIssueDates = view;
    // ButterKnife's DebouncingOnClickListener drops further taps until the main thread runs the
    // re-enable it posts, so a fast double tap reaches clickMoreBooks only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMoreBooks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDownload, "field 'btnDownload' and method 'onDownloadPreview'");
    target.btnDownload = Utils.castView(view, R.id.btnDownload, "field 'btnDownload'", AppCompatTextView.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadPreview(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPreview, "field 'btnPreview' and method 'onClickPreview'");
    target.btnPreview = Utils.castView(view, R.id.btnPreview, "field 'btnPreview'", ButtonView.class);
    viewPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPreview(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLoan, "field 'btnLoan' and method 'onClickLoan'");
    target.btnLoan = Utils.castView(view, R.id.btnLoan, "field 'btnLoan'", ButtonView.class);
    viewLoan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLoan(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowAll, "field 'btnShowAll' and method 'onClickShowAll'");
    target.btnShowAll = Utils.castView(view, R.id.btnShowAll, "field 'btnShowAll'", ButtonView.class);
    viewShowAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShowAll(v);
      }
    });
    target.iconBook = Utils.findRequiredViewAsType(source, R.id.iconBook, "field 'iconBook'", AppCompatImageView.class);
    target.mCarousel = Utils.findRequiredViewAsType(source, R.id.rvCarousel, "field 'mCarousel'", RecyclerView.class);
    target.carouselRss = Utils.findRequiredViewAsType(source, R.id.carousel_rss, "field 'carouselRss'", RecyclerRecordsView.class);
    target.constraintGroup = Utils.findRequiredViewAsType(source, R.id.constraintGroup, "field 'constraintGroup'", ConstraintLayout.class);
    target.wbFooter = Utils.findRequiredViewAsType(source, R.id.wbFooter, "field 'wbFooter'", WebView.class);
    target.physicalFrameView = Utils.findRequiredViewAsType(source, R.id.physicalFragment, "field 'physicalFrameView'", PhysicalFrameView.class);
    view = Utils.findRequiredView(source, R.id.btnShowPhysical, "field 'btnShowPhysical' and method 'clickMoreBooks'");
    target.btnShowPhysical = Utils.castView(view, R.id.btnShowPhysical, "field 'btnShowPhysical'", AppCompatTextView.class);
    viewShowPhysical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMoreBooks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowPhysicalMagazine, "field 'btnShowPhysicalMagazine' and method 'clickMoreBooks'");
    target.btnShowPhysicalMagazine = Utils.castView(view, R.id.btnShowPhysicalMagazine, "field 'btnShowPhysicalMagazine'", AppCompatTextView.class);
    viewShowPhysicalMagazine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMoreBooks(v);
      }
    });
    target.txtSubjects = Utils.findRequiredViewAsType(source, R.id.txtSubjects, "field 'txtSubjects'", AppCompatTextView.class);
    target.tvPromptLeaningExperience = Utils.findRequiredViewAsType(source, R.id.tvPromptLeaningExperience, "field 'tvPromptLeaningExperience'", AppCompatTextView.class);
    target.viewSeparate3 = Utils.findRequiredView(source, R.id.viewSeparate3, "field 'viewSeparate3'");
    target.carouselReview = Utils.findRequiredViewAsType(source, R.id.carousel_review, "field 'carouselReview'", RecyclerView.class);
    // onShowMoreReview takes no argument, so the tapped view is not forwarded.
    view = Utils.findRequiredView(source, R.id.bt_show_more, "field 'btnShowMoreReview' and method 'onShowMoreReview'");
    target.btnShowMoreReview = Utils.castView(view, R.id.bt_show_more, "field 'btnShowMoreReview'", AppCompatTextView.class);
    viewShowMoreReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowMoreReview();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_review, "field 'btnAddReview' and method 'onAddReview'");
    target.btnAddReview = Utils.castView(view, R.id.bt_add_review, "field 'btnAddReview'", AppCompatButton.class);
    viewAddReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddReview(v);
      }
    });
    target.valueReview = Utils.findRequiredViewAsType(source, R.id.label_value_review, "field 'valueReview'", TextViewWithValue.class);
    target.titleReview = Utils.findRequiredViewAsType(source, R.id.title_review, "field 'titleReview'", AppCompatTextView.class);
    target.valueRating = Utils.findRequiredViewAsType(source, R.id.label_value, "field 'valueRating'", TextViewWithValue.class);
    target.meanRating = Utils.findRequiredViewAsType(source, R.id.value_rating, "field 'meanRating'", AppCompatTextView.class);
    target.pb5 = Utils.findRequiredViewAsType(source, R.id.pb_5, "field 'pb5'", ProgressBar.class);
    target.pb4 = Utils.findRequiredViewAsType(source, R.id.pb_4, "field 'pb4'", ProgressBar.class);
    target.pb3 = Utils.findRequiredViewAsType(source, R.id.pb_3, "field 'pb3'", ProgressBar.class);
    target.pb2 = Utils.findRequiredViewAsType(source, R.id.pb_2, "field 'pb2'", ProgressBar.class);
    target.pb1 = Utils.findRequiredViewAsType(source, R.id.pb_1, "field 'pb1'", ProgressBar.class);
    // An optional lookup returns null when the layout has no such id, so value1 to value5 can be
    // null and the fragment must check them before use, unlike pb1 to pb5.
    target.value5 = Utils.findOptionalViewAsType(source, R.id.value_5, "field 'value5'", AppCompatTextView.class);
    target.value4 = Utils.findOptionalViewAsType(source, R.id.value_4, "field 'value4'", AppCompatTextView.class);
    target.value3 = Utils.findOptionalViewAsType(source, R.id.value_3, "field 'value3'", AppCompatTextView.class);
    target.value2 = Utils.findOptionalViewAsType(source, R.id.value_2, "field 'value2'", AppCompatTextView.class);
    target.value1 = Utils.findOptionalViewAsType(source, R.id.value_1, "field 'value1'", AppCompatTextView.class);
    target.separator1 = Utils.findRequiredView(source, R.id.separator_1, "field 'separator1'");
    target.separator2 = Utils.findRequiredView(source, R.id.separator_2, "field 'separator2'");
    target.layoutRating = Utils.findRequiredView(source, R.id.rating_summary, "field 'layoutRating'");
    target.layoutReview = Utils.findRequiredView(source, R.id.review_summary, "field 'layoutReview'");
    view = Utils.findRequiredView(source, R.id.btFollowAction, "field 'btFollowAction' and method 'onClickFollowAction'");
    target.btFollowAction = Utils.castView(view, R.id.btFollowAction, "field 'btFollowAction'", AppCompatButton.class);
    viewFollowAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowAction(v);
      }
    });
    target.linearLayoutAuthor = Utils.findRequiredViewAsType(source, R.id.lyAuthor, "field 'linearLayoutAuthor'", LinearLayoutCompat.class);
    // The author label uses the fragment's generic onClick handler.
    view = Utils.findRequiredView(source, R.id.txtAuthor, "field 'txtAuthor' and method 'onClick'");
    target.txtAuthor = Utils.castView(view, R.id.txtAuthor, "field 'txtAuthor'", AppCompatTextView.class);
    viewAuthor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleCarousel = Utils.findRequiredViewAsType(source, R.id.title_rss, "field 'titleCarousel'", AppCompatTextView.class);
    target.carouselView = Utils.findRequiredView(source, R.id.carousel_rss_layout, "field 'carouselView'");
    view = Utils.findRequiredView(source, R.id.btnShowPhysicalDescendants, "field 'btnShowPhysicalDescendants' and method 'clickMoreBooks'");
    target.btnShowPhysicalDescendants = Utils.castView(view, R.id.btnShowPhysicalDescendants, "field 'btnShowPhysicalDescendants'", AppCompatTextView.class);
    viewShowPhysicalDescendants = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMoreBooks(v);
      }
    });
    target.numChildrenRss = Utils.findRequiredViewAsType(source, R.id.label_num_items, "field 'numChildrenRss'", TextViewWithValue.class);
    // Only the tap is bound here; the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.button_show_all, "method 'onClickRss'");
    viewShowAllRss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRss(v);
      }
    });

    // Resources come from the inflated view's context, so they resolve against that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.isBouncerActive = res.getBoolean(R.bool.bouncer);
    target.hasRecordCopyAvailable = res.getBoolean(R.bool.hasRecordCopyAvailable);
    target.mTitleApp = res.getString(R.string.CATALOG_TITLE);
    target.mEmptyLabel = res.getString(R.string.STRING_HOLD_LABEL_EMPTY);
    target.appName = res.getString(R.string.app_name_branding);
  }

  @Override
  public void unbind() {
    // Copying target locally lets the field be cleared first, so a second call fails with
    // IllegalStateException instead of a NullPointerException.
    RecordInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields keeps the fragment from holding a view hierarchy it no longer shows;
    // any later access to them sees null.
    target.mGuideBottomButtons = null;
    target.mDetailsRecyclerView = null;
    target.rvAssociatedExperiences = null;
    target.mCarrouselImages = null;
    target.imgCover = null;
    target.txtTitle = null;
    target.mSubjectsRecyclerView = null;
    target.mAvailabilityRecyclerView = null;
    target.txtDescription = null;
    target.ratingBar = null;
    target.ratingSummary = null;
    target.mLoadingView = null;
    target.scrollView = null;
    target.txtDownload = null;
    target.btnIssueDates = null;
    target.btnDownload = null;
    target.btnPreview = null;
    target.btnLoan = null;
    target.btnShowAll = null;
    target.iconBook = null;
    target.mCarousel = null;
    target.carouselRss = null;
    target.constraintGroup = null;
    target.wbFooter = null;
    target.physicalFrameView = null;
    target.btnShowPhysical = null;
    target.btnShowPhysicalMagazine = null;
    target.txtSubjects = null;
    target.tvPromptLeaningExperience = null;
    target.viewSeparate3 = null;
    target.carouselReview = null;
    target.btnShowMoreReview = null;
    target.btnAddReview = null;
    target.valueReview = null;
    target.titleReview = null;
    target.valueRating = null;
    target.meanRating = null;
    target.pb5 = null;
    target.pb4 = null;
    target.pb3 = null;
    target.pb2 = null;
    target.pb1 = null;
    target.value5 = null;
    target.value4 = null;
    target.value3 = null;
    target.value2 = null;
    target.value1 = null;
    target.separator1 = null;
    target.separator2 = null;
    target.layoutRating = null;
    target.layoutReview = null;
    target.btFollowAction = null;
    target.linearLayoutAuthor = null;
    target.txtAuthor = null;
    target.titleCarousel = null;
    target.carouselView = null;
    target.btnShowPhysicalDescendants = null;
    target.numChildrenRss = null;

    // Listeners are removed through the saved views because the fragment fields are already null;
    // each anonymous listener captures target, so removing it breaks the reference from the views
    // back to the fragment.
    viewRating.setOnTouchListener(null);
    viewIssueDates.setOnClickListener(null);
    viewDownload.setOnClickListener(null);
    viewPreview.setOnClickListener(null);
    viewLoan.setOnClickListener(null);
    viewShowAll.setOnClickListener(null);
    viewShowPhysical.setOnClickListener(null);
    viewShowPhysicalMagazine.setOnClickListener(null);
    viewShowMoreReview.setOnClickListener(null);
    viewAddReview.setOnClickListener(null);
    viewFollowAction.setOnClickListener(null);
    viewAuthor.setOnClickListener(null);
    viewShowPhysicalDescendants.setOnClickListener(null);
    viewShowAllRss.setOnClickListener(null);
    // Dropping the saved views leaves this binding object holding nothing.
    viewRating = null;
    viewIssueDates = null;
    viewDownload = null;
    viewPreview = null;
    viewLoan = null;
    viewShowAll = null;
    viewShowPhysical = null;
    viewShowPhysicalMagazine = null;
    viewShowMoreReview = null;
    viewAddReview = null;
    viewFollowAction = null;
    viewAuthor = null;
    viewShowPhysicalDescendants = null;
    viewShowAllRss = null;
  }
}
