/*
 * Builds Retrofit services against two base URLs and wraps two calls. fetchSession posts the book
 * id as a session request. fetchResources downloads the loan from the book's download URL through
 * a service based on the stored library URL. It then maps the loan to a checkout model and queues
 * the book for download before passing the loan on.
 */
package velvitro.reader.quanerel.model.network;

import data.mediainfo.Book;

import velvitro.reader.mapper.RecordMappersKt;

import app.loan.AudiobookItem;

import rx.Single;

import app.core.http.RetrofitClient;
import es.velvitro.cra.R;
import velvitro.reader.base.view.App;

import loan.model.QuanerelLoan;
import loan.model.ExternalListener;

import app.util2.AppPreferences;

import download.DownloadQueue;

public class QuanerelRepository {

    private final RetrofitClient retrofitProvider;

    public QuanerelRepository() {
        this.retrofitProvider = RetrofitClient.getInstance();
    }

    /**
     * Session requests go to the audiobook host setting (FIND_AWAY_URL), not the library URL.
     */
    public Single<ExternalListener> fetchSession(String audioBookId) {
        QuanerelSessionRequest request = new QuanerelSessionRequest(audioBookId);
        return createWorldService().getQuanerelSession(request);
    }

    public Single<QuanerelLoan> fetchResources(Book book) {
        return createConfiguredService()
                .getQuanerelResources(book.getDownloadUrl())
                .flatMap(loan -> QuanerelRepository.persistAndEmit(book, loan));
    }

    public QuanerelNetworkService createWorldService() {
        String url = App.getStringResource(R.string.FIND_AWAY_URL);
        return retrofitProvider
                .createRetrofit(url)
                .create(QuanerelNetworkService.class);
    }

    public QuanerelNetworkService createConfiguredService() {
        String preferences = AppPreferences.getInstance().getLibraryUrl();
        return retrofitProvider
                .createRetrofit(preferences)
                .create(QuanerelNetworkService.class);
    }

    private static Single persistAndEmit(Book book, QuanerelLoan loan) {
        AudiobookItem item = RecordMappersKt.toCheckoutModel(loan);
        // The enqueue runs synchronously inside flatMap, before the loan is emitted downstream.
        new DownloadQueue().enqueue(book, item);
        return Single.just(loan);
    }
}
