/*
 * Passes audiobook download progress to a DownloadCallback, together with the Book record looked
 * up once when the observer is built. Only rising values up to 100 are forwarded; completion and
 * stream errors trigger no callback.
 */
package app.download2;

import app.loan.AudiobookItem;

import data.mediainfo.BookRepository;

import data.mediainfo.Book;

import callback.DownloadCallback;

import rx.Observer;

public class ProgressObserver implements Observer<Integer> {

    private final Book task;
    private final DownloadCallback callback;
    private int lastProgress;

    public ProgressObserver(AudiobookItem request, DownloadCallback callback) {
        // The repository is keyed by the item's numeric id turned into a string.
        this.task = new BookRepository().getBookById(String.valueOf(request.getId()));
        this.callback= callback;
        // Starting at -1 lets a first value of 0 through.
        this.lastProgress = -1;
    }

    @Override
    public void onNext(Integer progress) {

        // only forward progress that moves forward and stays within 0..100
        if(lastProgress != progress && progress > lastProgress && progress <= 100) {
            // For incoming 10, 10, 5, 20, 101 only 10 and 20 reach the callback.
            this.lastProgress = progress;
            String ignore = "onNext " + task.getBookId() + " -- " + "> " + progress;
            callback.onProgress(task, progress);
        }

    }

    @Override
    public void onCompleted() {
         }

    @Override
    public void onError(Throwable e) {
        String ignore = e.getMessage();
    }
}
