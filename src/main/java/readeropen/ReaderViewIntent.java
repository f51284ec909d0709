/*
 * Builds and launches the intent that opens a book in ReaderViewActivity. The extras go on a
 * separate Intent kept in a field, not on this Intent subclass itself, and open() sends that kept
 * intent. So the constructor's setup must have run before open is called.
 */
package readeropen;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import data.mediainfo.Book;

import velvitro.reader.reader.base.view.ReaderViewActivity;

/**
 * Launches ReaderViewActivity with the required book extras.
 */
public class ReaderViewIntent extends Intent {
    private final AppCompatActivity activity;
    private Intent intent;

    public ReaderViewIntent(AppCompatActivity activity,
                            Book book,
                            String bookPath,
                            boolean isStreaming) {
        this.activity = activity;
        if (intent == null) {
            intent = new Intent(activity, ReaderViewActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(0);
        // Extras carry the file path, the book's file name as its id, the free flag from its
        // format info, and the streaming flag. book.getFormatInfo() must be non-null.
        intent.putExtra("request_open_book_path", bookPath);
        intent.putExtra("request_open_book_id", book.getFileName());
        intent.putExtra("request_open_free_book", book.getFormatInfo().isFree());
        intent.putExtra("request_open_streaming", isStreaming);
    }

    public void open() {
        // The result comes back to the activity's onActivityResult with request code 6.
        activity.startActivityForResult(intent, 6);
    }
}
