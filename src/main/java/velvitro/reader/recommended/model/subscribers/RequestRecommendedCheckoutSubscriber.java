/*
 * Handles the result of a checkout request for a recommended title. On success the loan is stored
 * as a Book in the local repository, and the entity's chapter is then shown. On failure a
 * localized message is chosen: an HTTP 409 body is searched for known error markers, and anything
 * else gets the generic error. Error strings are bound from the current activity's resources when
 * the subscriber is constructed.
 */
package velvitro.reader.recommended.model.subscribers;

import es.velvitro.cra.R;
import butterknife.BindString;
import butterknife.ButterKnife;

import app.cache.model.RecommendedEntity;
import app.cache.view.ChapterView;
import app.model3.Loan;

import data.mediainfo.Book;
import data.mediainfo.BookRepository;

import java.io.IOException;

import velvitro.reader.base.view.App;

import retrofit2.HttpException;

import rx.SingleSubscriber;

public class RequestRecommendedCheckoutSubscriber extends SingleSubscriber<Loan> {
    private final RecommendedEntity entity;
    private final ChapterView chapterView;
    private final BookRepository repository;

    @BindString(R.string.LOAN_ERROR_MAX_TITLES)
    String strTooManyLoans;
    @BindString(R.string.STRING_FAVORITES_ERROR_NO_COPIES_AVAILABLE)
    String strNoCopies;
    @BindString(R.string.REUSABLE_KEY_GENERIC_ERROR)
    String strUnexpectedError;

    public RequestRecommendedCheckoutSubscriber(RecommendedEntity entity, ChapterView chapterView) {
        this.entity = entity;
        this.chapterView = chapterView;
        this.repository = new BookRepository();

        // Binds the three string fields through RequestRecommendedCheckoutSubscriber_ViewBinding,
        // so an activity must be current when the subscriber is created.
        ButterKnife.bind(this, App.getCurrentActivity());
    }

    @Override
    public void onError(Throwable e) {
        if (chapterView != null) {
            // Only a 409 conflict has its body inspected. Other HTTP codes and non-HTTP failures
            // fall through to the generic message.
            if (e instanceof HttpException && ((HttpException) e).response().code() == 409) {

                try {
                    // Reading the error body can throw IOException, which also maps to the generic
                    // message. The marker checks run in order, so a body containing both markers
                    // reports too many checkouts.
                    String loanError = ((HttpException) e).response().errorBody().string();
                    if (loanError.contains("TOO_MANY_CHECKOUTS")) {
                        chapterView.showMessage(strTooManyLoans);
                    } else if (loanError.contains("ERROR_RESOURCE_HAS_TOO_MANY_HOLDS")) {
                        chapterView.showMessage(strNoCopies);
                    } else {
                        chapterView.showMessage(strUnexpectedError);
                    }
                } catch (IOException ioException) {
                    chapterView.showMessage(strUnexpectedError);
                }
            }else {
                chapterView.showMessage(strUnexpectedError);
            }
        }
    }

    @Override
    public void onSuccess(Loan book) {
        // The loan is saved even when chapterView is null; only the display step is skipped.
        repository.addOrUpdateBook(new Book(book));

        if (chapterView != null)
            chapterView.showChapter(entity);
    }
}
