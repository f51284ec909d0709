/*
 * Dialog that asks for a bookmark name and hands it to a listener. newInstance stores the mode in
 * the arguments, and onCreateView reads it back to log which list was opened. A text watcher dims
 * the save button while the field is empty, and the click handler uses that alpha as its save
 * condition before dismissing.
 */
package velvitro.reader.media.view.widgets;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.analytics2.AnalyticsTracker;

import app.di.ServiceLocator;

import es.velvitro.cra.R;

public class BookmarkDialogFragment extends DialogFragment {


    @BindView(R.id.save_bookmark_button)
    AppCompatButton saveBookmark;

    @BindView(R.id.title)
    AppCompatTextView title;

    @BindView(R.id.edt_name)
    AppCompatEditText nameBookmark;

    /**
     * Not kept in the arguments; setRetainInstance(true) keeps the instance, and this listener
     * with it, across configuration changes.
     */
    private BookmarkDialogFragment.OnBookmarkSaveListener saveListener;

    public static BookmarkDialogFragment newInstance(int mode) {
        BookmarkDialogFragment fragment = new BookmarkDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Mode 1 logs the video event; every other value, including the default 0 when MODE is absent,
     * logs the audio event.
     */
    private void openBookmarksList(int mode) {
        AnalyticsTracker analyticsTracker = (AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class);
        if (mode == 1) {
            analyticsTracker.trackEvent("EVENT_OPEN_BOOKMARKS_LIST_VIDEO");
        } else {
            analyticsTracker.trackEvent("EVENT_OPEN_BOOKMARKS_LIST_AUDIO");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmark_layout, container);
        ButterKnife.bind(this, view);

        openBookmarksList(getArguments().getInt("MODE", 0));
        setCancelable(true);
        setRetainInstance(true);

        nameBookmark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sets 0.5 while the text is empty and 1 once it has characters. The watcher runs
                // only on text changes, so before any typing the alpha is whatever the layout
                // gives the button.
                saveBookmark.setAlpha((s.toString().isEmpty()) ? ((float) 0.5) : (float) 1);
            }
        });

        return view;
    }

    @OnClick(R.id.save_bookmark_button)
    public void onSaveBookmarkButtonClicked() {
        // An alpha of exactly 1 means a non-empty name was typed; the field is cleared after a
        // save so the retained instance starts empty next time.
        if (saveListener != null && saveBookmark.getAlpha() == (float) 1) {
            saveListener.onBookmarkSave(nameBookmark.getText().toString());
            nameBookmark.setText("");
        }
        // The dialog is dismissed whether or not a name was saved.
        if (getDialog() != null) {
            this.dismiss();
        }
    }

    public void setBookmarkSaveListener(OnBookmarkSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    /**
     * Uses the class name as the fragment tag.
     */
    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, this.getClass().getName());
    }

    public interface OnBookmarkSaveListener {
        void onBookmarkSave(String titleBookmark);
    }
}
