/*
 * Search box that combines an edit text with a microphone icon. Text changes toggle a clear icon
 * at the end of the field, and a touch on that icon empties the field. Enter or the keyboard's
 * search action hands the current text to the SearchListener set through setSearchText. The
 * microphone launches speech recognition. setSearchText must be called before the user can submit,
 * because the key and editor handlers call the listener without checking it.
 */
package velvitro.reader.utils.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.cra.R;

import app.intents.SpeechRecognitionIntent;

import velvitro.reader.base.view.App;

public class SearchTextView extends ConstraintLayout implements TextWatcher {

    @BindView(R.id.search_text)
    AppCompatEditText searchSuggestText;

    @BindView(R.id.search_mic)
    AppCompatImageView searchMic;

    @BindDrawable(R.drawable.i_close_24)
    Drawable icClose;

    private SearchListener searchListener;


    public SearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.view_search_suggest, this, true);
        // Binding must come before the listeners, since they are attached to searchSuggestText and
        // the text watcher uses icClose.
        ButterKnife.bind(this, view);

        searchSuggestText.addTextChangedListener(this);

        searchSuggestText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        searchSuggestText.setOnTouchListener((v, event) -> onClearTouch(v, event));
        searchSuggestText.setOnKeyListener((v, keyCode, event) -> onKeyPressed(v, keyCode, event));
    }

    private boolean onClearTouch(View view, MotionEvent event) {
        final int DRAWABLE_RIGHT = 2;

        Drawable clearIcon = searchSuggestText.getCompoundDrawables()[DRAWABLE_RIGHT];
        if (clearIcon != null) {
            // Index 2 of getCompoundDrawables is the right drawable. A press counts when x lies
            // past the icon's left edge: with a width of 600, right padding of 20 and a 48 px
            // icon, any x above 532 counts.
            final boolean isClearIconPress = event.getX() > searchSuggestText.getWidth() - searchSuggestText.getPaddingRight()
                    - clearIcon.getBounds().width();
            if (isClearIconPress) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    searchSuggestText.setText("");
                }
                // Every event in the icon area is consumed so the field does not react to it, but
                // the text is cleared only on release.
                return true;
            }
        }
        return false;
    }

    private boolean onKeyPressed(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Enter is consumed on both press and release; the search fires only on release, and
            // only when the field is not empty.
            if (event.getAction() == KeyEvent.ACTION_UP && !searchSuggestText.getText().toString().isEmpty())
                searchListener.onSearch(searchSuggestText.getText().toString());
            return true;
        }
        return false;
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Unlike Enter, the search action passes the text on even when it is empty.
            searchListener.onSearch(searchSuggestText.getText().toString());
            return true;
        }
        return false;
    }

    private void setTextInternal(String wrongSearch) {
        searchSuggestText.setText(wrongSearch);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear icon is shown only while there is text, and onClearTouch acts only when that
        // icon is present.
        searchSuggestText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                s.toString().isEmpty() ? null : icClose, null);

    }

    public String getSearchSuggestText() {
        return searchSuggestText.getText().toString();
    }

    @OnClick(R.id.search_mic)
    public void onClick(View view) {
        new SpeechRecognitionIntent(App.getAppContext()).launch();
    }

    public void setSearchEditText(String wrongSearch) {
        // Posting to the edit text defers the change until its queued work has run, so the text is
        // set on the UI thread even when this is called from elsewhere.
        searchSuggestText.post(() -> setTextInternal(wrongSearch));
    }

    public void setSearchText(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public interface SearchListener {
        void onSearch(String textToSearch);
    }
}
