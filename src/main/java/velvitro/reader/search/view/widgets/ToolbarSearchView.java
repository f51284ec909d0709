/*
 * Runs the search bar. It has a text field with a clear button, a filter icon and arrow that open
 * and close a filter panel through a MotionLayout transition, and a microphone button that starts
 * speech recognition. Typing, submitting, clearing and panel changes are all reported to one
 * ToolbarSearchListener set through setToolBarSearch. Submitting can come from the keyboard's
 * search action or an Enter key press. Both send empty text to onSearchEmpty and anything else to
 * onSearchSubmitted. A chosen filter icon and hint arrive through setFilterType, which also
 * toggles the panel.
 */
package velvitro.reader.search.view.widgets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.cra.R;

import util.AppUtils;

public class ToolbarSearchView extends ConstraintLayout implements TextWatcher {

    @BindView(R.id.motion_toolbar_search)
    MotionLayout motionLayout;

    @BindView(R.id.search_filter_type)
    ImageView searchFilterType;

    @BindView(R.id.search_filter_type_arrow)
    ImageView searchFilterTypeArrow;

    @BindView(R.id.search_view)
    AppCompatEditText searchEditText;

    @BindView(R.id.cancel_edit)
    View cancelEditView;

    @BindView(R.id.search_mic)
    ImageView searchMic;

    /**
     * Used to launch the voice search and fallback intents. startVoiceSearch casts it to
     * AppCompatActivity, so the view must be inflated with a context of that type.
     */
    private Context context;

    /**
     * Only afterTextChanged checks this for null. It must be set before the user can submit,
     * toggle or clear.
     */
    private ToolbarSearchListener toolbarListener;

    @BindString(R.string.STRING_SEARCH_TYPE_CONTRACT)
    String contentTypeContract;

    @BindString(R.string.STRING_SEARCH_TYPE_EXPAND)
    String contentTypeExpand;

    public ToolbarSearchView(Context context, AttributeSet attributes) {
        super(context, attributes);
        this.setFocusable(true);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.layout_toolbar_search_view, this, true);
        // bind(this) works because inflate attached the layout as this view's children. The
        // binding fills the @BindView fields and strings and attaches the click handlers.
        ButterKnife.bind(this);

        // Registered before any listener can be set, which is why afterTextChanged checks for
        // null.
        searchEditText.addTextChangedListener(this);
        // GONE rather than INVISIBLE, so a hidden mic takes no space.
        searchMic.setVisibility(AppUtils.isOfReaderDevice() ? GONE : VISIBLE);

        // Returning true for IME_ACTION_SEARCH consumes the keyboard action; any other action
        // returns false and keeps its default handling.
        searchEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> ToolbarSearchView.this.onEditorActionPerformed(textView, actionId, keyEvent));
        // Covers input that sends Enter as a key event instead of an editor action.
        searchEditText.setOnKeyListener((v, keyCode, event) -> ToolbarSearchView.this.onEnterKeyPressed(v, keyCode, event));
    }

    private boolean onEditorActionPerformed(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Only zero-length text counts as empty. A query of three spaces is not empty and goes
            // to onSearchSubmitted as is.
            if (textView.getText().toString().isEmpty()) {
                toolbarListener.onSearchEmpty();
            } else {
                toolbarListener.onSearchSubmitted(textView.getText().toString());
            }
            return true;
        }

        return false;
    }

    private boolean onEnterKeyPressed(View view, int keyCode, KeyEvent event) {
        // Only the down event counts, so one Enter press, which sends a down and an up, submits
        // once. The up event and other keys return false and are handled normally.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (searchEditText.getText().toString().isEmpty()) {
                toolbarListener.onSearchEmpty();
            } else {
                toolbarListener.onSearchSubmitted(searchEditText.getText().toString());
            }
            return true;
        }

        return false;
    }

    private void startVoiceSearch() {
        try {
            // One free-form result is requested. The recognizer's reply goes to the activity's
            // onActivityResult with request code 8, not to this view.
            Intent voiceSearchIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            voiceSearchIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, "es.velvitro.cra");
            voiceSearchIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            voiceSearchIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
            ((AppCompatActivity) context).startActivityForResult(voiceSearchIntent, 8);
        } catch (ActivityNotFoundException e) {
            // No speech recognizer available: open the Google app's store page instead
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play." +
                    "google.com/store/apps/details?id=com.google.android.googlequicksearchbox")));
        }
    }

    /**
     * Both the hint and the icon's description are set from the same placeholder text before the
     * panel is toggled.
     */
    public void setFilterType(Drawable drawable, String strPlaceHolder) {
        searchEditText.setHint(strPlaceHolder);
        searchFilterType.setImageDrawable(drawable);

        searchFilterType.setContentDescription(strPlaceHolder);

        // This toggles rather than closes, so the result depends on the current state. From
        // starting_set the panel opens; from any other state it closes.
        toggleFilterExpansion();
    }

    public void toggleFilterExpansion() {
        // Every state other than starting_set, including the end state, leads to
        // transitionToStart.
        if (motionLayout.getCurrentState() == R.id.starting_set) {
            motionLayout.transitionToEnd();
            searchFilterTypeArrow.setContentDescription(contentTypeContract);
            // The listener gets true when moving to the end state and false when moving back. The
            // arrow's description swaps between the contract and expand strings to match.
            toolbarListener.onFilterExpansionChanged(true);
        } else {
            motionLayout.transitionToStart();
            searchFilterTypeArrow.setContentDescription(contentTypeExpand);
            toolbarListener.onFilterExpansionChanged(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // INVISIBLE keeps the clear button's space, so the layout does not shift as text appears
        // or goes away.
        cancelEditView.setVisibility(charSequence.toString().isEmpty() ? INVISIBLE : VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Text can change before setToolBarSearch is called, so the listener may still be null
        // here.
        if (toolbarListener != null) {
            toolbarListener.onSearchTextChanged(editable);
        }
    }

    public void setToolBarSearch(ToolbarSearchListener toolbarSearchListener) {
        this.toolbarListener = toolbarSearchListener;
    }

    public String getSearchText() {
        // searchEditText is null after the binding's unbind; an empty string is returned then.
        return searchEditText != null ? searchEditText.getText().toString() : "";
    }

    public interface ToolbarSearchListener {
        void onFilterExpansionChanged(boolean hide);

        void onSearchEmpty();

        void onSearchSubmitted(String text);

        void onSearchTextChanged(CharSequence text);

        void onClearRequested();
    }

    public void setSearchText(String text) {
        searchEditText.setText(text);
        // The setText above fires afterTextChanged first, so the listener gets onSearchTextChanged
        // before onSearchSubmitted with the same text.
        toolbarListener.onSearchSubmitted(text);
    }

    /**
     * Unlike the clear button, this only empties the field. onSearchTextChanged fires and the
     * clear button hides, but onClearRequested is not called.
     */
    public void clearSearchText() {
        searchEditText.setText("");
    }

    @OnClick({R.id.search_filter_type, R.id.search_filter_type_arrow, R.id.search_mic, R.id.cancel_edit})
    public void onClick(View view) {
        // The icon and the arrow share one toggle. The clear button empties the field, which fires
        // the text callbacks, and then asks the listener to clear.
        switch (view.getId()) {
            case R.id.search_filter_type:
            case R.id.search_filter_type_arrow:
                this.toggleFilterExpansion();
                break;
            case R.id.search_mic:
                this.startVoiceSearch();
                break;
            case R.id.cancel_edit:
                searchEditText.setText("");
                toolbarListener.onClearRequested();
                break;
        }
    }
}
