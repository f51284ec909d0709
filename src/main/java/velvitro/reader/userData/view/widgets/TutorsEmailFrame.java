/*
 * A RecyclerView whose items come from an adapter held by a TutorActionListener built from this
 * frame. attachView must run before the list shows anything and before any onFrameChanged call,
 * because it sets the adapter and stores the anchor view that onFrameChanged asks to lay out
 * again. clearEmailsIfAny removes every current item and reports whether there were any.
 */
package velvitro.reader.userData.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import frames.FrameCallback;

import layout.BookshelfLayoutManager;

import tutors.TutorActionListener;

public class TutorsEmailFrame extends RecyclerView implements FrameCallback {

    private final TutorActionListener frameAdapter;
    private View anchorView;

    public TutorsEmailFrame(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Final and created once, so each attachView call sets the same adapter again.
        frameAdapter = new TutorActionListener(this);
        setLayoutManager(new BookshelfLayoutManager(context));
    }

    public void attachView(final View anchor) {

        anchorView = anchor;

        setAdapter(frameAdapter.getAdapter());
        setItemAnimator(new DefaultItemAnimator());
    }

    public boolean clearEmailsIfAny() {
        // Passes the adapter's own item list to removeItems and returns true; an empty list
        // returns false and changes nothing.
        if (frameAdapter.getAdapter().getItems().size() > 0) {
            frameAdapter.removeItems(frameAdapter.getAdapter().getItems());
            return true;
        }
        return false;
    }

    private void requestLayoutOnView() {
        anchorView.requestLayout();
    }

    @Override
    public void onFrameChanged() {

        // The layout request is posted to the anchor rather than made here, so it runs on a later
        // pass of the UI thread instead of inside the callback.
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                requestLayoutOnView();
            }
        });
    }
}
