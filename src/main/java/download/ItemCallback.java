/*
 * Reports the outcome of a book request as a Book or an error message.
 */
package download;

import data.mediainfo.Book;

public interface ItemCallback {
    void onError(String error);

    void onSuccess(Book item);
}
