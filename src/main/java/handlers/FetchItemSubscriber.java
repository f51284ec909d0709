/*
 * Single subscriber that reloads the book by id, copies three values from the renewed loan summary
 * into it, saves it, and only then calls back.
 */
package handlers;

import app.model3.LoanSummary;
import data.mediainfo.Book;
import data.mediainfo.BookRepository;
import download.ItemCallback;
import rx.SingleSubscriber;

/**
 * Result of a loan renewal: the stored book takes the renewed loan's times and renewable flag (the fields
 * Book(Loan) fills from them) and is handed to the callback.
 */
public class FetchItemSubscriber extends SingleSubscriber<LoanSummary> {
    private final String bookId;
    private final ItemCallback callback;

    public FetchItemSubscriber(String bookId, ItemCallback callback) {
        this.bookId = bookId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(LoanSummary summary) {
        // A fresh repository is made for each result, and the book is read from storage by id
        // rather than handed in.
        final BookRepository repository = new BookRepository();
        final Book book = repository.getBookById(bookId);
        // If no book is stored under the id, nothing is saved and the callback receives null.
        if (book != null) {
            book.setFileSize(summary.getStartTime());
            book.setVersion(summary.getEndTime());
            book.setOcsFormat(summary.isRenewable());
            // Saved before the callback, so the stored book already carries the renewed values
            // when the callback runs.
            repository.updateBook(book);
        }
        callback.onSuccess(book);
    }

    @Override
    public void onError(Throwable error) {
        // An error leaves the stored book as it was.
        callback.onError(error.getLocalizedMessage());
    }
}
