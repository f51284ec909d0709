/*
 * Shows the detail screen for one catalogue record and turns the user's taps on it into presenter
 * or navigator calls. onAttach reads the record, its id, the RSS data and the auto-open flag from
 * the parent fragment's arguments, and takes the parent as the RecordNavigator. onCreateView binds
 * the views, builds a RecordDetailPresenter and starts loadRecord; the presenter then calls back
 * methods such as showTitle, showCover, showRatingSummary, setReviews and showRssChildren, which
 * fill the screen. Fields such as record, reviews, rssRecord and the physical-copy lists hold what
 * those callbacks delivered, so that later clicks can use it. Phones get a cover guideline that a
 * double tap moves; tablets get a guideline that follows scrolling up to a threshold measured
 * after the recommendations load.
 */
package velvitro.reader.record.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindBool;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import kotlin.Unit;

import util.AppUtils;
import app.util2.AppPreferences;

import java.net.URI;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.review.RatingSummary;
import app.review.Review;
import app.review.RecordDetails;

import app.intents.BrowserIntent;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.reader4.BaseFragment;
import es.velvitro.cra.R;
import velvitro.reader.base.view.App;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.record.view.widget.PhysicalFrameView;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.TextViewWithValue;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

import app.reader.contracts.PhysicalSelectionListener;
import app.reader.contracts.RecordNavigator;

import app.reader.panel.UserListsSheet;

import app.data.SessionStore;

import app.core.http.CookieHelper;
import app.ui.report.ReportIssueLauncher;
import app.review2.ReviewLauncher;
import app.records.model.RecordAdapterModel;
import app.rss.RssItem;
import app.model2.Product;
import app.ui3.DoubleClickListener;
import follow.FollowedAuthor;
import gallery.GalleryIntent;
import app.analytics2.AnalyticsTracker;
import rss.RecordItem;
import format.IconFormat;
import app.analytics3.ScreenType;
import layout.BookshelfLayoutManager;
import com.google.android.flexbox.FlexboxLayoutManager;
import recorddetail.RecordDetailPresenter;
import kotlin.jvm.functions.Function1;
import velvitro.reader.mapper.RecordMappersKt;
import velvitro.reader.main.model.network.response.MenuItem2;
import app.di.ServiceLocator;

/**
 * Implements PhysicalSelectionListener because it passes itself to physicalFrameView.bindItems and
 * navigator.showPhysicalItems, which report a chosen library back through onLibrarySelected.
 */
public class RecordInfoFragment extends BaseFragment implements PhysicalSelectionListener {

    /**
     * Static, so every instance shares one SessionStore; onCreateOptionsMenu reads its reader
     * settings to decide whether the report action is shown.
     */
    public static SessionStore accountManager;

    static {
        // getValue() resolves the lazy holder at once, when the class is first loaded, so the
        // ServiceLocator must already be able to supply SessionStore by then.
        accountManager = ServiceLocator.injectLazy(SessionStore.class).getValue();
    }

    @BindString(R.string.appName) String mTitleApp;
    @BindString(R.string.not_reviews_message) String mEmptyLabel;

    @BindView(R.id.carousel_layout) View carouselView;

    @BindView(R.id.constr_group) ConstraintLayout constraintGroup;
    @BindView(R.id.rating_layout) View layoutRating;
    @BindView(R.id.review_layout) View layoutReview;
    @BindView(R.id.separator1) View separator1;
    @BindView(R.id.separator2) View separator2;
    @BindView(R.id.reviews_list) RecyclerView carouselReview;
    @BindView(R.id.website) WebView wbFooter;
    @BindView(R.id.value_rating) TextViewWithValue valueRating;
    @BindView(R.id.value_review) TextViewWithValue valueReview;
    @BindView(R.id.title_review) AppCompatTextView titleReview;

    @BindView(R.id.txt_title) AppCompatTextView txtTitle;
    @BindView(R.id.txt_description) AppCompatTextView txtDescription;
    @BindView(R.id.txt_author) AppCompatTextView txtAuthor;
    @BindView(R.id.txt_subjects) AppCompatTextView txtSubjects;
    @BindView(R.id.linear_layout_author) LinearLayoutCompat linearLayoutAuthor;

    @BindView(R.id.btnDownload) AppCompatTextView btnDownload;
    @BindView(R.id.txtDownload) AppCompatTextView txtDownload;

    @BindView(R.id.record_cover) ThumbnailImageView imgCover;
    @BindView(R.id.btnShowPhysical) AppCompatTextView btnShowPhysical;
    @BindView(R.id.btnShowPhysicalMagazine) AppCompatTextView btnShowPhysicalMagazine;
    @BindView(R.id.btnShowPhysicalDescendants) AppCompatTextView btnShowPhysicalDescendants;

    @BindView(R.id.btnShowAll) ButtonView btnShowAll;
    @BindView(R.id.titleCarousel) AppCompatTextView titleCarousel;
    @BindView(R.id.numChildrenRss) TextViewWithValue numChildrenRss;
    @BindView(R.id.carousel_rss_layout) RecyclerRecordsView carouselRss;

    @BindView(R.id.btnShowMoreReview) AppCompatTextView btnShowMoreReview;
    @BindView(R.id.btnAddReview) AppCompatButton btnAddReview;
    @BindView(R.id.btnPreview) ButtonView btnPreview;
    @BindView(R.id.btnLoan) ButtonView btnLoan;
    @BindView(R.id.loadingBar) View mLoadingView;

    @BindView(R.id.view_separate3) View viewSeparate3;
    @BindView(R.id.rv_details) RecyclerView mDetailsRecyclerView;
    @BindView(R.id.rv_availability) RecyclerView mAvailabilityRecyclerView;
    @BindView(R.id.rv_Subjects) RecyclerView mSubjectsRecyclerView;
    @BindView(R.id.rvAssociatedExperiences) RecyclerView rvAssociatedExperiences;
    @BindView(R.id.rvCarousel) RecyclerView mCarousel;
    @BindView(R.id.rvCarrouselImages) RecyclerView mCarrouselImages;
    @BindView(R.id.scrollView) NestedScrollView scrollView;

    @BindView(R.id.star_rating) RatingBar ratingSummary;
    @BindView(R.id.tv_mean_rating) AppCompatTextView meanRating;
    @BindView(R.id.value_1) AppCompatTextView value1;
    @BindView(R.id.value_2) AppCompatTextView value2;
    @BindView(R.id.value_3) AppCompatTextView value3;
    @BindView(R.id.value_4) AppCompatTextView value4;
    @BindView(R.id.value_5) AppCompatTextView value5;
    @BindView(R.id.pb1) ProgressBar pb1;
    @BindView(R.id.pb2) ProgressBar pb2;
    @BindView(R.id.pb3) ProgressBar pb3;
    @BindView(R.id.pb4) ProgressBar pb4;
    @BindView(R.id.pb5) ProgressBar pb5;
    @BindView(R.id.ratingBar) RatingBar ratingBar;

    @BindView(R.id.physicalFrameView) PhysicalFrameView physicalFrameView;
    @BindView(R.id.record_icon_book) AppCompatImageView iconBook;

    @BindView(R.id.tvPromptLeaningExperience) AppCompatTextView tvPromptLeaningExperience;

    @BindView(R.id.guide_bottom_buttons) Guideline mGuideBottomButtons;
    /**
     * When this resource flag is true, openLink sends ordinary links through the library's bouncer
     * page instead of opening them directly.
     */
    @BindBool(R.bool.isBouncerActive) boolean isBouncerActive;
    @BindView(R.id.btnFollowAction) AppCompatButton btFollowAction;
    @BindView(R.id.btnIssueDates) AppCompatTextView btnIssueDates;

    @BindString(R.string.appName) String appName;

    /**
     * onDetailsLoaded shows the availability list only when this flag and the presenter's
     * hasAvailability are both true.
     */
    @BindBool(R.bool.hasRecordCopyAvailable) boolean hasRecordCopyAvailable;


    /**
     * Set only by showPhysicalCopies when it gets a non-empty list; it stays null otherwise.
     * onLibrarySelected and clickMoreBooks read it.
     */
    private List<RecordDetails.HoldEntry> physicalRecords;
    private List<RecordDetails.PhysicalFascicle> magazineRecords;
    private List<RecordDetails.ChildRecord> descendantRecords;
    private View rootView;
    /**
     * Phone-only starting offset of R.id.guideline in pixels (45% of screen height). The cover
     * double tap returns to this value or adds to it.
     */
    private int guidelineBegin;
    /**
     * Set only on tablets running API 23 or later; onScrollChanged moves it while the page
     * scrolls.
     */
    private Guideline tabletGuideline;
    /**
     * Cloned from constraintGroup on the first double tap and reused afterwards, so later toggles
     * edit the same set.
     */
    private ConstraintSet constraintSet;
    private String coverUrl;
    private List<Review> reviews;
    private boolean coverExpanded = false;
    private AutoTransition sceneTransition;
    /**
     * Read from the parent's "bundle_auto_open" argument. When true, onRecordLoaded and onAutoOpen
     * open the content without waiting for a tap.
     */
    private boolean autoOpen = false;
    /**
     * Parcelable RSS description from the parent's arguments. loadRecord, showRssRecord,
     * showBottomButtons and the carousel clicks read it, and it may be null.
     */
    private RecordItem rssRecordInfo;
    /**
     * Parent RSS model that showRssRecord builds or showRssChildren receives. The cover click and
     * "show all" pass it to the options dialog.
     */
    private RecordAdapterModel rssRecord;
    /**
     * Null until onCreateOptionsMenu runs; refreshOptionsMenu checks for that before touching the
     * favorite icon.
     */
    private Menu menu;
    private boolean isFavorite;
    private Product record;
    /**
     * The constructor starts it as an empty list, but onAttach overwrites it with the parent's
     * argument, which can be null. showBottomButtons branches on that null.
     */
    private List<RssItem> rssChildren;
    private RecordNavigator navigator;
    private RecordDetailPresenter presenter;
    private String recordId;
    private boolean issueDatesEnabled = false;
    /**
     * isBusy returns this flag and the author click checks it; nothing in this class assigns it
     * after the initializer.
     */
    private boolean busy = false;
    /**
     * Acts as a gate for the follow button. A tap clears it, and only setFollowingAuthor sets it
     * again, so further taps do nothing until the presenter reports back.
     */
    private Boolean isFollowingAuthor = Boolean.FALSE;
    private UserListsSheet addToListDialog;
    /**
     * Visit id from the parent's arguments, passed unchanged to every load call in loadRecord.
     */
    private String registerVisitId;
    /**
     * Reused between shares. buildShareText overwrites its three keys each time, so a key keeps
     * its old value only if a put throws before reaching it.
     */
    final HashMap<String,String> shareParams = new HashMap<>();
    /**
     * Single backing list for the RSS carousel; showRssRecord and showRssChildren both clear it
     * and refill it.
     */
    private final List<RecordAdapterModel> rssItems = new ArrayList<>();
    private AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);

    /**
     * Defaults keep coverUrl comparable in showCover and rssChildren non-null until onAttach
     * replaces them.
     */
    public RecordInfoFragment() {
        rssChildren = new ArrayList<>();
        coverUrl = "";
    }

    /**
     * Takes no arguments; all record data comes from the parent fragment's arguments in onAttach.
     */
    public static RecordInfoFragment newInstance() {
        return new RecordInfoFragment();
    }

    /**
     * Treats menu item 1 as the favorite action and picks the filled or the outline icon from
     * isFavorite. The size check skips menus with fewer than two items.
     */
    private void updateFavoriteIcon() {
        if (menu.size() > 1) {
            menu.getItem(1).setIcon(isFavorite ? R.drawable.i_favorite_black_24 : R.drawable.i_favorite_header_24);
        }
    }

    /**
     * Picks one of three load paths in order. The RSS path needs a non-empty feed URL and feed
     * name, a non-null recordId and a children list that is non-null but empty. Otherwise a
     * parcelled Product is bound directly. Otherwise the record is fetched by id, from the field
     * or from this fragment's own "bundler_record_id" argument. Example: arguments that carry only
     * an id and no record or RSS data take the third path.
     */
    private void loadRecord() {
        if ( rssRecordInfo != null && rssRecordInfo.getFeedUrl() != null && recordId != null && !rssRecordInfo.getFeedUrl().isEmpty() && !rssRecordInfo.getFeedName().isEmpty() && rssRecordInfo.getChildren() != null && rssRecordInfo.getChildren().isEmpty()) {
            presenter.loadRssRecord(recordId, rssRecordInfo.getFeedUrl(), rssRecordInfo.getFeedName(), rssRecordInfo.getCoverUrl(), rssRecordInfo.getRecordType(), rssRecordInfo.getChildren(), rssRecordInfo.isAvailable(), registerVisitId);
        } else if (record != null) {
            presenter.bindAndOpen(record, registerVisitId);
        } else if (recordId != null ||  getArguments() != null) {
            presenter.loadRecordWithReferrer(recordId != null ? recordId : getArguments().getString("bundler_record_id"), registerVisitId);
        }
    }

    private void handleLinkClick(String linkText) {
        // Captures the last run of digits in the text, because the lookahead rejects any match
        // with a digit after it. For example, "record 123 page 4" yields "4" and "catalog/98765"
        // yields "98765".
        Pattern pattern = Pattern.compile("(\\d+)(?!.*\\d)");
        Matcher m = pattern.matcher(linkText);
        // Any link containing a digit opens as a record screen; only links without digits that
        // contain "http" go to the browser. Other links do nothing.
        if (m.find()) {
            String id = m.group();
            navigator.openRecordScreen(id);
        } else if (linkText.contains("http")) {
            new BrowserIntent(linkText).open();
        }
    }

    private void openInWebView(String title, String url) {
        try {
            // URI.create is called only to validate the URL. A malformed one throws, and the catch
            // shows the open error instead of opening the viewer.
            URI.create(url);
            // record must be non-null here; otherwise the NullPointerException also ends in the
            // catch below.
            boolean isLearningExperience = record.getTypeInfo() !=  null && record.getTypeInfo().isLearningExperience();
            navigator.openViewer(title, url, record.getDescription(), isLearningExperience);
        }
        catch (Exception e) {
            navigator.showOpenBookError();
        }
    }

    private void refreshOptionsMenu() {
        if (menu != null) {
            // The icon change goes through runOnUi, the same route showGenericError and setReviews
            // use for view updates.
            runOnUi(this::updateFavoriteIcon);
        }
    }

    @Override
    public void showIncompatibleDownload() {
        showDialog(-1, R.string.FREE_DOWNLOAD_NOT_COMPATIBLE, R.string.REUSABLE_KEY_ACCEPT, (DialogInterface dialog, int which) -> dismissIncompatibleDialog(dialog, which));
    }

    private static void dismissIncompatibleDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onPreviewError(String messageRecord) {
        // A resource flag decides the outcome: either the preview button is hidden or the error
        // message is shown.
        if (getResources().getBoolean(R.bool.hidePreviewButtonOnError)) {
            runOnUi(this::hidePreviewButton);
        } else {
            showMessage(messageRecord);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps repeated calls from stacking duplicate items before the inflate.
        menu.clear();
        inflater.inflate((R.menu.toolbar_record_title), menu);
        // Sharing is offered only to logged-in users. Reporting needs reader settings to exist
        // with the report flag set.
        menu.findItem(R.id.action_shared).setVisible(presenter.isLoggedIn());
        menu.findItem(R.id.action_report).setVisible(accountManager.getReaderSettings() != null && accountManager.getReaderSettings().getShowReportIssueButton());
        this.menu = menu;
        // The menu is stored and then refreshed because setFavorite may have run before the menu
        // existed, and its icon change was skipped then.
        refreshOptionsMenu();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_record_info, container, false);
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);
        setTitleAndShow("");
        // Replaces the presenter built in onAttach with one given the activity; every later call
        // in this class uses this instance.
        presenter = new RecordDetailPresenter(this, navigator, activity);
        if (!AppUtils.isTablet()) {
            // 45% of the screen height, rounded. For example, a 2000 px tall screen gives a 900 px
            // guideline offset.
            guidelineBegin = (int) Math.round(App.getScreenHeight()*0.45);
            Guideline guideline = rootView.findViewById(R.id.guideline);
            if (guideline != null) {
                guideline.setGuidelineBegin(guidelineBegin);
                setupCoverClick();
            }
        } else {
            // View.setOnScrollChangeListener exists only from API 23, so older tablets get no
            // scroll-following guideline.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tabletGuideline = rootView.findViewById(R.id.guideTablet);
                setupScrollListener();
            }
            // Forces the root view to full screen width on tablets. The listener removes itself
            // only after it has had to change the width; while the widths already match it stays
            // registered and checks again on each layout.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (rootView.getMeasuredWidth() != App.getScreenWidth()) {
                                // The cast needs the container to supply FrameLayout.LayoutParams;
                                // any other parent type throws ClassCastException here.
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)rootView.getLayoutParams();
                                layoutParams.width = App.getScreenWidth();
                                rootView.setLayoutParams(layoutParams);
                                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
        }

        analytics.trackEvent("EVENT_BOOK_RECORD");

        setupCoverClick();

        // Loading starts last because the presenter and the bound views it calls back into must
        // already exist.
        loadRecord();

        // A non-empty label from the configuration response wins; an empty one falls back to the
        // string resource.
        tvPromptLeaningExperience.setText(AppPreferences.getInstance().getConfigurationResponse().getExploreExperiencesButtonLabel().isEmpty() ? getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCE) : AppPreferences.getInstance().getConfigurationResponse().getExploreExperiencesButtonLabel());

        return rootView;
    }

    /**
     * Replaces a URLSpan with a ClickableSpan over the same range and flags, so the click goes to
     * handleLinkClick. The range and flags are read before the old span is removed, because they
     * cannot be read afterwards.
     */
    protected void replaceUrlSpan(SpannableStringBuilder strBuilder, final URLSpan urlSpan) {
        int start = strBuilder.getSpanStart(urlSpan);
        int end = strBuilder.getSpanEnd(urlSpan);
        int flags = strBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                handleLinkClick(urlSpan.getURL());
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(urlSpan);
    }

    @Override
    public void showAuthorWithFollow(String author) {
        // Compares case-insensitively so the same name is not set again. author must be non-null,
        // because isEmpty is called on it below.
        if (!txtAuthor.getText().toString().equalsIgnoreCase(author)) {
            txtAuthor.setText(author);
        }
        if (author.isEmpty()) {
            btFollowAction.setVisibility(View.GONE);
        } else {
            // Posted so that the group, the author text and the button have been measured before
            // isWideLayout compares their widths.
            constraintGroup.post(this::updateFollowButtonLayout);
        }
    }

    @Override
    public void showAuthor(String author) {
        if (!txtAuthor.getText().toString().equalsIgnoreCase(author)) {
            txtAuthor.setText(author);
        }
        btFollowAction.setVisibility(View.GONE);
    }

    @Override
    public void showPhysicalCopies(RecordDetails recordDetails) {
        // Only non-empty lists change anything; a null or empty list leaves earlier fields and
        // visibility as they were. The physical "see more" button appears only above three
        // entries, so four entries show it and three do not.
        if (recordDetails.getHoldEntries() != null && recordDetails.getHoldEntries().size() > 0) {
            physicalRecords = recordDetails.getHoldEntries();
            physicalFrameView.setVisibility(View.VISIBLE);
            btnShowPhysical.setVisibility(recordDetails.getHoldEntries().size() > 3 ? View.VISIBLE : View.GONE);
            physicalFrameView.bindItems(physicalRecords, this);
        }

        if (recordDetails.getPhysicalFascicles() != null && recordDetails.getPhysicalFascicles().size() > 0) {
            magazineRecords = recordDetails.getPhysicalFascicles();
            btnShowPhysicalMagazine.setVisibility(View.VISIBLE);
        }

        if (recordDetails.getUpperLevelRecords() != null && recordDetails.getUpperLevelRecords().size() > 0) {
            descendantRecords = recordDetails.getUpperLevelRecords();
            btnShowPhysicalDescendants.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onRecordLoaded(Product record) {
        this.record = record;
        // On auto-open, a learning experience opens straight from the record footer; any other
        // type goes through openReaderOrLogin. record.getTypeInfo() must be non-null on this path.
        if (autoOpen) {
            if (record.getTypeInfo().isLearningExperience()) {
                showProgress();
                presenter.addNote(ScreenType.RECORD_SCREEN.getTypeRegister());
                presenter.openLearningExperience(this.record.getFooter());
            } else {
                openReaderOrLogin();
            }
        }
    }

    @Override
    public void onAutoOpen() {
        if (autoOpen) {
            // Passes btnLoan so the click handler acts on whatever type showLoanButton or
            // setLoanButtonType last set.
            onClickLoan(btnLoan);
        }
    }

    @Override
    public void showRatingSummary(RatingSummary ratingSummary) {
        valueRating.setValue(ratingSummary.getTotalRatings());
        // "#.#" keeps at most one decimal and drops a trailing zero: a mean of 3.0 shows "3" and
        // 4.25 shows "4.2" under the default rounding.
        DecimalFormat df = new DecimalFormat("#.#");
        meanRating.setText(df.format(ratingSummary.getMean()));
        this.ratingSummary.post(() -> setSummaryRating(ratingSummary));

        // The per-star count texts exist only in the tablet layout; value1 being null stands in
        // for the other four as well.
        if(AppUtils.isTablet() && value1 != null) {
            value1.setText(String.valueOf(ratingSummary.getOneStar()));
            value2.setText(String.valueOf(ratingSummary.getTwoStars()));
            value3.setText(String.valueOf(ratingSummary.getThreeStars()));
            value4.setText(String.valueOf(ratingSummary.getFourStars()));
            value5.setText(String.valueOf(ratingSummary.getFiveStars()));
        }
        // Each bar's maximum is the total count, so its fill is that star's share. For example,
        // with 10 ratings and 3 one-star ratings, pb1 is 30% full.
        pb1.setMax(ratingSummary.getTotalRatings());
        pb1.setProgress(ratingSummary.getOneStar());
        pb2.setMax(ratingSummary.getTotalRatings());
        pb2.setProgress(ratingSummary.getTwoStars());
        pb3.setMax(ratingSummary.getTotalRatings());
        pb3.setProgress(ratingSummary.getThreeStars());
        pb4.setMax(ratingSummary.getTotalRatings());
        pb4.setProgress(ratingSummary.getFourStars());
        pb5.setMax(ratingSummary.getTotalRatings());
        pb5.setProgress(ratingSummary.getFiveStars());
    }

    @Override
    public void onLibrarySelected(String libraryName) {
        // The first hold entry whose library name matches exactly is shown; with no match nothing
        // happens. physicalRecords must be set by showPhysicalCopies beforehand.
        for (RecordDetails.HoldEntry holdEntry : physicalRecords) {
            if (holdEntry.getLibraryName().equals(libraryName)) {
                navigator.showPhysicalInfo(holdEntry);
                break;
            }
        }
    }

    @Override
    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
        refreshOptionsMenu();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, it undoes the NO_HIDE_DESCENDANTS that clickMoreBooks and
        // onShowMoreReview set before opening another view.
        if (!hidden) {
            activity.ensureActionBarVisible();
            if (rootView != null) {
                rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        } else {
            // When hidden, the footer WebView is hidden and destroyed, and the action bar is
            // hidden.
            if (wbFooter != null) {
                wbFooter.setVisibility(View.GONE);
                wbFooter.destroy();
            }
            activity.hideActionBarIfShown();
        }
    }



    @Override
    public void setReviews(List<Review> reviews) {
        // showReviews runs through runOnUi because it touches views and adapters.
        runOnUi(() -> showReviews(reviews));
    }

    public void closeAddToListDialog() {
        // Calls showListsDialog on the sheet. addToListDialog must already exist, which only the
        // add-to-list menu action arranges.
        addToListDialog.showListsDialog();
    }

    @Override
    public void refreshFavorites() {
        if (addToListDialog != null) {
            addToListDialog.refresh();
        }
    }

    public void removeReview(String id) {
        // Scans the whole list, so if ids repeat the last match is removed. An unknown id leaves
        // the list and the screen unchanged. reviews must already be set by showReviews.
        Review reviewToDelete = null;
        for (Review review : reviews) {
            if (review.getId().equals(id)) {
                reviewToDelete = review;
            }
        }
        if (reviewToDelete != null) {
            reviews.remove(reviewToDelete);
            // The list is put back in received order first, because showReviews reverses it
            // again before displaying it.
            Collections.reverse(reviews);
            setReviews(reviews);
        }
    }

    /**
     * Each list is wired only if the current layout contains it. Nested scrolling is off on every
     * list except the review carousel, so they do not scroll on their own inside scrollView.
     */
    @Override
    public void setupRecyclerViews() {

        if (mDetailsRecyclerView != null) {
            // The details and availability lists use two-column grids.
            mDetailsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mDetailsRecyclerView.setAdapter(presenter.getKeyInfoPresenter());
            mDetailsRecyclerView.setNestedScrollingEnabled(false);
        }
        if (mAvailabilityRecyclerView != null) {
            mAvailabilityRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mAvailabilityRecyclerView.setAdapter(presenter.getCatalogueInfoPresenter());
            mAvailabilityRecyclerView.setNestedScrollingEnabled(false);
        }

        if (mCarousel != null) {
            mCarousel.setLayoutManager(new BookshelfLayoutManager(activity));
            mCarousel.setAdapter(presenter.getRecommendationsPresenter());
            mCarousel.setNestedScrollingEnabled(false);
        }

        if (mSubjectsRecyclerView != null) {
            // Flexbox with wrapping lays the subject chips out in rows that wrap, aligned to the
            // start.
            FlexboxLayoutManager flowLayoutManager = new FlexboxLayoutManager(activity);
            flowLayoutManager.setFlexWrap(com.google.android.flexbox.FlexWrap.WRAP);
            flowLayoutManager.setJustifyContent(com.google.android.flexbox.JustifyContent.FLEX_START);
            mSubjectsRecyclerView.setLayoutManager(flowLayoutManager);
            mSubjectsRecyclerView.setAdapter(presenter.getTagsPresenter());
            mSubjectsRecyclerView.setNestedScrollingEnabled(false);
        }

        if(rvAssociatedExperiences != null) {
            FlexboxLayoutManager flowLayoutManager = new FlexboxLayoutManager(activity);
            flowLayoutManager.setFlexWrap(com.google.android.flexbox.FlexWrap.WRAP);
            flowLayoutManager.setJustifyContent(com.google.android.flexbox.JustifyContent.FLEX_START);
            rvAssociatedExperiences.setLayoutManager(flowLayoutManager);
            rvAssociatedExperiences.setAdapter(presenter.getAssociatedAdapter());
            rvAssociatedExperiences.setNestedScrollingEnabled(false);
        }

        if (mCarrouselImages != null) {
            LinearLayoutManager linearLayoutManager = new BookshelfLayoutManager(activity);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mCarrouselImages.setLayoutManager(linearLayoutManager);
            mCarrouselImages.setAdapter(presenter.getLibraryPresenter());
            mCarrouselImages.setNestedScrollingEnabled(false);
        }

        if (carouselReview != null) {
            // The second setLayoutManager replaces the first, leaving a horizontal, non-reversed
            // bookshelf layout with the similar-items adapter.
            carouselReview.setLayoutManager(new BookshelfLayoutManager(activity));
            carouselReview.setLayoutManager(new BookshelfLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            carouselReview.setAdapter(presenter.getSimilarPresenter());
            carouselReview.setNestedScrollingEnabled(true);
        }

    }

    private boolean isWideLayout() {
        if (constraintGroup != null && btFollowAction != null) {
            // On tablets only about half the group width is counted. Example: a group 1050 px wide
            // gives 500 px. With author text 250 px, 68 dp = 136 px at density 2 and a 100 px
            // button, the sum is 486, which is less than 500, so the layout is wide.
            int constraintGroupWidthPx = (int) (AppUtils.isTablet() ? constraintGroup.getWidth() / 2.1 : constraintGroup.getWidth());

            int linearLayoutParams = AppUtils.dpToPxSystem(68);
            int textViewWidth = txtAuthor.getWidth();
            return constraintGroupWidthPx > (textViewWidth + linearLayoutParams + btFollowAction.getWidth());
        }
        // With the group or the button missing, the narrow layout is used.
        return false;
    }

    private String buildShareText() {
        // Title and author come from the Product when present, and otherwise from the screen's
        // text views. A NullPointerException is swallowed, so the template is filled with whatever
        // was put before it.
        try {
            shareParams.put("cliente", appName);
            shareParams.put("titulo", record != null ? record.getDescription() : getTitleText());
            shareParams.put("autor", record != null ? record.getCategory() : getAuthorText());
        } catch (NullPointerException npe) {
            /* no-op */
        }
        // A newline is appended because the share action concatenates the resource URL right after
        // this text.
        return AppUtils.fillTemplate(getShareLink(), shareParams) + "\n";
    }

    private String getShareLink() {
        // Without a record or type info the default share template resource is used; otherwise the
        // type's own template.
        if(record == null || record.getTypeInfo() == null) {
            return App.getStringResource(R.string.SHARE_BOOK_SOCIAL_NETWORKS);
        }
        return record.getTypeInfo().getTemplate();
    }

    private void openReaderOrLogin() {
        // The visit note is added before the connectivity check, so it is recorded even when the
        // no-internet dialog is shown.
        presenter.addNote(ScreenType.RECORD_SCREEN.getTypeRegister());
        if(CookieHelper.hasInternet()) {
            presenter.refreshRecord();
        } else {
            showNoInternetDialog();
        }
    }

    private void showFooter(MenuItem2 footer) {
        // The footer is shown only if its link HTML has visible text. For example, "<p> </p>"
        // becomes a blank string and hides the WebView.
        if (footer != null && !footer.getLink().isEmpty() && !Html.fromHtml(footer.getLink()).toString().trim().isEmpty()) {
            wbFooter.setVisibility(View.VISIBLE);
            wbFooter.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
            // A null base URL and the app's HTML wrapper render the fragment as a full page in
            // smaller text.
            wbFooter.loadDataWithBaseURL(null,
                AppUtils.buildHtmlPage(footer.getLink()),
                    "text/html;", "UTF-8", null);
        } else {
            wbFooter.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFooterContent(MenuItem2 footer) {
        // Posted to the WebView's queue so the load happens on its thread after pending layout.
        wbFooter.post(() -> showFooter(footer));
    }

    public void showAddedToListToast() {
        if (getContext() != null) {
            Toast.makeText(requireContext(), R.string.LISTS_TOAST_ADD_TO_LIST, Toast.LENGTH_LONG).show();
        }
    }

    public void updateFollowButtonLayout() {
        // The button is 24 dp tall. Wide layouts put it beside the author with an 8 dp left
        // margin; narrow ones stack it below with 8 dp above and below.
        LinearLayout.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, AppUtils.dpToPxSystem(24));
        if (isWideLayout()) {
            linearLayoutAuthor.setOrientation(LinearLayout.HORIZONTAL);
            layoutParams.setMargins(AppUtils.dpToPxSystem(8), 0, 0, 0);
        } else {
            linearLayoutAuthor.setOrientation(LinearLayout.VERTICAL);
            layoutParams.setMargins(0, AppUtils.dpToPxSystem(8), 0, AppUtils.dpToPxSystem(8));
        }
        btFollowAction.setLayoutParams(layoutParams);
        btFollowAction.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRssRecord(RecordAdapterModel record) {
        // A missing total is filled from rssRecordInfo, which must be non-null here, as must
        // rssChildren.
        if(record.getTotalItems() == null) {
            record.setTotalItems(rssRecordInfo.getTotalItems());
        }
        // Builds the parent model from the returned record plus rssChildren, with 0 in the
        // position between the children and the format.
        rssRecord = RecordMappersKt.buildRecordModel(record.getCover(), record.getTitle(), recordId, record.getAuthor(), rssChildren, 0, record.getFormat(), record.getDescription(), record.getPublisher(), record.getLanguage(), record.getTotalItems(),
                record.getSubjects(), record.getIsbn(), record.getType());
        titleCarousel.setText(rssRecordInfo.getTitle());
        numChildrenRss.setValue(rssRecordInfo.getTotalItems());
        carouselView.setVisibility(View.VISIBLE);
        rssItems.clear();
        for (RssItem rssItem : rssChildren) {
            // Each child is mapped with the parent's cover, so items without their own cover show
            // the parent's.
            RecordAdapterModel recordAdapterModel = RecordMappersKt.toRecordModelWithCover(rssItem, rssRecord.getCover());
            rssItems.add(recordAdapterModel);
        }
        this.carouselRss.setRecordItems(rssItems);
        this.carouselRss.setOnItemClickResource(new Function1<RecordAdapterModel, Unit>() {
            @Override
            public Unit invoke(RecordAdapterModel childRecord) {
                    // A tapped child is merged with the parent model and its availability before
                    // it opens as a record.
                    navigator.openRecord(RecordMappersKt.mergeRecordWithFather(childRecord, rssRecord, rssRecordInfo.isAvailable()));
                    return Unit.INSTANCE;
            }
        });
    }

    protected void setDescriptionHtml(TextView description, String html) {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // Collects every URLSpan over the full text, so all links in the description are rerouted.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for(URLSpan span : urls) {
            replaceUrlSpan(strBuilder,span);
        }
        description.setText(strBuilder);
        // LinkMovementMethod is needed for the ClickableSpans to get taps at all.
        description.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While the loading overlay is visible, all menu actions are ignored.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            return false;
        }

        switch (item.getItemId()) {
            case R.id.action_add_list:
                analytics.trackEvent("EVENT_TITLE_PROFILE_LISTS_MENU");
                if(record != null && record.getModel() != null) {
                    // The lists sheet is created only when the record has a model; otherwise the
                    // action is consumed and does nothing. refresh loads the user's lists.
                    addToListDialog = new UserListsSheet(getViewLifecycleOwner(), getChildFragmentManager(), record.getProductCode(), record.getModel());
                    addToListDialog.refresh();
                }
                return true;
            case R.id.action_report:
                analytics.trackEvent("EVENT_REPORT_ISSUE_SECTION");
                new ReportIssueLauncher(getActivity() == null ? App.getCurrentActivity() : getActivity(), recordId).launch();
                return true;
            case R.id.action_shared:
                analytics.trackEvent("EVENT_SHARE_TITLE_BUTTON");
                // With no record, the share URL is built from the displayed title and recordId.
                String url = record != null ? AppPreferences.getInstance().buildResourceUrl(record.getDescription(), record.getProductCode()) : AppPreferences.getInstance().buildResourceUrl(getTitleText(), recordId);

                Intent intentSend = new Intent(Intent.ACTION_SEND);
                // The broadcast PendingIntent to SharedReceiver is handed to the chooser as an
                // IntentSender. On Android 5.1 and later the chooser sends the chosen target to
                // it.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0,
                        new Intent(getContext(), SharedReceiver.class), getPendingIntentFlags());

                intentSend.setType("text/plain");
                intentSend.putExtra(Intent.EXTRA_TEXT, buildShareText().concat(url));

                Intent r = Intent.createChooser(intentSend, null, pendingIntent.getIntentSender());

                // The first chooser is wrapped in a second createChooser call, which carries the
                // title: the record description or a generic string.
                startActivity(Intent.createChooser(r, record != null ? record.getDescription() : getString(R.string.share_via)));
                return true;
            case R.id.action_favorite:
                // Toggles by the current isFavorite. The flag itself changes only when the
                // presenter calls setFavorite.
                if (isFavorite) {
                    analytics.trackEvent("EVENT_REMOVE_FROM_FAVORITES");
                    presenter.unsubscribeRecord();
                } else {
                    analytics.trackEvent("EVENT_BOOK_RECORD_FAVORITE");
                    presenter.addFavorite();
                }
                return true;
            default:
                return false;
        }
    }

    private int getPendingIntentFlags() {
        // From Android 12, PendingIntents must declare mutability, so IMMUTABLE is used there and
        // UPDATE_CURRENT below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.FLAG_IMMUTABLE;
        } else {
            return PendingIntent.FLAG_UPDATE_CURRENT;
        }
    }

    public void reloadRating(RatingSummary summary) {
        // A summary passed in is bound at once; a fresh rating is fetched by recordId in every
        // case.
        if (summary != null) {
            presenter.bindRating(summary);
        }
        presenter.loadRating(recordId);
    }

    @Override
    public void showBottomButtons() {
        // Without RSS children the bottom buttons slide in. With them, only preview visibility
        // changes, taken from rssRecordInfo, which must be non-null.
        if (rssChildren == null) {
            mGuideBottomButtons.post(this::animateBottomButtons);
        } else {
            setPreviewVisible(rssRecordInfo.isAvailable());
        }
    }


    private void setupCoverClick() {
        // Double taps toggle the cover between its normal and enlarged positions by moving
        // R.id.guideline; single taps do nothing here.
        imgCover.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                if (constraintSet == null) {
                    constraintSet = new ConstraintSet();
                    constraintSet.clone(constraintGroup);
                }

                if (sceneTransition == null) {
                    sceneTransition = new AutoTransition();
                }

                if (coverExpanded) {
                    constraintSet.setGuidelineBegin(R.id.guideline, guidelineBegin);
                    coverExpanded = false;
                } else {
                    // The extra offset is the screen width minus the cover width less 8 dp, times
                    // 1.4142, rounded up. Example: width 1080, cover 600, 8 dp = 16 px gives 496 ×
                    // 1.4142 = 701.4, so 702 px is added.
                    int diff = (int) Math.ceil(((double) (App.getScreenWidth() - (imgCover.getMeasuredWidth() - AppUtils.dpToPxSystem(8))))*1.4142);
                    constraintSet.setGuidelineBegin(R.id.guideline, guidelineBegin + diff);
                    coverExpanded = true;
                }

                // The delayed transition must begin before applyTo, so the guideline move animates
                // over 500 ms instead of jumping.
                sceneTransition.setDuration(500L);
                TransitionManager.beginDelayedTransition(constraintGroup, sceneTransition);
                constraintSet.applyTo(constraintGroup);
            }

            @Override
            public void onSingleClick(View v) {

            }
        });
    }

    @Override
    public void onPause() {
        // Clears any loading overlay left by showProgress, for example after opening a loan or a
        // learning experience, before the fragment pauses.
        hideProgress();
        super.onPause();
    }

    @Override
    public void onCarouselLoaded() {
        // Only the recommendations adapter is refreshed here; the presenter has already filled its
        // data.
        presenter.getRecommendationsPresenter().notifyDataSetChanged();

        if (AppUtils.isTablet()) {
            // On tablets, waits for one layout pass after the carousel fills, then measures and
            // re-anchors the carousel. The listener removes itself after that pass.
            mCarousel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // b1 is the lowest bottom edge among the availability list, the download
                    // button and the cover; b2 is the bottom of the details list.
                    int b1 = Math.max(mAvailabilityRecyclerView.getBottom(), Math.max(btnDownload.getBottom(), imgCover.getBottom()));
                    int b2 = mDetailsRecyclerView.getBottom();

                    if (carouselView.getVisibility() == View.VISIBLE) {
                        // Sets how far the tablet guideline follows the scroll. Example: a
                        // carousel top of 1800 and b1 of 1200 give 600 px, after which
                        // onScrollChanged stops moving it.
                        scrollThreshold = carouselView.getTop() - b1;
                    } else {
                        scrollThreshold = mCarousel.getTop() - b1;
                    }

                    ConstraintSet set = new ConstraintSet();

                    // When the b1 views end lower, the carousel goes below the RSS block if it is
                    // shown, otherwise below the download button.
                    if (b1 > b2) {
                        set.clone(constraintGroup);
                        if (carouselView.getVisibility() == View.VISIBLE) {
                            set.connect(R.id.rvCarousel, ConstraintSet.TOP, R.id.carousel_rss_layout, ConstraintSet.BOTTOM, 0);
                        } else {
                            set.connect(R.id.rvCarousel, ConstraintSet.TOP, R.id.btnDownload, ConstraintSet.BOTTOM, 0);
                        }

                    } else {
                        // Here the group receives a freshly generated id before cloning. The
                        // carousel goes below the RSS block if it is shown, otherwise below the
                        // associated experiences.
                        constraintGroup.setId(View.generateViewId());
                        set.clone(constraintGroup);
                        if (carouselView.getVisibility() == View.VISIBLE) {
                            set.connect(R.id.rvCarousel, ConstraintSet.TOP, R.id.carousel_rss_layout, ConstraintSet.BOTTOM, 0);
                        } else {
                            set.connect(R.id.rvCarousel, ConstraintSet.TOP, R.id.rvAssociatedExperiences, ConstraintSet.BOTTOM, 0);
                        }
                    }
                    set.applyTo(constraintGroup);
                    mCarousel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        // Separators and the rating and review sections stay hidden until recommendations arrive.
        separator1.setVisibility(View.VISIBLE);
        separator2.setVisibility(View.VISIBLE);
        layoutRating.setVisibility(View.VISIBLE);
        layoutReview.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserRating(float likedAmount) {
        if (ratingBar != null) {
            // Posted so the rating is set after pending layout of the bar.
            ratingBar.post(() -> setRatingBarValue(likedAmount));
        }
    }

    @Override
    public void onDetailsLoaded(boolean hasDetails, boolean hasAvailability, boolean hasSubjects, boolean hasExperiences) {
        // The three adapters are refreshed before visibility changes, so lists that turn visible
        // show current data.
        presenter.getKeyInfoPresenter().notifyDataSetChanged();
        presenter.getTagsPresenter().notifyDataSetChanged();
        presenter.getCatalogueInfoPresenter().notifyDataSetChanged();

        mDetailsRecyclerView.setVisibility(hasDetails ? View.VISIBLE : View.GONE);
        mSubjectsRecyclerView.setVisibility(hasSubjects ? View.VISIBLE : View.GONE);
        rvAssociatedExperiences.setVisibility(hasExperiences ? View.VISIBLE : View.GONE);
        tvPromptLeaningExperience.setVisibility(hasExperiences ? View.VISIBLE : View.GONE);
        viewSeparate3.setVisibility(hasExperiences ? View.VISIBLE : View.GONE);
        // Availability needs both the presenter's flag and the hasRecordCopyAvailable resource.
        mAvailabilityRecyclerView.setVisibility(hasAvailability && hasRecordCopyAvailable ? View.VISIBLE : View.GONE);
        // The loading overlay ends here, since this callback marks the details as loaded.
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void setFollowingAuthor(boolean isFollowing) {
        // Only the label follows the argument. The follow-button gate is reopened whatever value
        // arrives.
        if (isFollowing) {
            btFollowAction.setText(R.string.LISTS_FOLLOWING_AUTHOR);
        } else {
            btFollowAction.setText(R.string.LISTS_FOLLOW_AUTHOR);
        }
        isFollowingAuthor = true;
    }

    public void loadRecordByCode(String code) {
        // Forwards the code to the presenter's recommend request.
        presenter.requestRecommend(code);
    }

    @Override
    public void showTitle(String title) {
        if (txtTitle != null) {
            // The title text is set through post, while the cover's content description is set
            // right away.
            txtTitle.post(() -> setTitleText(title));
        }
        imgCover.setContentDescription(title);
    }

    @Override
    public void hideProgress() {
        // Posts only when the overlay is visible, to avoid queueing needless hides.
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.post(this::hideLoading);
        }
    }

    @Override
    public void openLink(String title, String url) {
        // Routes a link one of three ways. Embedded iframe markup has its URL extracted and opens
        // in the viewer. Direct downloads go to the external browser. Anything else opens in the
        // viewer, wrapped in the bouncer URL when that is active.
        if (url.contains("<iframe")) {
            url = AppUtils.findUrl(url);
            openInWebView(title, url);
        } else if (isDirectDownloadLink(url)) {
            new BrowserIntent(url).open();
        } else {
            if (isBouncerActive) {
                // The target is percent-encoded as a query value: a space becomes "%20", and "/"
                // and "?" are escaped so they stay inside the url parameter.
                url = AppPreferences.getInstance().getLibraryUrl()
                        .concat("/opac/bouncer.jsp?url=")
                        .concat(Uri.encode(url));
            }
            openInWebView(title, url);
        }
    }

    private boolean isDirectDownloadLink(String url) {
        // A plain substring test, so the markers also match when they appear in paths or query
        // strings.
        return url.contains(".zip") || url.contains("efilm.info");
    }

    @OnClick({R.id.btnShowPhysical, R.id.btnShowPhysicalDescendants, R.id.btnShowPhysicalMagazine, R.id.btnIssueDates})
    public void clickMoreBooks(View v) {
        // The session is cleared and the fragment is hidden from accessibility services before the
        // chosen list opens; onHiddenChanged restores it when the fragment is shown again.
        presenter.clearSession();
        if (rootView != null) {
            rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        switch (v.getId()) {
            case R.id.btnShowPhysical:
                // Passes itself so a library picked in the physical list comes back through
                // onLibrarySelected.
                navigator.showPhysicalItems(physicalRecords, this);
                break;
            case R.id.btnShowPhysicalMagazine:
                navigator.showFascicles(magazineRecords);
                break;
            case R.id.btnShowPhysicalDescendants:
                navigator.showPhysicalDescendants(descendantRecords);
                break;
            case R.id.btnIssueDates:
                navigator.openIssueSelector(record);
                break;
        }
    }

    @Override
    public void showDescription(String about) {
        // Compares the raw HTML with the rendered text on screen, so only markup-free text that
        // matches what is shown skips re-rendering.
        if (!txtDescription.getText().toString().equalsIgnoreCase(about)) {
            setDescriptionHtml(txtDescription, about);
        }
    }

    @Override
    public void showLoanButton(int loanStatus) {
        // The type is set before the button is shown, and the guideline animation is posted so
        // btnLoan has a measured height.
        btnLoan.setTypeButton(loanStatus);
        btnLoan.setVisibility(View.VISIBLE);
        mGuideBottomButtons.post(this::animateBottomButtonsIn);
    }

    private void animateBottomButtonsIn() {
        // Animates the bottom guideline from 0 to the button height plus 8 px over 250 ms.
        // Example: a 120 px button ends at guideEnd 128.
        ValueAnimator animator = ValueAnimator.ofFloat(0F, btnLoan.getHeight() + 8);
        animator.setDuration(250);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(this::applyBottomGuidelineAnimation);
        animator.start();
    }

    private void applyBottomGuidelineAnimation( ValueAnimator animation) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mGuideBottomButtons.getLayoutParams();
        // Each frame writes the rounded-down value into guideEnd and reapplies the params to
        // trigger layout.
        layoutParams.guideEnd = ((Float) animation.getAnimatedValue()).intValue();
        mGuideBottomButtons.setLayoutParams(layoutParams);
    }

    @Override
    public void setIssueDatesVisible(boolean hasIssueDates) {
        // Besides the button, the flag also disables the author search in onClick.
        issueDatesEnabled = hasIssueDates;
        btnIssueDates.setVisibility(hasIssueDates ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAuthorUnfollowed(FollowedAuthor author) {
        if(getContext() != null) {
            Toast.makeText(getContext(), R.string.LISTS_TOAST_UNFOLLOW_AUTHOR, Toast.LENGTH_LONG).show();
        }
        // After the toast, the navigator opens the unfollowed author through openBook.
        navigator.openBook(author);
    }

    @Override
    public void setDownloadVisible(boolean isDownload) {
        txtDownload.setVisibility(isDownload ? View.VISIBLE : View.GONE);
        btnDownload.setVisibility(isDownload ? View.VISIBLE : View.GONE);
    }

    @OnClick (R.id.btnAddReview)
    public void onAddReview(View v) {
        analytics.trackEvent("EVENT_ADD_REVIEW");
        // Opens the review screen for the current record; record may still be null if loading has
        // not finished.
        new ReviewLauncher(activity, record).openReview();
    }

    @OnClick (R.id.linear_layout_author)
    public void onClick(View view) {
        // The search is blocked while busy or while issue dates are enabled.
        if (!busy && !issueDatesEnabled) {
            analytics.trackEvent("EVENT_TITLE_PROFILE_LAUNCH_SEARCH");
            // Searches for the exact author phrase: "Homer" becomes "\"Homer\"" with the "author:"
            // prefix.
            navigator.onRecordUpdate("\"" + txtAuthor.getText().toString() + "\"", "author:");
        }
    }

    @OnClick (R.id.btnFollowAction)
    public void onClickFollowAction(View view) {
       // Only one toggle runs per presenter reply; setFollowingAuthor reopens the gate.
       if (isFollowingAuthor) {
           presenter.toggleFollowAuthor();
           isFollowingAuthor = false;
       }
    }

    @OnClick(R.id.btnLoan)
    public void onClickLoan(View v) {
        // Dispatches on the loan button's current type. Types matched by no branch do nothing. The
        // ON_LOAN and VISUALIZE branches need record to be non-null.
        if (btnLoan.getTypeButton() == ButtonView.ButtonType.LOAN.getValue()) {
            analytics.trackEvent("EVENT_TITLE_PROFILE_BORROW");
            presenter.requestReview(null);
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.HOLD.getValue()) {
            analytics.trackEvent("EVENT_TITLE_PROFILE_HOLD");
            presenter.requestLoanOptions(null);
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.ON_LOAN.getValue()) {
            showProgress();
            navigator.openLoan(record.getDisplayId());
        } else if (navigator != null && btnLoan.getTypeButton() == ButtonView.ButtonType.ALREADY_HOLD.getValue()) {
            navigator.openHolds();
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.VISUALIZE.getValue()) {
            analytics.trackEvent("READER_WEBVIEW_CONTENT");
            if (record.getTypeInfo() != null) {
                if (record.getTypeInfo().isGallery()) {
                    presenter.removeNote(ScreenType.RECORD_SCREEN.getTypeRegister());
                    // Gallery records drop the visit note and open the gallery on the library
                    // names, starting at index 0.
                    new GalleryIntent(getContext(), presenter.getLibraryNames(), 0).startGallery();
                } else if (record.getTypeInfo().isLearningExperience()) {
                    showProgress();
                    presenter.addNote(ScreenType.RECORD_SCREEN.getTypeRegister());
                    presenter.openLearningExperience(record.getFooter());
                } else {
                    openReaderOrLogin();
                }
            } else {
                openReaderOrLogin();
            }
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_EPUB.getValue()) {
            // All three download types lead to the same presenter call.
            presenter.onFreeDownload();
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_PDF.getValue()) {
            presenter.onFreeDownload();
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD.getValue()) {
            presenter.onFreeDownload();
        }
    }

    private void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        // Posted so the overlay appears after any pending layout, matching hideProgress.
        mLoadingView.post(this::showLoading);
    }

    @OnClick (R.id.btnPreview)
    public void onClickPreview(View view) {
        analytics.trackEvent("EVENT_PREVIEW");
        // The preview button triggers the presenter's requestHold.
        presenter.requestHold();
    }

    @OnTouch (R.id.star_rating)
    public void onClickRating(MotionEvent event) {
        // Touch events arrive for every action; only the finger lift opens the review screen, so
        // one tap opens it once.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            analytics.trackEvent("EVENT_ADD_RATE");
            new ReviewLauncher(activity, record).openReview();
        }
    }

    @OnClick (R.id.btnShowAll)
    public void onClickShowAll(View v) {
        analytics.trackEvent("EVENT_RSS_SEE_ALL_NUMBERS");
        // rssRecord may be null when no RSS data has loaded.
        navigator.showOptionsDialog(coverUrl, rssRecord);
    }

    @Override
    @OnClick(R.id.btnShowMoreReview)
    public void onShowMoreReview() {
        // Does nothing until reviews have been received.
        if (reviews != null) {
            if (rootView != null) {
                rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
            navigator.showAllComments(reviews);
        }
    }

    @Override
    public void showRssChildren(RecordAdapterModel rssRecord, int totalItems) {
        hideProgress();
        btnShowAll.setVisibility(View.VISIBLE);
        this.rssRecord = rssRecord;
        titleCarousel.setText(R.string.RSS_LAST_NUMBERS);
        numChildrenRss.setValue(totalItems);
        carouselView.setVisibility(View.VISIBLE);
        rssItems.clear();
        // Unlike showRssRecord, the items come from the parent model's own records, and the title
        // is a fixed string.
        for (RssItem rssItem : rssRecord.getRecords()) {
            RecordAdapterModel recordAdapterModel = RecordMappersKt.toRecordModelWithCover(rssItem, rssRecord.getCover());
            rssItems.add(recordAdapterModel);
        }
        this.carouselRss.setRecordItems(rssItems);
        this.carouselRss.setOnItemClickResource(new Function1<RecordAdapterModel, Unit>() {
            @Override
            public Unit invoke(RecordAdapterModel recordItem) {
                    // Reads this.rssRecord at tap time, so a later call replacing it changes what
                    // is merged. Availability counts as false without rssRecordInfo.
                    boolean isAvailable = rssRecordInfo != null ? rssRecordInfo.isAvailable() : false;
                    navigator.openRecord(RecordMappersKt.mergeRecordWithFather(recordItem, RecordInfoFragment.this.rssRecord, isAvailable));
                    return Unit.INSTANCE;
            }
        });
    }

    @OnClick (R.id.record_cover)
    public void onClickRss(View view) {
        // Same action as "show all": the options dialog with the stored cover URL and RSS model.
        navigator.showOptionsDialog(coverUrl, rssRecord);
    }

    @OnClick (R.id.btnDownload)
    public void onDownloadPreview(View v) {
        presenter.onFreeDownload();
    }

    private void hidePreviewButton() {
        btnPreview.setVisibility(View.GONE);
    }

    private void moveTabletGuideline(int scrollDistance) {
        tabletGuideline.setGuidelineBegin(scrollDistance);
    }

    /**
     * The NewApi suppression relies on onCreateView calling this only on API 23 and above.
     */
    @SuppressLint("NewApi")
    public void setupScrollListener() {
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /**
     * Stays 0 until onCarouselLoaded measures it. Scroll offsets are never negative, so the tablet
     * guideline does not move before then.
     */
    private int scrollThreshold = 0;

    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Below the threshold the guideline begin equals the scroll offset. Example with a
        // threshold of 600: scrollY 250 moves it to 250, and scrollY 700 leaves it where it last
        // was.
        if (scrollY < scrollThreshold) {
            tabletGuideline.post(() -> moveTabletGuideline(scrollY));
        }
    }

    @Override
    public boolean isBusy() {
        return busy;
    }

    /**
     * Casts the host activity to MainActivity, so this works only when that activity hosts the
     * fragment.
     */
    @Override
    public void openUrlSection(String url) {
        ( (MainActivity)activity).openSection(url, ScreenType.RECORD_SCREEN);
    }

    @Override
    public void showRecordError(String recordErrorMessage) {
        // The alert's only action dismisses it.
        showAlert(recordErrorMessage, (DialogInterface dialog, int which) -> dismissErrorDialog(dialog, which));
    }

    private static void dismissErrorDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void setPreviewVisible(boolean requestSuccess) {
        btnPreview.setVisibility(requestSuccess ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoanButtonType(int typeButton) {
        btnLoan.setTypeButton(typeButton);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState);
    }

    @Override
    public void showGenericError() {
        // Shown through runOnUi like the other presenter-driven messages.
        runOnUi(new Runnable() {
            @Override
            public void run() {
                showMessageResource(R.string.REUSABLE_KEY_GENERIC_ERROR);
            }
        });
    }

    @Override
    public void showCover(String coverURL) {
        // Loads again only when the URL changes, ignoring case. The URL is also kept for the
        // options dialog.
        if (!coverUrl.equalsIgnoreCase(coverURL)) {
            coverUrl = coverURL;
            // Glide loads with request headers and shows a placeholder drawable while loading or
            // on failure.
            GlideHelper.getInstance().loadImageWithHeaders(coverURL, imgCover, R.drawable.acsm_thumbnail, false);
        }
    }

    @Override
    public void onAuthorFollowed(final FollowedAuthor author) {
        if(getContext() != null) {
            Toast.makeText(requireContext(), R.string.LIST_TOAST_FOLLOW_AUTHOR, Toast.LENGTH_LONG).show();
        }
        // After the toast, the navigator shows the followed author through showBook.
        navigator.showBook(author);
    }

    private void setRatingBarValue(float likedAmount) {
        ratingBar.setRating(likedAmount);
    }

    private void setSummaryRating(RatingSummary summary) {
        ratingSummary.setRating(summary.getMean());
    }

    private void setTitleText(String title) {
        txtTitle.setText(title);
    }

    public void loadSubjectRecords(String subject) {
        presenter.requestSearch(subject);
    }

    public String getAuthorText() {
        return txtAuthor.getText().toString();
    }

    public Product getRecord() {
        return record;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach( context);
        // Navigator and arguments come only from a parent that implements RecordNavigator;
        // otherwise navigator stays null and the fields keep their defaults.
        if (getParentFragment() instanceof RecordNavigator) {
            navigator = (RecordNavigator) getParentFragment();
            if (getParentFragment().getArguments() != null) {
                record = getParentFragment().getArguments().getParcelable("bundler_record");
                // Replaces the constructor's empty list; the value is null if the argument is
                // absent.
                rssChildren = getParentFragment().getArguments().getParcelableArrayList("bundler_record_rss_child");
                recordId = getParentFragment().getArguments().getString("bundler_record_id");
                registerVisitId = getParentFragment().getArguments().getString("bundle_register_visit");
                getParentFragment().getArguments().getBoolean("bundle_record_is_epub");
                autoOpen = getParentFragment().getArguments().getBoolean("bundle_auto_open", false);
                rssRecordInfo = getParentFragment().getArguments().getParcelable("bundler_record_rss");
            }
        }
        // Built with the context here; onCreateView replaces it with one built from the activity.
        presenter = new RecordDetailPresenter(this, navigator, getContext());
    }

    public String getTitleText() {
        return txtTitle.getText().toString();
    }

    @Override
    public void closeRecord() {
        // Closing the record clears the navigator's back stack.
        navigator.clearBackStack();
    }

    @Override
    public void showFormatIcon(IconFormat iconFormat) {
        // Posted so the icon changes after pending layout of the image view.
        iconBook.post( () -> showBookIcon(iconFormat));
    }

    private void showBookIcon(IconFormat iconFormat) {
        // A resource id of 0 or below leaves the icon INVISIBLE, which keeps its space in the
        // layout.
        if (iconFormat.getIconResource() > 0) {
            iconBook.setImageResource(iconFormat.getIconResource());
            iconBook.setContentDescription(iconFormat.getDescription());
            iconBook.setVisibility(View.VISIBLE);
        } else {
            iconBook.setVisibility(View.INVISIBLE);
        }
    }

    private void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    private void animateBottomButtons() {
        // Same 0-to-height-plus-8 animation as animateBottomButtonsIn, used when showBottomButtons
        // finds no RSS children.
        ValueAnimator animator = ValueAnimator.ofFloat(0F, btnLoan.getHeight() + 8);
        animator.setDuration(250);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(this::applyBottomGuidelineOffset);
        animator.start();
    }

    private void applyBottomGuidelineOffset(ValueAnimator animation) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mGuideBottomButtons.getLayoutParams();
        layoutParams.guideEnd = ((Float) animation.getAnimatedValue()).intValue();
        mGuideBottomButtons.setLayoutParams(layoutParams);
    }

    private void showReviews(List<Review> reviews) {
        // Reverses the caller's list in place, so the caller sees the new order; removeReview
        // reverses again before calling setReviews for that reason.
        Collections.reverse(reviews);
        navigator.updateReviews(reviews);
        presenter.getSimilarPresenter().setReviews(reviews);
        presenter.getSimilarPresenter().notifyDataSetChanged();

        valueReview.setVisibility(View.VISIBLE);
        titleReview.setVisibility(View.VISIBLE);
        if (getContext() != null) {
            titleReview.setText(App.getStringResource(R.string.REUSABLE_KEY_REVIEWS));
        }
        valueReview.setValue(reviews.size());

        // A copy is kept, so removeReview and onShowMoreReview work on this fragment's own list.
        this.reviews = new ArrayList<>();
        this.reviews.addAll(reviews);

        // With no reviews the "show more" button becomes INVISIBLE, keeping its space rather than
        // collapsing.
        if (reviews.size() == 0) {
            btnShowMoreReview.setVisibility(View.INVISIBLE);
        } else {
            btnShowMoreReview.setVisibility(View.VISIBLE);
        }
    }
}
