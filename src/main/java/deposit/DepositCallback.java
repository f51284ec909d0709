/*
 * Handles the single result of a loan request: a returned loan is saved as a local book named by
 * the product's display id, then the view is told; an error shows in the record info section.
 */
package deposit;

import app.model2.Product;
import app.model3.Loan;
import app.statistics.api.RecordSection;
import app.statistics.api.RecordView;
import data.mediainfo.Book;
import data.mediainfo.BookRepository;
import rx.SingleSubscriber;

/**
 * Result of a checkout from the record screen (RecordRepository.loadDeposit): the new loan joins the local
 * loans, and the view hears that the request went through (a taxable product's chain has told it already);
 * a failure goes to the record section of the view.
 */
public class DepositCallback extends SingleSubscriber<Loan> {
    private final Product product;
    private final RecordView view;

    public DepositCallback(Product product, RecordView view) {
        this.product = product;
        this.view = view;
    }

    @Override
    public void onSuccess(Loan loan) {
        // A null loan stores nothing, yet a non-taxable product still reports the request as sent.
        if (loan != null) {
            // stored under the loan's full key, the key the bookshelf opens and downloads it by
            Book book = new Book(loan);
            book.setFileName(product.getDisplayId());
            new BookRepository().addOrUpdateBook(book);
        }
        if (view != null && !product.isTaxable()) view.onRequestSent();
    }

    @Override
    public void onError(Throwable error) {
        // getLocalizedMessage may be null, which is passed on as is.
        if (view != null) view.showSectionError(error.getLocalizedMessage(), RecordSection.RECORD_INFO);
    }
}
