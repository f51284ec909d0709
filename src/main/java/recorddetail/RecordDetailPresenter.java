/*
 * Drives a record detail screen. It asks RecordRepository for the record, its availability,
 * reviews, ratings and links, passing itself as the RecordView callback, and turns each reply into
 * calls on a PhysicalSelectionListener or PhysicalView and on the RecordNavigator. showRecord
 * builds a Product from the fetched RecordItem and binds it. showAvailability then copies
 * availability numbers onto that same Product and rebuilds the catalogue rows and the loan button.
 * The fields product, sourceId, inFavorites, holdRequested and copiesAvailable carry state between
 * these callbacks, so a record must be bound before any method that reads product. List adapters
 * are created lazily on first get and reused afterwards.
 */
package recorddetail;

import android.content.Context;
import android.util.Pair;
import android.widget.Toast;

import app.statistics.api.FollowCallback;
import app.statistics.api.RecordRepository;
import app.statistics.api.RecordSection;
import app.statistics.api.RecordView;
import app.statistics.api.UnfollowCallback;

import es.velvitro.cra.R;

import app.model3.LibraryItem;

import app.util2.AppPreferences;
import util.AppUtils;
import app.util2.DateFormats;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import app.review.AvailabilityInfo;
import app.review.BookSummary;
import app.review.RatingSummary;
import app.review.RecordDetails;
import app.review.RecordItem;
import app.review.RecordLink;
import app.review.RecordSummary;
import app.review.Review;
import app.review.ReviewResponse;
import app.review.SearchFilter;
import app.review.Vote;

import app.model2.Attribute;
import app.model2.ItemGroup;
import app.model2.Product;

import app.model.banner.BannerItem;

import recordadapter.ImageCarouselAdapter;
import recordadapter.TypeCarouselAdapter;
import recordadapter.ReviewAdapter;
import recordadapter.TextPairListener;
import recordadapter.StringClickListener;
import recordadapter.ItemActionListener;
import recordadapter.SubjectRecordAdapter;
import recordadapter.RecordClickListener;
import recordadapter.DetailsRecordAdapter;

import velvitro.reader.base.view.App;
import velvitro.reader.record.presenter.adapter.AssociatedExperiencesRecyclerAdapter;
import velvitro.reader.record.presenter.adapter.MagazineRecyclerAdapter;
import velvitro.reader.record.presenter.adapter.PhysicalDescendantsRecyclerAdapter;
import velvitro.reader.record.presenter.adapter.PhysicalFascicleRecyclerAdapter;
import velvitro.reader.utils.widgets.ButtonView;

import app.reader.contracts.PhysicalSelectionListener;
import app.reader.contracts.RecordNavigator;
import recordview.PhysicalView;

import app.di.ServiceLocator;

import app.hold2.HoldStatus;
import app.core.http.CookieHelper;
import app.intents.BrowserIntent;
import app.nube.launch.NubePlayerLauncher;
import app.nube.launch.NubeReaderIntent;
import app.calbeZa.LibraryChecker;
import follow.FollowedAuthor;
import holds.HoldsLoader;
import holds.HoldsListener;
import loader.ItemLoader;
import loader.ResultCallback;
import usercolor.ColorLoader;
import usercolor.ColorCallback;
import data.mediainfo.BookRepository;
import format.IconFormat;
import holds.HoldEntity;
import app.analytics2.AnalyticsTracker;
import app.analytics3.RecommendationType;
import velvitro.reader.mapper.RecordMappersKt;
import review.ReviewListener;

public class RecordDetailPresenter implements RecordClickListener, TextPairListener, RecordView, ReviewListener {
    private final Context context;
    private final HoldsLoader holdsLoader;
    private final RecordRepository interactor;
    private final RecordNavigator navigator;
    /**
     * Parses the eight-digit year-month-day issue strings that groupByMonth receives.
     */
    final SimpleDateFormat sourceDateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Formats the month header shown above the first issue of each month.
     */
    final SimpleDateFormat displayDateFormat = new SimpleDateFormat(DateFormats.getMonthYearPattern());
    /**
     * Resolved once, when the presenter is constructed.
     */
    private AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);
    private SubjectRecordAdapter tags;
    private PhysicalDescendantsRecyclerAdapter descendantsAdapter;
    private AssociatedExperiencesRecyclerAdapter associatedAdapter;
    /**
     * Last referrer given to a load call; openRecord and openRecordDetails reuse it instead of
     * their own source argument.
     */
    private String referrer;
    /**
     * Stays null until showPreviews delivers the list.
     */
    private List<LibraryItem> libraries;
    private ImageCarouselAdapter libraryPresenter;
    private ReviewAdapter similarPresenter;
    private TypeCarouselAdapter recommendationsPresenter;
    private DetailsRecordAdapter keyInfoPresenter;
    private DetailsRecordAdapter catalogueInfoPresenter;
    private PhysicalFascicleRecyclerAdapter fascicleAdapter;
    /**
     * Only ever set to true in this class, so once a hold is seen it keeps enabling the wait-time
     * row in buildCatalogueInfo.
     */
    private boolean holdRequested = false;
    /**
     * Set optimistically before the favorite request returns, so the FAVORITE toast reflects the
     * action that was asked for.
     */
    private boolean inFavorites = false;
    /**
     * Updated only when a sort order is present and the user flag is on; otherwise it keeps its
     * previous value and still hides the holds and wait rows.
     */
    private boolean copiesAvailable = false;
    /**
     * Set only by the first constructor; many methods call it without a null check.
     */
    private PhysicalSelectionListener recordView;
    /**
     * Set only by the second constructor; every use is null-checked.
     */
    private PhysicalView secondaryView;
    private Product product;
    /**
     * Keeps the issue list from being filled more than once per presenter.
     */
    private boolean magazinesShown = false;
    private MagazineRecyclerAdapter magazineAdapter;
    /**
     * Current issue id: chosen in bindRecord as the first alternative after a descending sort, or
     * supplied by requestRecord.
     */
    private String sourceId;
    /**
     * Listener captured on the first getMagazineAdapter call and passed back on later calls.
     */
    private StringClickListener magazineSource;
    private boolean hasKeyInfo;
    private boolean hasCatalogueInfo;
    private boolean hasNotes;
    private boolean hasReviews;
    private ItemLoader learningExperiences;
    /**
     * The signed-in user's own vote, once bindRating finds it; 0 until then.
     */
    private float rating = 0;
    /**
     * Created only by the first constructor, which checkFavorite relies on.
     */
    private LibraryChecker followChecker;
    /**
     * Maps a review's user id to the item fetched for it; replaced on each fetchItemStatuses call.
     */
    private HashMap<String, BannerItem> recordsById;

    /**
     * The only constructor that also creates learningExperiences and followChecker, so
     * openLearningExperience and checkFavorite need a presenter built this way.
     */
    public RecordDetailPresenter(PhysicalSelectionListener view, RecordNavigator nav, Context ctx) {
        this.recordView = view;
        this.context = ctx;
        this.navigator = nav;
        this.interactor = new RecordRepository();
        this.holdsLoader = new HoldsLoader();
        this.learningExperiences = new ItemLoader();
        this.followChecker = new LibraryChecker();
    }

    /**
     * recordView stays null here, so only the null-checked view calls take effect and button
     * states go to the secondary view.
     */
    public RecordDetailPresenter(PhysicalView secondaryView, RecordNavigator nav, Context ctx) {
        this.navigator = nav;
        this.secondaryView = secondaryView;
        this.context = ctx;
        this.interactor = new RecordRepository();
        this.holdsLoader = new HoldsLoader();
    }

    /**
     * Neither view is set; a presenter built this way can only run calls that reach the repository
     * or the navigator.
     */
    public RecordDetailPresenter(RecordNavigator nav, Context ctx) {
        this.context = ctx;
        this.navigator = nav;
        this.interactor = new RecordRepository();
        this.holdsLoader = new HoldsLoader();
    }

    /**
     * The primary view takes precedence when both views are set; with neither set, the state is
     * dropped.
     */
    private void setButtonState(int state) {
        if (recordView != null) {
            recordView.showLoanButton(state);
        } else if (secondaryView != null) {
            secondaryView.setButtonState(state);
        }
    }

    /**
     * Pushes every header field of the product to recordView, so it needs the first constructor.
     * It also remembers the product for later callbacks.
     */
    private void bindRecord(Product product) {
        this.product = product;

        // An empty model falls through to getSize as the title.
        String recordTitle = product.getModel() != null ? product.getModel() : "";

        recordView.onRecordLoaded(product);
        recordView.showTitle(recordTitle.isEmpty() ? product.getSize() : recordTitle);

        String description = (product.getDescription() != null) ? product.getDescription() : "";
        recordView.showDescription(description);
        
        String group = (product.getGroup() != null) ? product.getGroup() : "";
        recordView.showCover(group);

        recordView.setDownloadVisible(!product.isBlocked() && product.hasValidCategory());

        if (product.isTaxable()) {
            recordView.showBottomButtons();
        } else {
            // The ternary binds after the &&, so preview is shown only when the type is not
            // loanable, the store ref is empty and the product is available; otherwise false.
            recordView.setPreviewVisible(!product.getTypeInfo().isLoanable() &&
                    (product.getStoreRef() == null || product.getStoreRef().isEmpty()) ? product.isAvailable() : false);
        }

        recordView.setIssueDatesVisible(product.getAlternatives().size() > 0);

        if (product.getAlternatives().size() > 0) {
            // The most recent entry becomes the current source
            Collections.sort(product.getAlternatives(), Collections.reverseOrder());
            // The sort works on the product's own list in place, so later readers of
            // getAlternatives see the same descending order.
            sourceId = product.getAlternatives().get(0);
            recordView.showAuthor(AppUtils.formatRelativeDate(sourceId));
        } else {
            String categoryName = (product.getCategory() != null) ? product.getCategory() : "";
            // Without alternatives the category is shown as an author that can be followed, and
            // isVisible serves as the following flag (see toggleFollowAuthor).
            recordView.showAuthorWithFollow(categoryName);
            recordView.setFollowingAuthor(product.isVisible());
        }

        // Icon priority: a non-empty extension wins, then a header that makes a valid IconFormat,
        // else the product's type info.
        if (product.getExtension() != null && !product.getExtension().isEmpty()) {
            recordView.showFormatIcon(new IconFormat(product.getExtension()));
        } else if (product.getHeader() != null && !product.getHeader().isEmpty() &&
                new IconFormat(product.getHeader()).isValid()) {
            recordView.showFormatIcon(new IconFormat(product.getHeader()));
        } else {
            recordView.showFormatIcon(product.getTypeInfo());
        }

        recordView.showFooterContent(AppPreferences.getInstance().getFooterResponse());

        if (product.getTypeInfo().isDigital()) {
            // Only digital types ask for a cover; the reply arrives through one of this
            // presenter's RecordView callbacks.
            interactor.loadCover(product.getProductCode(), this);
        }
    }

    /**
     * Sorts the caller's list in place, ascending. Only the month field is compared, and lastMonth
     * starts at 0. Issues in months 0, 0 and 1 get no header, no header, then a header on the
     * third.
     */
    private List<Attribute> groupByMonth(List<String> issues) {
        Collections.sort(issues);
        List<Attribute> result = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int lastMonth = 0;
        for (String issue : issues) {
            Attribute filter;
            try {
                // One Calendar is reused for every issue; lastMonth is read from it after the
                // parse.
                calendar.setTime(sourceDateFormat.parse(issue));
                filter = new Attribute(issue);
                // Mark the first issue of each month with a month header
                if (calendar.get(Calendar.MONTH) != lastMonth) {
                    filter.setSelected(true);
                    filter.setDisplayText(displayDateFormat.format(calendar.getTime()));
                }
            } catch (ParseException e) {
                // A parse failure ends the loop and returns only the issues gathered before the
                // bad one.
                return result;
            }

            lastMonth = calendar.get(Calendar.MONTH);
            result.add(filter);
        }

        return result;
    }

    private void refreshFlags() {
        if (recordView != null) {
            // Sends the four section flags together; their values come from buildKeyInfo,
            // buildCatalogueInfo and showRecord.
            recordView.onDetailsLoaded(hasKeyInfo, hasCatalogueInfo, hasNotes, hasReviews);
        }
    }

    private void bindItemStatuses(List<Review> reviews) {
        List<Review> mappedReviews = new ArrayList<>();
        for (Review r : reviews) {
            // A user id with no fetched item gets null from the map.
            mappedReviews.add(new Review(r, recordsById.get(r.getUserId())));
        }
        recordView.setReviews(mappedReviews);
    }

    /**
     * The lookup key is the product code, plus "_" and the source id when one is given: code A1
     * with source B2 becomes A1_B2. The branches are tried in order and the first match sets the
     * button. If none matches, the button is left as it was.
     */
    private void updateButtonState(Product product, String sourceId) {
        String recordId = product.getProductCode() +
                (sourceId != null && !sourceId.isEmpty() ? ("_" + sourceId) : "");

        if (new BookRepository().findBookByKey(recordId) != null) {
            setButtonState(ButtonView.ButtonType.ON_LOAN.getValue());
        } else if (isVisualizable(product)) {
            setButtonState(ButtonView.ButtonType.VISUALIZE.getValue());
        } else if (product.getTags().size() == 0) {
            setButtonState(ButtonView.ButtonType.LOAN.getValue());
        } else if (product.getFavorite()) {
            // The favorite flag holds availability's isAvailableToCheckout, as set in
            // showAvailability.
            setButtonState(ButtonView.ButtonType.LOAN.getValue());
        } else if (App.getDatabase().holdDao().findHold(recordId) != null) {
            // The hold is read a second time to get its status; INFORMED or WAITING counts as
            // already held, any other status offers HOLD again.
            HoldEntity matchedHold = App.getDatabase().holdDao().findHold(recordId);
            holdRequested = true;
            if (matchedHold != null && (Objects.equals(matchedHold.getStatus(), HoldStatus.INFORMED.toString())
                    || matchedHold.getStatus().equals(HoldStatus.WAITING.toString()))) {
                setButtonState(ButtonView.ButtonType.ALREADY_HOLD.getValue());
            } else {
                setButtonState(ButtonView.ButtonType.HOLD.getValue());
            }
        } else if (product.isBlocked()) {
            if (product.getNormalizedTypeInfo().isDownloadable()) {
                if (product.getNormalizedTypeInfo().isEpub()) {
                    setButtonState(ButtonView.ButtonType.DOWNLOAD_EPUB.getValue());
                } else if (product.getNormalizedTypeInfo().isPdf()) {
                    setButtonState(ButtonView.ButtonType.DOWNLOAD_PDF.getValue());
                } else {
                    setButtonState(ButtonView.ButtonType.DOWNLOAD.getValue());
                }
            } else {
                setButtonState(ButtonView.ButtonType.DOWNLOAD.getValue());
            }
        } else if (product.hasKnownTags()) {
            // Known tags defer the decision to the asynchronous hold check.
            checkHoldStatus(recordId, false);
        }
    }

    /**
     * Votes are matched to the signed-in user id ignoring case, and the first match wins. Without
     * a match the mean is shown as the user rating and the rating field keeps its old value.
     */
    public void bindRating(RatingSummary rating) {
        if (rating != null) {
            recordView.showRatingSummary(rating);
            for (Vote userVote : rating.getUserVotes()) {
                if (userVote.getUserId().equalsIgnoreCase(AppPreferences.getInstance().getUserId())) {
                    recordView.setUserRating(userVote.getVote());
                    this.rating = userVote.getVote();
                    return;
                }
            }
            recordView.setUserRating(rating.getMean());
        }
    }

    public AssociatedExperiencesRecyclerAdapter getAssociatedAdapter() {
        if (associatedAdapter == null) {
            associatedAdapter = new AssociatedExperiencesRecyclerAdapter();
            // Clicking an associated item opens its URL section by record id.
            associatedAdapter.setOnItemClickListener(recordSummary -> showLink(recordSummary));
        }
        return associatedAdapter;
    }

    /**
     * Does nothing for a user with an empty id. It stores product and sourceId first because the
     * availability reply updates that product.
     */
    public void requestRecord(Product product, String sourceId) {
        if (!AppPreferences.getInstance().getUserId().isEmpty()) {
            this.product = product;
            this.sourceId = sourceId;
            interactor.loadAvailabilityIssue(product.getProductCode(), sourceId, this);
        }
    }

    public DetailsRecordAdapter getCatalogueInfoPresenter() {
        if (catalogueInfoPresenter == null) {
            // Key info and catalogue info use two separate DetailsRecordAdapter instances, both
            // reporting row clicks to onPair.
            catalogueInfoPresenter = new DetailsRecordAdapter(this);
        }
        return catalogueInfoPresenter;
    }

    public TypeCarouselAdapter getRecommendationsPresenter() {
        if (recommendationsPresenter == null) {
            recommendationsPresenter = new TypeCarouselAdapter(this);
        }
        return recommendationsPresenter;
    }

    public ReviewAdapter getSimilarPresenter() {
        if (similarPresenter == null) {
            similarPresenter = new ReviewAdapter(this);
        }
        return similarPresenter;
    }

    public DetailsRecordAdapter getKeyInfoPresenter() {
        if (keyInfoPresenter == null) {
            keyInfoPresenter = new DetailsRecordAdapter(this);
        }
        return keyInfoPresenter;
    }

    public void refreshRecord() {
        if (recordView != null) {
            recordView.showProgress();
        }
        // Needs a bound product; its code is read without a check.
        interactor.loadExternalLink(product.getProductCode(), this);
    }

    public ImageCarouselAdapter getLibraryPresenter() {
        if (libraryPresenter == null) {
            libraryPresenter = new ImageCarouselAdapter();
        }

        return libraryPresenter;
    }

    /**
     * Returns each library's image URL in list order; call it only after showPreviews has set the
     * list.
     */
    public List<String> getLibraryNames() {
        List<String> library = new ArrayList<>();
        for (LibraryItem item : libraries) {
            library.add(item.getImageUrl());
        }
        return library;
    }

    /**
     * Sets the loan button before building rows, which reads holdRequested from earlier checks.
     * Non-physical products use their suffix as source id when it is non-empty, else the stored
     * sourceId.
     */
    public List<SearchFilter> buildCatalogueInfo(Product product, boolean isAuthenticated) {
        List<SearchFilter> catalogueInfo = new ArrayList<>();

        SearchFilter filter = new SearchFilter();

        if (!product.isPhysical()) {
            String sourceId = (product.getSuffix() != null && !product.getSuffix().isEmpty()) ? product.getSuffix() : this.sourceId;
            updateButtonState(product, sourceId);
        } else if (isVisualizable(product)) {
            setButtonState(ButtonView.ButtonType.VISUALIZE.getValue());
        } else {
            checkHoldStatus(product.getProductCode(), true);
        }

        // The first row reuses the filter made above; every later row gets a fresh SearchFilter.
        if (product.getPosition() != null && AppPreferences.getInstance().isUserFlagEnabled()) {
            filter.setAuthor(context.getString(R.string.STRING_CATALOGUE_TOTAL_COPY));
            filter.setSeries(product.getPosition().toString());
            catalogueInfo.add(filter);
        }

        if (product.getSortOrder() != null && AppPreferences.getInstance().isUserFlagEnabled()) {
            copiesAvailable = product.getSortOrder() > 0;

            filter = new SearchFilter();
            filter.setAuthor(context.getString(R.string.STRING_CATALOGUE_COPY_AVAILABLE));
            filter.setSeries(product.getSortOrder().toString());
            catalogueInfo.add(filter);
        }

        // Holds row: queue size 3 with no free copies shows 3; any free copy hides it.
        if (product.getLevel() != null  && product.getLevel() > 0 && !copiesAvailable) {
            filter = new SearchFilter();
            filter.setAuthor(context.getString(R.string.HOLDS));
            filter.setSeries(product.getLevel().toString());
            catalogueInfo.add(filter);
        }

        if (product.getRank() != null && product.getRank() > 0 && holdRequested && !copiesAvailable) {
            filter = new SearchFilter();
            filter.setAuthor(context.getString(R.string.STRING_CATALOGUE_WAIT_TIME));
            // The plural form is chosen by the rank value itself, so a rank of 1 gets the singular
            // day string.
            filter.setSeries(context.getResources().
                    getQuantityString(R.plurals.STRING_RECORD_NUMBER_DAY, product.getRank(), product.getRank()));
            catalogueInfo.add(filter);
        }

        if (product.getAgeLimit() != null && AppPreferences.getInstance().isOptionEnabled() && isAuthenticated) {
            filter = new SearchFilter();
            filter.setAuthor(context.getString(R.string.METADATA_NUM_CHECKOUTS));
            filter.setSeries(product.getAgeLimit().toString());
            catalogueInfo.add(filter);
        }

        if (product.getSizeLimit() != null && AppPreferences.getInstance().isFeatureEnabled() && isAuthenticated) {
            filter = new SearchFilter();
            filter.setAuthor(context.getString(R.string.STRING_CATALOGUE_TOTAL_VISIT));
            filter.setSeries(product.getSizeLimit().toString());
            catalogueInfo.add(filter);
        }

        if (catalogueInfo.size() > 0) {
            // Only ever set to true here, never cleared by an empty result.
            hasCatalogueInfo = true;
        }

        return catalogueInfo;
    }

    /**
     * Builds one labelled row per non-empty field, in a fixed order; hasKeyInfo becomes true if
     * any row is added.
     */
    public List<SearchFilter> buildKeyInfo(Product product) {
        List<SearchFilter> keyInfo = new ArrayList<>();
        SearchFilter filter;

        if (product.getDetail() != null && !product.getDetail().isEmpty()) {
            filter = new SearchFilter();
            filter.setAuthor(context.getString(R.string.REUSABLE_KEY_PUBLISHER));
            filter.setSeries(product.getDetail());
            // The first three rows are marked enabled and carry a series prefix; the list-valued
            // rows further down get a prefix but are not marked enabled.
            filter.setEnabled(true);
            filter.setSeriesPrefix("publisher:");
            keyInfo.add(filter);
        }

        // An origin of one character or less is skipped.
        if (product.getOrigin() != null && product.getOrigin().length() > 1) {
            filter = new SearchFilter();
            filter.setAuthor(context.getString(R.string.REUSABLE_KEY_COLLECTION));
            filter.setSeries(product.getOrigin());
            filter.setEnabled(true);
            filter.setSeriesPrefix("490$a_txt:");
            keyInfo.add(filter);
        }

        if (product.getImage() != null && !product.getImage().isEmpty()) {
            filter = new SearchFilter();
            filter.setAuthor(context.getString(R.string.REUSABLE_KEY_AUDIENCE));
            filter.setSeries(product.getImage());
            filter.setEnabled(true);
            filter.setSeriesPrefix("521$a_txt:");
            keyInfo.add(filter);
        }

        if (product.getNote() != null && !product.getNote().isEmpty()) {
            filter = new SearchFilter();
            filter.setAuthor(context.getString(R.string.REUSABLE_KEY_PUBLISHING_YEAR));
            // Takes the first four characters as the year, or the whole note when it is shorter.
            filter.setSeries(product.getNote().substring(0, Math.min(4, product.getNote().length())));
            keyInfo.add(filter);
        }

        // A link that is only a single space is skipped as well; the code is turned into a
        // language name.
        if (product.getLink() != null && !product.getLink().isEmpty() && !product.getLink().equals(" ")) {
            filter = new SearchFilter();
            filter.setAuthor(context.getString(R.string.REUSABLE_KEY_LANGUAGE));
            filter.setSeries(AppUtils.getLanguageName(product.getLink()));
            keyInfo.add(filter);
        }

        // The ISBN row appears only for non-physical types with a non-null type info.
        if (product.getName() != null && !product.getName().isEmpty() && product.getTypeInfo() != null && !product.getTypeInfo().isPhysical()) {
            filter = new SearchFilter();
            filter.setAuthor(context.getString(R.string.REUSABLE_KEY_ISBN));
            filter.setSeries(product.getName());
            keyInfo.add(filter);
        }

        if (product.getSubtitle() != null && !product.getSubtitle().isEmpty()) {
            filter = new SearchFilter();
            filter.setAuthor(context.getString(R.string.REUSABLE_KEY_TYPE));
            filter.setSeries(product.getSubtitle());
            keyInfo.add(filter);
        }

        if (product.getCaption() != null && !product.getCaption().isEmpty()) {
            filter = new SearchFilter();
            filter.setAuthor(context.getString(R.string.REUSABLE_KEY_SIZE));
            filter.setSeries(product.getCaption());
            keyInfo.add(filter);
        }

        if (product.getExtraCodes() != null && !product.getExtraCodes().isEmpty()) {
            filter = new SearchFilter();
            filter.setAuthor(context.getString(R.string.REUSABLE_KEY_NARRATOR));
            // These rows hold lists through setFormats instead of a single series value.
            filter.setFormats(product.getExtraCodes());
            filter.setSeriesPrefix("allfields_txt:");
            keyInfo.add(filter);
        }

        if (product.getAddons() != null && !product.getAddons().isEmpty()) {
            filter = new SearchFilter();
            filter.setAuthor(context.getString(R.string.FILTERS_CATEGORY));
            filter.setFormats(product.getAddons());
            filter.setSeriesPrefix("thema_facet_ss:");
            keyInfo.add(filter);
        }

        if (keyInfo.size() > 0) {
            hasKeyInfo = true;
        }

        return keyInfo;
    }

    /**
     * The listener matters only on the first call; later calls return the existing adapter and
     * ignore theirs. showAvailability passes magazineSource, which is null if nothing was
     * requested before.
     */
    public MagazineRecyclerAdapter getMagazineAdapter(StringClickListener listener) {
        if (magazineAdapter == null) {
            magazineSource = listener;
            magazineAdapter = new MagazineRecyclerAdapter(listener);
        }
        return magazineAdapter;
    }

    public PhysicalDescendantsRecyclerAdapter getDescendantsAdapter(ItemActionListener listener) {
        if (descendantsAdapter == null) {
            // Same lazy pattern: the first caller's listener is kept for good.
            descendantsAdapter = new PhysicalDescendantsRecyclerAdapter(listener);
        }
        return descendantsAdapter;
    }

    public PhysicalFascicleRecyclerAdapter getFascicleAdapter(ItemActionListener listener) {
        if (fascicleAdapter == null) {
            fascicleAdapter = new PhysicalFascicleRecyclerAdapter(listener);
        }
        return fascicleAdapter;
    }

    /**
     * Collects the user ids of the reviews, loads one item per distinct id, then binds the reviews
     * with their items once the load succeeds.
     */
    public void fetchItemStatuses(List<Review> reviews) {
        List<String> recordIds = new ArrayList<>();
        for (Review review : reviews) {
            recordIds.add(review.getUserId());
        }

        // Remove duplicate ids before loading
        HashSet<String> hashSet = new HashSet<>(recordIds);
        // Rebuilding from the set drops duplicates but loses the original order.
        recordIds.clear();
        recordIds.addAll(hashSet);

        // Replaced before each load, so entries from an earlier batch do not carry over.
        recordsById = new HashMap<>();

        ColorLoader colorLoader = new ColorLoader();
        colorLoader.loadColors(recordIds, new ColorCallback() {
            @Override
            public void onColorsLoaded(List<Pair<String, BannerItem>> data) {
                for (Pair<String, BannerItem> pair : data) {
                    recordsById.put(pair.first,  pair.second);
                }
                // The reviews are bound only after a successful load; on error nothing is bound.
                bindItemStatuses(reviews);
            }

            @Override
            public void onError(String error) {
                
            }
        });
    }

    public void openRecord(String recordId, String source) {
        recordView.showProgress();
        // The source argument is not forwarded; the stored referrer is sent instead.
        loadRecordWithReferrer(recordId, referrer);
    }

    public void openRecordDetails(String recordId, String sourceId, String format, String categoryId,
                                  String manufacturerId, String suffix, boolean splitted, String source) {
        recordView.showProgress();
        // As in openRecord, the stored referrer replaces the source argument.
        loadRecordDetails(recordId, sourceId, format, categoryId, manufacturerId, suffix, splitted, referrer);
    }

    public SubjectRecordAdapter getTagsPresenter() {
        if (tags == null) {
            tags = new SubjectRecordAdapter(this);
        }

        return tags;
    }

    @Override
    public void onPair(String key, String value) {
        // Logs the search event before handing the row's key and value to the navigator.
        analytics.trackEvent("EVENT_TITLE_PROFILE_LAUNCH_SEARCH");
        navigator.onRecordUpdate(key, value);
    }

    @Override
    public void showExternalLink(RatingSummary summary) {
        if (recordView != null) {
            recordView.hideProgress();
        }
        // A null summary only clears progress.
        if (summary != null) {
            bindRating(summary);
        }
    }

    public void bindAndOpen(Product record, String sourceId) {
        // Shows the known product at once, then loads the full record; sourceId is forwarded as
        // the referrer argument.
        bindRecord(record);
        loadRecordWithReferrer(record.getProductCode(), sourceId);
    }

    @Override
    public void hideProgress() {
        // Called as a RecordView callback; besides hiding progress it shows the external-link
        // error message.
        recordView.hideProgress();
        recordView.showRecordError(context.getString(R.string.ERROR_EXTERNAL_LINK));
    }

    @Override
    public void showLoading() {
        // Hides progress only while no product is bound and a navigator exists.
        if (product == null && navigator != null) {
            recordView.hideProgress();
        }
    }

    public void addFavorite() {
        recordView.showProgress();
        // Set before the request, so the later FAVORITE update toasts the added message.
        inFavorites = true;
        if (product != null) {
            interactor.postFavorite2(product.getProductCode(), this);
        }
    }

    @Override
    public void showRecommendations(List<BookSummary> recordSummaries, RecommendationType recommendationType) {
        if (recordSummaries.size() > 0) {
            String title = "";
            // Any other recommendation type keeps an empty title.
            switch (recommendationType) {
                case RECOMMENDATIONS:
                    title = context.getString(R.string.STRING_RECOMMENDATIONS_FOR_USER);
                    break;
                case ALSO_BOUGHT:
                    title = context.getString(R.string.STRING_OTHER_USERS_ALSO_BOUGHT);
                    break;
                case ALSO_VIEWED:
                    title = context.getString(R.string.STRING_OTHER_USERS_ALSO_VIEWED);
                    break;
            }
            getRecommendationsPresenter().addItem(new ItemGroup(recordSummaries, title));
        }
        // The carousel is marked loaded even when the list was empty.
        hideProgress2();
    }

    public void requestRecommend(String recordId) {
        if (recordView != null) {
            recordView.showProgress();
        }
        // Sends cancelHold2 for the given id; the outcome returns through this presenter's
        // RecordView callbacks.
        interactor.cancelHold2(recordId, this);
    }

    @Override
    public void onHoldNotFound() {
        // The message is a fixed resource, so only the connectivity check and the resource
        // contents decide which dialog appears.
        String errorMessage = App.getStringResource(R.string.ERROR_CANCEL_HOLD);
        if (recordView != null) {
            recordView.hideProgress();
        }
        if (secondaryView != null) {
            secondaryView.hideLoading();
        }
        if (!CookieHelper.hasInternet()) {
            navigator.showConfirmDialog(App.getStringResource(R.string.STRING_CONNECTION_ERROR_DETECTED), false);
        } else if (errorMessage.contains("Unable to resolve host")) {
            navigator.showConfirmDialog(App.getStringResource(R.string.REUSABLE_KEY_GENERIC_ERROR), false);
        } else {
            // The second argument is true when the view reports busy or the message contains the
            // no-available resource text.
            navigator.showConfirmDialog(errorMessage, (recordView != null && recordView.isBusy())
                    || errorMessage.contains(App.getStringResource(R.string.STRING_WIDGENT_RESOURCE_NO_AVAILABLE)));
        }
        refreshFlags();
    }

    public void unsubscribeRecord() {
        recordView.showProgress();
        // Cleared before the request so the FAVORITE update toasts the removed message.
        inFavorites = false;
        if (product != null && product.getProductCode() != null) {
            interactor.deleteFavoritesList2(product.getProductCode(), this);
        }
    }

    @Override
    public void showPreviews(List<LibraryItem> entries) {
        // Stored so getLibraryNames can read it later; the bottom buttons are shown once previews
        // arrive.
        libraries = entries;
        getLibraryPresenter().setItems(libraries);
        recordView.showBottomButtons();
    }

    public void onFreeDownload() {
        if (product != null) {
            if (product.isStandardType()) {
                // With a non-empty key K, the type info becomes K_FREE and a FREE tag is appended
                // to the product's tag list in place.
                if (product.buildKey() != null && !product.buildKey().isEmpty()) {
                    product.setTypeInfo(new IconFormat(product.buildKey().concat("_FREE")));
                    List<String> tags = product.getTags();
                    tags.add("FREE");
                    product.setTags(tags);
                }
                // The second argument is true only when a manufacturer exists and its label
                // contains .epub.
                navigator.showBorrowDialog(product, product.getManufacturer() != null && product.getManufacturer()
                        .getLabel().contains(".epub"));
            } else {
                recordView.showIncompatibleDownload();
            }
        }
    }

    @Override
    public void showSectionError(String message, RecordSection errorType) {
        // A null message becomes the generic error before any check.
        if (message == null) {
            message = App.getStringResource(R.string.REUSABLE_KEY_GENERIC_ERROR);
        }
        if (recordView != null) {
            recordView.hideProgress();
        }
        if (secondaryView != null) {
            secondaryView.hideLoading();
        }
        // Preview errors go only to the primary view and skip the dialogs and flags.
        if (recordView != null && errorType == RecordSection.PREVIEW) {
            recordView.onPreviewError(message);
            return;
        }
        if (!CookieHelper.hasInternet()) {
            navigator.showConfirmDialog(App.getStringResource(R.string.STRING_CONNECTION_ERROR_DETECTED), false);
        } else if (message.contains("Unable to resolve host")) {
            navigator.showConfirmDialog(App.getStringResource(R.string.REUSABLE_KEY_GENERIC_ERROR), false);
        } else if (errorType != RecordSection.CAROUSEL) {
            navigator.showConfirmDialog(message, (recordView != null && recordView.isBusy())
                    || message.contains(App.getStringResource(R.string.STRING_WIDGENT_RESOURCE_NO_AVAILABLE)));
        }

        if (errorType == RecordSection.CAROUSEL) {
            hideProgress2();
        }

        refreshFlags();
    }

    public void toggleFollowAuthor() {
        // isVisible is the following flag; the category is sent as the author to follow or
        // unfollow.
        if (product.isVisible()) {
            analytics.trackEvent("EVENT_UNFOLLOW_AUTHOR");
            interactor.unfollowAuthor(AppPreferences.getInstance().getUserId(), product.getCategory(), new UnfollowCallback() {
                @Override
                public void onSuccess(FollowedAuthor followedAuthor) {
                    recordView.setFollowingAuthor(false);
                    recordView.onAuthorUnfollowed(followedAuthor);
                    // The local flag changes only after the server confirms, so a failed call
                    // leaves the button as it was.
                    product.setVisible(false);
                }

                @Override
                public void onError(Throwable throwable) {
                    recordView.showGenericError();
                }
            });
        } else {
            analytics.trackEvent("EVENT_FOLLOW_AUTHOR");
            interactor.followAuthor(AppPreferences.getInstance().getUserId(), product.getCategory(), new FollowCallback() {
                @Override
                public void onSuccess(FollowedAuthor followedAuthor) {
                    recordView.setFollowingAuthor(true);
                    recordView.onAuthorFollowed(followedAuthor);
                    product.setVisible(true);
                }

                @Override
                public void onError(Throwable throwable) {
                    recordView.showGenericError();
                }
            });
        }
    }

    public void requestLoanOptions(String sourceId) {
        if (recordView != null) {
            recordView.showProgress();
        }
        // A null source id falls back to the stored one; the product's suffix is sent along.
        String source = sourceId != null ? sourceId : this.sourceId;
        interactor.loadRecordRss(product.getProductCode(), source, product.getSuffix(), this);
    }

    @Override
    public void showMessage(String url) {
        if (recordView != null) {
            recordView.hideProgress();
        }

        // An empty or null URL only clears progress. Otherwise the type picks the target: external
        // goes to the browser, player or epub goes to the reader intent, anything else to the
        // player launcher with the description.
        if (url != null && !url.isEmpty()) {
            if (product.getTypeInfo().isExternal()) {
                new BrowserIntent(url).open();
            } else if (product.getTypeInfo().isNubePlayer() || product.getTypeInfo().isEpub()) {
                new NubeReaderIntent(App.getCurrentActivity(), url).start();
            } else {
                new NubePlayerLauncher(App.getCurrentActivity(), product.getDescription(), url).start();
            }
        }
    }

    public void requestSearch(String productCode) {
        if (recordView != null) {
            recordView.showProgress();
        }
        // Unlike requestLoanOptions, it sends no source id or suffix.
        interactor.loadRecordRss(productCode, null, null, this);
    }

    @Override
    public void onRequestSent() {
        if (recordView != null) {
            recordView.hideProgress();
        }
        if (recordView != null) {
            // Marks the loan button as on loan before telling the navigator the record is
            // unavailable.
            recordView.setLoanButtonType(ButtonView.ButtonType.ON_LOAN.getValue());
        }
        if (secondaryView != null) {
            secondaryView.hideLoading();
        }
        navigator.showRecordUnavailable();
    }

    public void requestHold() {
        if (recordView != null) {
            recordView.showProgress();
        }
        // A taxable product needs a suffix to load its preview; without one the request is dropped
        // and progress cleared.
        if (product.isTaxable()) {
            if (product.getSuffix() != null) {
                interactor.loadRecordPreviewRss(product.getProductCode(), product.getSuffix(), this);
            } else if (recordView != null) {
                recordView.hideProgress();
            }
        } else {
            interactor.loadRecordPreview(product.getProductCode(), sourceId, this);
        }
    }

    @Override
    public void showRecord(RecordItem record) {
        // A null record is ignored and progress stays visible.
        if (record != null) {
            recordView.hideProgress();

            // Container records with container data show their children and total count;
            // containers without it show a single feed record.
            if (record.isContainer() && record.getContainerData() != null) {
                recordView.showRssChildren(RecordMappersKt.toRecordModelFromApi(record), record.getContainerData().getTotalItems());
            } else if (record.isContainer()) {
                recordView.showRssRecord(RecordMappersKt.toRecordModelFromProfile(record));
            }

            // Replaces the product with a fresh one built from the record, so availability values
            // set on the previous product are not carried over.
            bindRecord(product = new Product(record));

            recordView.setupRecyclerViews();

            loadRating(product.getProductCode());
            getKeyInfoPresenter().setItems(buildKeyInfo(product));

            // A copy, so adding the simultaneous-use label leaves the product's variant list
            // unchanged.
            List<String> details = new ArrayList<>(product.getVariants());
            List<RecordSummary> authorRecords = product.getComponents() != null ? product.getComponents() : new ArrayList<>();

            // The label is added when either simultaneous use or pay-per-checkout is true, unless
            // the boolean resource hides it.
            if ((record.isSimultaneousUse() || (record.getPayPerCheckout() != null && record.getPayPerCheckout())) && !App.getBooleanResource(R.bool.hiddenSimultaneousUse)) {
                details.add(App.getStringResource(R.string.REUSABLE_KEY_SIMULTANEOUS_USE));
            }

            hasNotes = details.size() > 0;
            hasReviews = authorRecords.size() > 0;
            getTagsPresenter().setSubjects(details);
            getAssociatedAdapter().setItems(authorRecords);
            refreshFlags();

            if (secondaryView != null) {
                secondaryView.hideLoading();
            }

            // Re-applies the favorite state, which checkFavorite may have set before the record
            // arrived.
            recordView.setFavorite(inFavorites);
        }
    }

    public void requestReview(String sourceId) {
        if (recordView != null) {
            recordView.showProgress();
        }
        // A null source id falls back to the stored one; the whole product is sent to loadDeposit.
        interactor.loadDeposit(product, sourceId == null ? this.sourceId : sourceId, this);
    }

    @Override
    public void onSectionUpdated(RecordSection itemType) {
        if (recordView != null) {
            recordView.hideProgress();
        }
        if (secondaryView != null) {
            secondaryView.hideLoading();
        }
        // The toast text depends on inFavorites as set by addFavorite or unsubscribeRecord; with a
        // null context only the view is updated.
        if (itemType == RecordSection.FAVORITE) {
            if (recordView != null) {
                if (context != null) {
                    Toast.makeText(context, inFavorites ? R.string.LISTS_TOAST_ADD_TO_LIST :
                            R.string.LISTS_TOAST_REMOVE_FROM_LIST, Toast.LENGTH_LONG).show();
                }
                recordView.setFavorite(inFavorites);
                recordView.refreshFavorites();
            }
        }  else if (itemType == RecordSection.CANCEL_HOLD) {
            // Physical records reload their physical resources; other records simply offer HOLD
            // again.
            if (product.isPhysical()) {
                if (recordView != null) {
                    recordView.showProgress();
                }
                interactor.loadPhysicalResource(product.getProductCode(), this);
            } else {
                setButtonState(ButtonView.ButtonType.HOLD.getValue());
            }
        } else if (itemType == RecordSection.CHECKOUT_HOLD) {
            checkoutHold();
        }
    }

    /**
     * Navigates to checkout in every case. Before that, a non-physical record shown in the primary
     * view is marked already held, while a physical one reloads its resources.
     */
    public void checkoutHold() {
        if (recordView != null && !product.isPhysical()) {
            recordView.setLoanButtonType(ButtonView.ButtonType.ALREADY_HOLD.getValue());
        } else if (product.isPhysical()) {
            interactor.loadPhysicalResource(product.getProductCode(), this);
        }

        navigator.navigateToCheckout();
    }

    @Override
    public void showAvailability(AvailabilityInfo availability, boolean isAuthenticated) {
        // Ignored unless the reply names a record. The availability values go onto differently
        // named product fields: available copies to sort order, total to position, notified holds
        // to index, estimated wait to rank, formats to tags, issue dates to alternatives, queue
        // size to level, checkout flag to favorite.
        if (availability != null && availability.getRecordId() != null) {
            product.setSortOrder(availability.getAvailableCopiesCount());
            product.setPosition(availability.getTotalCopies());
            product.setIndex(availability.getNotifiedHolds());
            product.setRank(availability.getEstimatedWait());
            product.setTags(availability.getFormats());
            product.setAlternatives(availability.getAvailableIssueDates());
            product.setLevel(availability.getHoldsQueueSize());
            product.setFavorite(availability.isAvailableToCheckout());

            // The getter creates the adapter on demand, so this check never fails.
            if (getCatalogueInfoPresenter() != null) {
                getCatalogueInfoPresenter().setItems(buildCatalogueInfo(product, isAuthenticated));
            }

            if (getMagazineAdapter(magazineSource) != null && !magazinesShown) {
                if (availability.getAvailableIssueDates() != null) {
                    getMagazineAdapter(magazineSource).setItems(groupByMonth(availability.getAvailableIssueDates()));
                    magazinesShown = true;
                }
            }

            if (secondaryView != null) {
                secondaryView.refreshPhysicalView();
            }

            refreshFlags();
        }
    }

    public void openAllComments() {
        analytics.trackEvent("EVENT_SEE_ALL_COMMENTS_CAROUSEL");
        recordView.onShowMoreReview();
    }

    @Override
    public void showPhysicalResources(List<ReviewResponse> responses) {
        List<Review> reviews = new ArrayList<>();
        for (ReviewResponse response : responses) {
            // Each response is wrapped as a Review tied to the current product code.
            reviews.add(new Review(response, product.getProductCode()));
        }

        // The reviews reach the view only after fetchItemStatuses loads their items.
        fetchItemStatuses(reviews);
    }

    public void openLearningExperience(String learningId) {
        analytics.trackEvent("EVENT_OPEN_LEARNING_EXPERIENCE");
        // Needs the first constructor, which creates learningExperiences.
        learningExperiences.load(learningId, new ResultCallback() {
            @Override
            public void onResult(String result) {
                recordView.hideProgress();
                // The viewer is told about content only when the product's type info is physical.
                boolean hasContent = product.getTypeInfo() != null && product.getTypeInfo().isPhysical();
                navigator.openViewer(learningId, result, product.getDescription(), hasContent);
            }

            @Override
            public void onError() {
                // On failure progress is left as it is and only the error is shown.
                navigator.showOpenBookError();
            }
        });
    }

    @Override
    public void showPreview(RecordDetails details) {
        if (recordView != null) {
            recordView.hideProgress();
            if (details != null) {
                recordView.showPhysicalCopies(details);
            }
        }
        if (secondaryView != null) {
            secondaryView.hideLoading();
        }
    }

    @Override
    public void showRecordRating(String error, RecordLink link) {
        if (recordView != null) {
            recordView.hideProgress();
            // The link must be non-null whenever the primary view is set.
            recordView.openLink(error, link.getExternalLink());
        }
    }

    public void loadRecordWithReferrer(String recordId, String referrer) {
        // Skipped entirely for an empty user id. The optional filters are sent as empty strings
        // with splitted false, and the favorite check runs alongside.
        if (!AppPreferences.getInstance().getUserId().isEmpty()) {
            this.referrer = referrer;
            interactor.loadRecord(recordId, "", "", "", "", "", referrer, false, this);
            checkFavorite(recordId);
        }
    }

    public void loadRecordDetails(String recordId, String sourceId, String format, String categoryId,
                                  String manufacturerId, String suffix, boolean splitted, String referrer) {
        if (!AppPreferences.getInstance().getUserId().isEmpty()) {
            this.referrer = referrer;
            interactor.loadRecord(recordId, sourceId, format, categoryId, manufacturerId, suffix, referrer, splitted, this);
            // Every field is forwarded; the favorite check starts without waiting for the record.
            checkFavorite(recordId);
        }
    }

    /**
     * An RSS record: loaded by its feed (the feed name and cover stand in for a missing title and
     * cover); the view keeps the items already known and the availability itself.
     */
    public void loadRssRecord(String recordId, String feedUrl, String feedName, String coverUrl, app.records.model.RecordAdapterType recordType,
                              List<app.rss.RssItem> children, boolean isAvailable, String referrer) {
        // Forwards feedUrl as the source id, feedName as the format and coverUrl as the
        // manufacturer id, with empty category and suffix and splitted false.
        loadRecordDetails(recordId, feedUrl, feedName, "", coverUrl, "", false, referrer);
    }

    public boolean isLoggedIn() {
        // Delegates to the repository's review permission check.
        return interactor.canReviewRecords();
    }

    public void clearSession() {
        interactor.clearSubscriptions();
    }

    public void checkFavorite(String recordId) {
        followChecker.checkLibrary(recordId, new LibraryChecker.LibraryCheckListener() {
            @Override
            public void onResult(boolean isFollowed) {
                // Overwrites inFavorites, so later favorite updates and showRecord use the server
                // answer.
                inFavorites = isFollowed;
                recordView.setFavorite(isFollowed);
            }

            @Override
            public void onError(String errorMessage) {
                // Fall back to the locally stored favorites
                inFavorites = App.getDatabase().favoriteDao().findByRecordId(recordId) != null;
                recordView.setFavorite(inFavorites);
            }
        });
    }

    public void loadRating(String recordId) {
        // The reviews call answers through this presenter's RecordView callbacks.
        interactor.loadReviews(recordId, this);
    }

    @Override
    public void onRecordClick(BookSummary summary) {
        navigator.openRecordScreen(summary.getRecordId());
    }

    public void reopenRecord(String recordId, String sourceId) {
        // Forwarded as the source argument, which openRecord replaces with the stored referrer.
        openRecord(recordId, sourceId);
    }

    @Override
    public void onReviewChanged(Review review, boolean checked) {}

    public void reopenRecordDetails(String recordId, String sourceId, String format, String categoryId,
                                        String manufacturerId, String suffix, boolean splitted, String referrer) {
        // Forwarded unchanged; openRecordDetails again uses the stored referrer.
        openRecordDetails(recordId, sourceId, format, categoryId, manufacturerId, suffix, splitted, referrer);
    }

    @Override
    public void onReviewSelected(Review review) {}

    private boolean isVisualizable(Product product) {
        // True when the lowercase key contains the tipo_imagen marker or a store ref is present.
        return (product.buildKey() != null && product.buildKey().toLowerCase().contains("tipo_imagen")) ||
                (product.getStoreRef() != null && !product.getStoreRef().isEmpty());
    }

    private void showLink(RecordSummary recordSummary) {
        // Opens the section for the clicked summary's record id.
        recordView.openUrlSection(recordSummary.getRecordId());
    }

    private void hideProgress2() {
        // Marks the carousel as loaded in the primary view.
        recordView.onCarouselLoaded();
    }

    private void checkHoldStatus(String recordId, final boolean isPhysicalCheck) {
        // Requests holds with the arguments 18 and 0. The button is then chosen from the local
        // hold table for recordId, not from the returned list.
        int maxHolds = 18;
        holdsLoader.loadHolds(maxHolds, 0, new HoldsListener() {
            @Override
            public void onSuccess(List<HoldEntity> holds) {
                // Physical checks change nothing here. Both other branches set holdRequested, so
                // the wait-time row can appear later.
                if (!isPhysicalCheck) {
                    if (App.getDatabase().holdDao().findHold(recordId) != null) {
                        holdRequested = true;
                        setButtonState(ButtonView.ButtonType.ALREADY_HOLD.getValue());
                    } else {
                        holdRequested = true;
                        setButtonState(ButtonView.ButtonType.HOLD.getValue());
                    }
                }
            }

            @Override
            public void onError(String error) {
                new Throwable(error);
            }
        });
    }

    public void addNote(String recordId) {
        // Posts an external visit for the bound product code with the given id.
        interactor.postExternalRecordVisit(product.getProductCode(), recordId);
    }

    public void removeNote(String recordId) {
        // Posts an image visit for the bound product code with the given id.
        interactor.postImageRecordVisit(product.getProductCode(), recordId);
    }
}
