/*
 * Loads recommended records for the signed-in user, keeps only those that have formats and
 * available copies, and delivers the list to a cache subscriber on the main thread. It also sends
 * checkout requests for a recommended record. A failing recommendation call becomes an empty list,
 * and a failing availability lookup becomes an empty availability object.
 */
package app.recommended;

import loan.repository.LoanManager;

import app.analytics3.ScreenType;

import app.util2.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import velvitro.reader.recommended.model.network.RecommendedServices;
import velvitro.reader.recommended.model.subscribers.RequestRecommendedCheckoutSubscriber;

import rx.Single;

import app.core.http.RetrofitClient;

import app.bookInfo.BookInfo;

import app.review.AvailabilityInfo;

import api.ApiServiceProvider;

import schedulers.MainScheduler;

import app.cache.view.ChapterView;

import app.cache.model.RecommendedEntity;

import app.reader.cache.CacheLoadSubscriber;

public class RecommendedLoader {
    private final RetrofitClient service;
    private final LoanManager checkoutClient;

    public RecommendedLoader() {
        this.service = RetrofitClient.getInstance();
        this.checkoutClient = new LoanManager();
    }


    /**
     * Makes one availability request per record, one after another, blocking the thread the
     * flatMap runs on; the result keeps the input order.
     */
    private static Single filterAvailableRecords(List<BookInfo> recommendedRecords) {
        List<BookInfo> availableRecords = new ArrayList<>();
        for (BookInfo record : recommendedRecords) {
            AvailabilityInfo recordAvailability = new ApiServiceProvider()
                    .recordApi()
                    .getRecordAvailability(record.getRecordId(), AppPreferences.getInstance().getUserId())
                    .onErrorReturn(RecommendedLoader::emptyRecordOnError)
                    .toBlocking()
                    .value();
            // A record is kept only when it has at least one format and at least one available
            // copy.
            if (recordAvailability.getFormats().size() > 0 &&
                    recordAvailability.getAvailableCopiesCount() > 0) {
                availableRecords.add(record);
            }
        }
        return Single.just(availableRecords);
    }

    public void checkoutRecommended(RecommendedEntity recommendedBook, ChapterView bookView) {
        // The checkout request carries the patron id and the record screen as its origin, and the
        // result is handled on the main thread by the subscriber.
        Map<String, String> params = new HashMap<>();
        params.put("patronId", AppPreferences.getInstance().getUserId());
        params.put("from", ScreenType.RECORD_SCREEN.getTypeRegister());
        checkoutClient.requestCheckout(recommendedBook.getRecordId(), params)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new RequestRecommendedCheckoutSubscriber(recommendedBook, bookView));
    }


    public void loadRecommended(ChapterView view) {
        // The recommendation request uses the stored user id; errors are swallowed into an empty
        // list before filtering, so the subscriber receives a list in that case.
        createRecommendedService()
                .recommended(AppPreferences.getInstance().getUserId())
                .onErrorResumeNext(RecommendedLoader::emptyRecommendedOnError)
                .flatMap(RecommendedLoader::filterAvailableRecords)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new CacheLoadSubscriber(view));
    }

    /**
     * Error fallback for the recommendation request: an empty list, so filtering has nothing to
     * check.
     */
    private static Single<List<BookInfo>> emptyRecommendedOnError(Throwable throwable) {
        return Single.just(new ArrayList<>());
    }

    /**
     * Error fallback for one availability lookup; the record is kept only if this object reports
     * formats and copies.
     */
    private static AvailabilityInfo emptyRecordOnError(Throwable throwable) {
        return new AvailabilityInfo();
    }

    private RecommendedServices createRecommendedService() {
        return service.createDefaultRetrofit().create(RecommendedServices.class);
    }
}
