/*
 * Fetches record data, availability, ratings, previews and recommendations, and runs checkouts,
 * holds, favorites and follows for a record screen. Results are observed on the main thread and
 * handed to a RecordView through per-section subscriber objects. loadRecord is the central path:
 * it pairs the record with its availability, shows both, then starts the dependent loads and logs
 * the visit. Record and availability fetches fall back to empty objects on error, so that pairing
 * still emits. Only recommendation subscriptions are kept in pendingCalls, so clearSubscriptions
 * cancels those and nothing else.
 */
package app.statistics.api;

import app.model.response.FollowedAuthorResponse;
import app.model2.Product;
import app.model3.Loan;
import app.review.AvailabilityInfo;
import app.review.RecordItem;
import app.review.RssEntry;
import app.subscribers.AvailabilitySubscriber;
import app.subscribers.BookDetailSubscriber;
import app.subscribers.CancelHoldSubscriber;
import app.subscribers.CarouselSubscriber;
import app.subscribers.CheckoutHoldSubscriber;
import app.subscribers.CoverSubscriber;
import app.subscribers.FavoriteListSubscriber;
import app.subscribers.FavoriteSubscriber;
import app.subscribers.PhysicalSubscriber;
import app.subscribers.PreviewSubscriber;
import app.subscribers.RecordInfoSubscriber;
import app.subscribers.ReviewsSubscriber;
import app.util2.AppPreferences;
import follow.Author;
import follow.FollowedAuthor;
import deposit.DepositCallback;
import api.ApiServiceProvider;
import holds.HoldEntity;
import app.analytics3.RecommendationType;
import app.analytics3.ScreenType;
import loan.repository.LoanManager;
import velvitro.reader.base.view.App;
import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import schedulers.MainScheduler;
import app.hold.RequestHoldResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RecordRepository {

    /**
     * One provider per repository instance; every network call here goes through it.
     */
    private final ApiServiceProvider api = new ApiServiceProvider();

    /**
     * Holds only the subscriptions from loadRecommendations and loadUserRecommendations;
     * clearSubscriptions replaces the list after cancelling them.
     */
    private List<Subscription> pendingCalls = new ArrayList<>();

    /**
     * Adds the resource to the current user's favorites, sending the id under "resourceId";
     * FavoriteSubscriber reports the outcome to the view.
     */
    public void postFavorite2(String id, RecordView view) {
        Map<String, String> params = new HashMap<>();
        params.put("resourceId", id);

        api.favoritesApi().postFavorite(AppPreferences.getInstance().getUserId(), params)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new FavoriteSubscriber(view));
    }

    /**
     * Fire-and-forget visit log: both callbacks are empty, so a failure is silently dropped. It is
     * not moved to the main thread because nothing in the view is touched. It is called from
     * handleRecordLoaded after a record has loaded.
     */
    private void postRecordVisit(String id, String title, String from) {
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("from", from);
        api.recordApi().postRegisterRecordVisit(id, params).subscribe(result -> { }, throwable -> { });
    }

    /**
     * Same fire-and-forget pattern as postRecordVisit, logging an image view with only the origin
     * screen.
     */
    public void postImageRecordVisit(String id, String from) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        api.recordApi().postRegisterRecordImage(id, params).subscribe(result -> { }, throwable -> { });
    }

    /**
     * Same fire-and-forget pattern, logging an external visit with only the origin screen.
     */
    public void postExternalRecordVisit(String id, String from) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        api.recordApi().postRegisterRecordExternal(id, params).subscribe(result -> { }, throwable -> { });
    }

    /**
     * An empty idRecord selects the plain endpoints, and a non-empty one selects the RSS variants;
     * idRecord must be non-null because both fetches call isEmpty on it. Each debounce holds the
     * single emitted item for up to 150 ms, and observeOn then moves it to the main thread, since
     * both handlers call view methods. label, description and logoImg only fill blank fields, and
     * only for records that have download URLs.
     */
    public void loadRecord(String id, String idRecord, String label, String description, String logoImg, String fileFormat, String from, boolean payPerCheck, RecordView view) {
        // The record and its availability are fetched together; once shown, the dependent sections are loaded
        Observable.zip(
                getRecord2(id, idRecord).toObservable(),
                getRecordAvailability2(id, idRecord).toObservable(),
                RecordRepository::pairResult
        )
                .debounce(150, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainThread())
                .flatMap(results -> handleRecordResult(id, label, description, logoImg, fileFormat, payPerCheck, view, results))
                .debounce(150, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainThread())
                .flatMap(item -> handleRecordLoaded(view, id, from, item))
                .subscribe();
    }

    /**
     * Checks whether the user can review records
     *
     * @return true if the option to review records should be shown to the user
     */
    public boolean canReviewRecords() {
        return AppPreferences.getInstance()
                .getConfigurationResponse()
                .isShowSocialIcons();
    }

    /**
     * For example, idRecord "" asks the patron-specific endpoint with the current user id, while
     * idRecord "7" asks the RSS endpoint for id and "7". Either way an error becomes an empty
     * AvailabilityInfo rather than a failure.
     */
    private Single<AvailabilityInfo> getRecordAvailability2(String id, String idRecord) {
        if (idRecord.isEmpty()) {
            return this.api.recordApi().getRecordAvailability(id, AppPreferences.getInstance().getUserId())
                    .onErrorReturn(RecordRepository::fallbackAvailability);
        } else {
            return this.api.recordApi().getRecordRssAvailability(id, idRecord)
                    .onErrorReturn(RecordRepository::fallbackAvailabilityRss);
        }
    }

    /**
     * Substitutes an empty AvailabilityInfo so a failed availability call does not stop the zip in
     * loadRecord.
     */
    private static AvailabilityInfo fallbackAvailability(Throwable throwable) {
        return new AvailabilityInfo();
    }

    /**
     * Same substitution for the RSS availability path.
     */
    private static AvailabilityInfo fallbackAvailabilityRss(Throwable throwable) {
        return new AvailabilityInfo();
    }

    /**
     * Issue-level availability; RecordInfoSubscriber passes the result to the view.
     */
    public void loadAvailabilityIssue(String id, String idIssue, RecordView view) {
        api.recordApi().getRecordAvailabilityIssue(id, idIssue)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new RecordInfoSubscriber(view));
    }

    /**
     * Builds the checkout parameters from the current user and the record-screen origin. issueDate
     * is added only when idIssue is non-null and non-empty. Taxable products go through the
     * taxable checkout with their suffix, and the others go through the plain checkout; both
     * finish in a DepositCallback for the product.
     */
    public void loadDeposit(Product product, String idIssue, RecordView view) {
        Map<String, String> params = new HashMap<>();
        params.put("patronId", AppPreferences.getInstance().getUserId());
        params.put("from", ScreenType.RECORD_SCREEN.getTypeRegister());
        if (idIssue != null && !idIssue.isEmpty()) {
            params.put("issueDate", idIssue);
        }

        // Only the taxable branch tells the view onRequestSent on success; the plain branch's
        // success hook does nothing.
        if (product.isTaxable())
            this.api.postCheckoutTaxable(product.getProductCode(), product.getSuffix(), params)
                    .observeOn(MainScheduler.mainThread())
                    .doOnSuccess(loan -> onDepositSuccess(view, loan))
                    .subscribe(new DepositCallback(product, view));
        else
            this.api.postCheckout(product.getProductCode(), params)
                    .observeOn(MainScheduler.mainThread())
                    .doOnSuccess(RecordRepository::onDepositResult)
                    .subscribe(new DepositCallback(product, view));
    }

    /**
     * Skips the notification when no view is attached.
     */
    private static void onDepositSuccess(RecordView view, Loan loan) {
        if (view != null)
            view.onRequestSent();
    }

    private static void onDepositResult(Loan loan) {
    }

    public void loadReviews(String id, RecordView view) {
        api.recordApi().getReviews(id)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ReviewsSubscriber(view));
    }

    public void loadPhysicalResource(String id, RecordView view) {
        api.recordApi().getPhysicalResource(id)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new PhysicalSubscriber(view));
    }

    public void deleteFavoritesList2(String id, RecordView view) {
        api.favoritesApi().deleteFavoritesList(AppPreferences.getInstance().getUserId(), id)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new FavoriteListSubscriber(view));
    }

    /**
     * On success, builds a FollowedAuthor from the response's follow date and an Author wrapped
     * around the response's author before calling back; errors are passed on unchanged.
     */
    public void followAuthor(String authorId, String patronId, FollowCallback callback) {
        api.recordApi().postFollowAuthor(authorId, patronId)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new SingleSubscriber<FollowedAuthorResponse>() {
                    @Override
                    public void onSuccess(FollowedAuthorResponse followedAuthorResponse) {
                        FollowedAuthor followedAuthor = new FollowedAuthor(followedAuthorResponse.getFollowDate(), new Author(followedAuthorResponse.getAuthor()));
                        callback.onSuccess(followedAuthor);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onError(throwable);
                    }
                });
    }

    /**
     * Uses the same parameters as loadDeposit, including the optional issueDate, but posts an RSS
     * checkout for the id and idRecord pair. On success it marks the CHECKOUT_HOLD section updated
     * before CheckoutHoldSubscriber handles the result.
     */
    public void loadRecordRss(String id, String idIssue, String idRecord, RecordView view) {
        Map<String, String> params = new HashMap<>();
        params.put("patronId", AppPreferences.getInstance().getUserId());
        params.put("from", ScreenType.RECORD_SCREEN.getTypeRegister());
        if (idIssue != null && !idIssue.isEmpty()) {
            params.put("issueDate", idIssue);
        }

        this.api.postRssCheckout(id, idRecord, params)
                .observeOn(MainScheduler.mainThread())
                .doOnSuccess(checkout -> onCheckoutHold(view, checkout))
                .subscribe(new CheckoutHoldSubscriber(view));
    }

    /**
     * Null-safe: no view means no section update.
     */
    private static void onCheckoutHold(RecordView view, RequestHoldResponse checkout) {
        if (view != null)
            view.onSectionUpdated(RecordSection.CHECKOUT_HOLD);
    }

    /**
     * A null idRecord is sent as "", so the preview endpoint always gets a value, along with the
     * record-screen origin.
     */
    public void loadRecordPreview(String id, String idRecord, RecordView view) {
        String rss = idRecord == null ? "" : idRecord;
        api.recordApi().getRecordPreview(id, rss, ScreenType.RECORD_SCREEN.getTypeRegister())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new PreviewSubscriber(view));
    }

    public void loadRecordPreviewRss(String id, String idRecord, RecordView view) {
        api.recordApi().getRecordPreviewRss(id, idRecord)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new PreviewSubscriber(view));
    }

    /**
     * isbn must be non-null. An empty isbn is replaced by the library id followed by the user id;
     * for example, library "12" and user "34" give "1234". AvailabilitySubscriber delivers the
     * result.
     */
    public void loadRecordRating(String id, String isbn, RecordView view) {
        if (isbn.isEmpty())
            isbn = AppPreferences.getInstance().getLibraryId() + AppPreferences.getInstance().getUserId();
        api.recordApi().getRecordRating(id, isbn, AppPreferences.getInstance().getUserId())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new AvailabilitySubscriber(view));
    }

    /**
     * Rating lookup keyed only by record id and user; handleRecordLoaded picks this for records
     * with a learning experience id or download URLs.
     */
    public void loadRecordRatingWithoutISBN(String id, RecordView view) {
        api.recordApi().getRecordRatingWithoutISBN(id, AppPreferences.getInstance().getUserId())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new AvailabilitySubscriber(view));
    }

    /**
     * Fetches recommendations for the current user; type only tells CarouselSubscriber which
     * carousel to fill. The subscription is tracked so clearSubscriptions can cancel it.
     */
    public void loadRecommendations(RecommendationType type, RecordView view) {
        Subscription subscription = api.recordApi().getRecordRecommendation(AppPreferences.getInstance().getUserId())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new CarouselSubscriber(view, type));

        pendingCalls.add(subscription);
    }

    /**
     * Recommendations tied to a record, with the type's code selecting the list, such as also
     * viewed or also bought. The subscription is tracked the same way.
     */
    public void loadUserRecommendations(String id, RecommendationType type, RecordView view) {
        Subscription subscription = api.recordApi().getRecordRecommendationUser(id, type.getTypeRecomendation())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new CarouselSubscriber(view, type));

        pendingCalls.add(subscription);
    }

    /**
     * A fresh LoanManager is created for each call to fetch the image streams for this resource.
     */
    public void loadCover(String resourceId, RecordView view) {
        LoanManager loanManager = new LoanManager();
        loanManager.getImageStreams(resourceId)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new CoverSubscriber(resourceId, view));
    }

    /**
     * A null or empty id is sent as "0". An empty idRecord fetches the record directly, and
     * otherwise the RSS entry is fetched and converted. Any error yields an empty RecordItem, so
     * callers always receive an item.
     */
    public Single<RecordItem> getRecord2(String id, String idRecord) {
        Single<RecordItem> recordObservable;
        if (id == null || id.isEmpty()) {
            id = "0";
        }
        if (idRecord.isEmpty()) {
            recordObservable = this.api.recordApi()
                    .getRecord(id)
                    .onErrorReturn(RecordRepository::fallbackRecord);
        } else {
            // id is reassigned above, so the lambda cannot capture it; this effectively final copy
            // is used instead.
            String recordId = id;
            recordObservable = this.api.recordApi().getRecordRss(id, idRecord)
                    .flatMap(entry -> recordRssSource(recordId, entry))
                    .onErrorReturn(RecordRepository::fallbackRecordRss);
        }
        return recordObservable;
    }

    /**
     * Wraps the RSS entry and record id into a RecordItem synchronously.
     */
    private static Single<RecordItem> recordRssSource(String id, RssEntry entry) {
        return Single.just(new RecordItem(entry, id));
    }

    /**
     * Error fallback for the direct record fetch, letting the zip in loadRecord still emit.
     */
    private static RecordItem fallbackRecord(Throwable throwable) {
        return new RecordItem();
    }

    /**
     * Error fallback for the RSS record fetch.
     */
    private static RecordItem fallbackRecordRss(Throwable throwable) {
        return new RecordItem();
    }

    /**
     * On success, builds the FollowedAuthor from the first entry of the returned list only, so the
     * list is expected to be non-empty. Errors go straight to the callback.
     */
    public void unfollowAuthor(String authorId, String patronId, UnfollowCallback callback) {
        api.recordApi().postUnFollowAuthor(authorId, patronId)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new SingleSubscriber<List<FollowedAuthorResponse>>() {
                    @Override
                    public void onSuccess(List<FollowedAuthorResponse> followedAuthorResponse) {
                        FollowedAuthor followedAuthor = new FollowedAuthor(followedAuthorResponse.get(0).getFollowDate(), new Author(followedAuthorResponse.get(0).getAuthor()));
                        callback.onSuccess(followedAuthor);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onError(throwable);
                    }
                });
    }

    /**
     * The order matters: handleRecordResult casts index 0 to RecordItem and index 1 to
     * AvailabilityInfo.
     */
    private static Object[] pairResult(RecordItem recordItem, AvailabilityInfo availabilityInfo) {
        return new Object[]{recordItem, availabilityInfo};
    }

    /**
     * Unsubscribes each tracked subscription that is still live, skipping null or finished ones.
     * It then starts a new list so later loads are tracked from scratch.
     */
    public void clearSubscriptions() {
        for (Subscription subscription : pendingCalls) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        pendingCalls = new ArrayList<>();
    }

    /**
     * Looks the hold up in the local database on the calling thread. If it exists, the hold's own
     * id, not the record id, is sent to cancel it. If not, the view is told via onHoldNotFound
     * without any network call, and on the caller's thread rather than through the main scheduler.
     */
    public void cancelHold2(String recordId, RecordView view) {

        HoldEntity holdItem = App.getDatabase()
                .holdDao()
                .findHold(recordId);

        if (holdItem != null) {
            api.holdApi().cancelHold(holdItem.getId())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new CancelHoldSubscriber(view));
        } else {
            view.onHoldNotFound();
        }

    }

    /**
     * BookDetailSubscriber passes the fetched external link to the view.
     */
    public void loadExternalLink(String id, RecordView view) {
        api.recordApi().getExternalLink(id)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BookDetailSubscriber(view));
    }

    /**
     * A null item, or one with neither a record id nor download URLs, is treated as missing. In
     * that case the view is left untouched and null is passed on, so handleRecordLoaded takes its
     * fallback branch. Defaults are applied only when download URLs are non-empty. The
     * availability is always shown with the flag set to true.
     */
    private Observable<RecordItem> handleRecordResult(String id, String label, String description, String logoImg, String fileFormat, boolean payPerCheck, RecordView view, Object[] results) {
        RecordItem recordItem = (RecordItem) results[0];
        if (recordItem == null || (recordItem.getRecordId() == null && recordItem.getDownloadUrls() == null)) {
            return Observable.just(null);
        }
        if (recordItem.getDownloadUrls() != null && !recordItem.getDownloadUrls().isEmpty()) {
            this.setRecordDefaults(recordItem, id, label, description, logoImg, fileFormat, payPerCheck);
        }
        view.showRecord(recordItem);
        view.showAvailability((AvailabilityInfo) results[1], true);

        return Observable.just(recordItem);
    }

    /**
     * Overwrites the record id with the caller's id and sets the search keys to a one-element list
     * holding the item's search key. It forces free download off and copies the format and
     * pay-per-checkout flag from the caller. Title, cover and description are taken from the
     * caller only when the item's own value is null or empty. The item is then marked loaded.
     */
    private void setRecordDefaults(RecordItem item, String recordId, String label, String description, String logo, String fileFormat, boolean payPerCheck) {
        item.setRecordId(recordId);
        List<String> searchKeys = new ArrayList<>();
        searchKeys.add(item.getSearchKey());
        item.setSearchKeys(searchKeys);
        item.setFreeDownload(Boolean.FALSE);
        item.setFileFormat(fileFormat);
        item.setPayPerCheckout(payPerCheck);
        if (item.getTitle() == null || item.getTitle().isEmpty()) {
            item.setTitle(label);
        }
        if (item.getCoverUrl() == null || item.getCoverUrl().isEmpty()) {
            item.setCoverImageUrl(logo);
        }
        if (item.getDescription() == null || item.getDescription().isEmpty()) {
            item.setDescription(description);
        }
        item.setLoaded(true);
    }

    /**
     * With no record, this shows loading and still loads physical resources and recommendations
     * using the caller's id, but skips the rating and the visit log. With a record, it uses the
     * record's own id throughout. Physical resources load only for physical items. For example, an
     * item with download URLs and no learning experience id gets the rating without ISBN. The
     * visit is logged last with the record's title and the origin screen.
     */
    private Observable handleRecordLoaded(RecordView view, String id, String from, RecordItem recordItem) {
        if (recordItem == null) {
            view.showLoading();
            this.loadPhysicalResource(id, view);
            if (AppPreferences.getInstance().isConfigFlagEnabled()) {
                this.loadRecommendations(RecommendationType.RECOMMENDATIONS, view);
            }
            this.loadUserRecommendations(id, RecommendationType.ALSO_VIEWED, view);
            this.loadUserRecommendations(id, RecommendationType.ALSO_BOUGHT, view);
        } else {
            if (recordItem.isPhysical())
                this.loadPhysicalResource(id, view);
            // True when the item has a learning experience id or download URLs; only items with
            // neither use the ISBN-based rating.
            boolean shouldLoadRecordRatingWithoutISBN = (recordItem.getLearningExperienceId() != null && !recordItem.getLearningExperienceId().isEmpty()) ||
                    (recordItem.getDownloadUrls() != null && !recordItem.getDownloadUrls().isEmpty());
            if (!shouldLoadRecordRatingWithoutISBN) {
                this.loadRecordRating(recordItem.getRecordId(), recordItem.getIsbn(), view);
            } else {
                this.loadRecordRatingWithoutISBN(recordItem.getRecordId(), view);
            }

            if (AppPreferences.getInstance().isConfigFlagEnabled()) {
                this.loadRecommendations(RecommendationType.RECOMMENDATIONS, view);
            }

            this.loadUserRecommendations(recordItem.getRecordId(), RecommendationType.ALSO_VIEWED, view);
            this.loadUserRecommendations(recordItem.getRecordId(), RecommendationType.ALSO_BOUGHT, view);

            this.postRecordVisit(recordItem.getRecordId(), recordItem.getTitle(), from);
        }
        return null;
    }
}
