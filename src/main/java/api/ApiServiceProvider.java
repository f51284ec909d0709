/*
 * Gives callers the library's network services, and passes checkouts and holds to a LoanManager.
 * Each service getter builds a new Retrofit from the shared RetrofitClient and creates the
 * interface on it, so nothing is cached here. The loan manager is either handed in or created on
 * the first loan call, and then reused.
 */
package api;

import app.core.http.RetrofitClient;

import app.hold.RequestHoldResponse;
import app.model3.Loan;

import java.util.Map;

import loan.repository.LoanManager;

import rx.Single;

import velvitro.reader.favorites.model.network.FavoritesServices;
import velvitro.reader.holds.model.network.HoldsServices;
import velvitro.reader.record.model.network.RecordServices;
import velvitro.reader.review.model.network.ReviewServices;

/**
 * Builds the library's Retrofit services (records, reviews, favourites, holds) against the
 * library URL of the session, each time it is asked, so a changed library URL is picked up.
 */
public class ApiServiceProvider {

    /**
     * One client instance, shared with every other provider.
     */
    private final RetrofitClient networkClient = RetrofitClient.getInstance();

    /** The loan manager that places checkouts and holds (RecordRepository's provider makes its own when first asked). */
    private LoanManager loans;

    public ApiServiceProvider() {
    }

    /** The loan manager that reads records through this provider. */
    public ApiServiceProvider(LoanManager owner) {
        this.loans = owner;
    }

    /**
     * Created on first use when the constructor got none, then kept for later calls.
     */
    private LoanManager loans() {
        if (loans == null) loans = new LoanManager();
        return loans;
    }

    /** Checkout of a record. */
    public Single<Loan> postCheckout(String recordId, Map<String, String> params) {
        return loans().requestCheckout(recordId, params);
    }

    /** Checkout of one item (rhid) of a record. */
    public Single<Loan> postCheckoutTaxable(String recordId, String rhid, Map<String, String> params) {
        return loans().requestCheckoutRss(recordId, rhid, params);
    }

    /** Hold of a record, or of one item (rhid) of it when one is given. */
    public Single<RequestHoldResponse> postRssCheckout(String recordId, String rhid, Map<String, String> params) {
        return loans().requestHold(recordId, rhid, params);
    }

    /**
     * A caller that keeps the returned service keeps the base URL of the Retrofit it was built on.
     */
    public RecordServices recordApi() {
        return networkClient.createDefaultRetrofit().create(RecordServices.class);
    }

    public RecordServices getService() {
        return recordApi();
    }

    /** Reviews of a record (post, delete) are record endpoints. */
    public RecordServices getReviewService() {
        return recordApi();
    }

    /** Ratings and review votes. */
    public ReviewServices getRecordService() {
        // getRecordService returns ReviewServices, while getReviewService returns RecordServices;
        // callers go by the returned type.
        return networkClient.createDefaultRetrofit().create(ReviewServices.class);
    }

    public FavoritesServices favoritesApi() {
        return networkClient.createDefaultRetrofit().create(FavoritesServices.class);
    }

    public HoldsServices holdApi() {
        return networkClient.createDefaultRetrofit().create(HoldsServices.class);
    }
}
