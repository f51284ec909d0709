/*
 * Shows a full-screen popup where the user types a new note or edits an existing one for a passage
 * of text. A caller builds it with either an AnnotationListener or a NoteSaveCallback, then calls
 * show with the current note, the quoted passage and a Theme. show paints the views from the theme
 * and picks an add or an edit title depending on whether the note is empty. Accepting hands the
 * typed text to whichever receiver was supplied and then dismisses, while cancel and close only
 * dismiss. Every dismissal hides the keyboard and, when a listener is set, clears its pending
 * note.
 */
package velvitro.reader.reader.annotations.view.floatingMenu;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.AutoSizePopupWindow;

import app.core.format.Theme;

import app.reader.panel.BaseActivity;

import util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.cra.R;

import app.analytics2.AnalyticsTracker;

import listeners.AnnotationListener;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.widgets.ButtonView;

import app.di.ServiceLocator;

public class FloatingAddAnnotation extends AutoSizePopupWindow {

    @BindView(R.id.clMain)
    ConstraintLayout clMain;

    @BindView(R.id.editText)
    EditText mEditText;

    @BindView(R.id.tvTitle)
    AppCompatTextView mTvTitle;

    @BindView(R.id.cancel_edit_note)
    ButtonView btCancel;

    @BindView(R.id.accept_edit_note)
    ButtonView btAccept;

    @BindView(R.id.tvText)
    AppCompatTextView tvText;

    @BindView(R.id.ivClose)
    AppCompatImageView ivClose;

    private Theme theme;
    /**
     * Only one of listener and callback is set, depending on which constructor was used; the other
     * stays null and is skipped on accept and on dismiss.
     */
    private AnnotationListener listener;
    private BaseActivity activity;
    /**
     * True when the popup was opened with a null or empty note, and only then does accepting send
     * the insert-annotation analytics event; each call to show sets it again.
     */
    boolean isAddingNote = false;
    private NoteSaveCallback callback;

    public interface NoteSaveCallback {
        void onNoteSaved(String noteText);
    }

    public FloatingAddAnnotation(BaseActivity activity, AnnotationListener listener) {
        super(activity);
        setupPopup(activity);
        this.listener = listener;
    }

    public FloatingAddAnnotation(BaseActivity activity, NoteSaveCallback callback) {
        super(activity);
        setupPopup(activity);
        this.callback = callback;
    }

    /**
     * Requires theme to be set, so it runs only from show. Each color string goes through
     * Color.parseColor, which throws IllegalArgumentException for a value it cannot parse, so a
     * theme with a malformed hex value stops show before the popup appears.
     */
    private void applyColors() {
        clMain.setBackgroundColor(Color.parseColor(theme.getBackgroundHex()));
        tvText.setTextColor(Color.parseColor(theme.getBody2Color()));
        btAccept.setBackgroundDrawable(theme.getOkBackground());
        btAccept.setTextColor(Color.parseColor(theme.getOkTextColor()));
        btCancel.setBackgroundDrawable(theme.getCancelBackground());
        btCancel.setTextColor(Color.parseColor(theme.getCancelTextColor()));
        mTvTitle.setTextColor(Color.parseColor(theme.getTextHex()));
        mEditText.setTextColor(Color.parseColor(theme.getBody1Color()));
        mEditText.setBackgroundColor(Color.parseColor(theme.getItemSelectedBackgroundHex()));
        ivClose.setColorFilter(Color.parseColor(theme.getIconTint()), PorterDuff.Mode.SRC_IN);
        mEditText.setHintTextColor(Color.parseColor(theme.getBody4Color()));
    }

    private void setupPopup(BaseActivity baseActivity) {
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.popup_add_annotations, null);
        // Fills the @BindView fields and wires the three buttons to onClick; it must run before
        // setContentView and before any code touches those fields.
        ButterKnife.bind(this, view);
        setContentView(view);
        // A focusable popup is needed for the EditText to receive keyboard input, and with outside
        // touches disabled only the buttons close it.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setElevation(10f);
        baseActivity.getString(R.string.STRING_NOTE_TEXT_PREFIX);
        activity = baseActivity;
    }

    public void show(String note, String text, Theme theme) {
        this.theme = theme;
        applyColors();
        mEditText.setText(note);
        tvText.setText(text);
        // The layout mode asks for a window that matches the parent in both directions, so the
        // popup covers the screen, placed at the top with an offset of 24 pixels down.
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(1);
        setWidth(1);
        showAtLocation(getContentView(), Gravity.TOP, 0, 24);
        // Called after the window is shown, so the reader's system bars and action bar stay hidden
        // while the note is edited.
        activity.hideSystemUi();
        activity.hideActionBarIfShown();
        mEditText.requestFocus();

        // Example: show(null, ...) or show("", ...) sets the add title and marks the note as an
        // insert, while show("old text", ...) sets the edit title.
        if (note == null || note.isEmpty()) {
            isAddingNote = true;
            mTvTitle.setText(App.getStringResource(R.string.READER_ADD_NOTE));
        } else {
            isAddingNote = false;
            mTvTitle.setText(App.getStringResource(R.string.READER_EDIT_NOTE));
        }
    }

    @Override
    public void dismiss() {
        // The listener's pending note is cleared only after the window closes; on accept this runs
        // after onNoteEdited has already received the text.
        super.dismiss();
        AppUtils.hideKeyboard();
        if (listener != null) listener.clearPendingNote();
    }

    @OnClick({R.id.cancel_edit_note, R.id.ivClose, R.id.accept_edit_note})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.accept_edit_note:
                // Example: opened with an empty note, the user types text and taps accept, so the
                // event is tracked, the text is delivered, and then dismiss runs. The text is read
                // before dismiss, so the receiver gets it before the pending note is cleared.
                if (isAddingNote) {
                    ServiceLocator.get(AnalyticsTracker.class).trackEvent("READER_INSERT_ANNOTATIONS");
                }
                if (listener != null) {
                    listener.onNoteEdited(mEditText.getText().toString());
                }
                if (callback != null) {
                    callback.onNoteSaved(mEditText.getText().toString());
                }
                dismiss();
                break;
            case R.id.cancel_edit_note:
            case R.id.ivClose:
                dismiss();
                break;
        }
    }
}
