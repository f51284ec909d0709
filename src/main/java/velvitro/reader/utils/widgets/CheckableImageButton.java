/*
 * Image button that keeps a checked flag and adds state_checked to its drawable state while
 * checked, so a state-list drawable can swap images. It also reports the checkable state to
 * accessibility services. setChecked and toggle change the flag. Only on an actual change do they
 * refresh the drawable state and send an accessibility event.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

import es.velvitro.cra.R;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * ImageButton que simula un Checkbox, permite cambiar el drawable según el estado.
 */
public class CheckableImageButton extends AppCompatImageButton implements Checkable {
    /**
     * The single state merged into the drawable state while checked.
     */
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private boolean checked;

    public CheckableImageButton(Context context, AttributeSet attrs) {
        // Uses the imageButtonStyle attribute as the default style.
        this(context, attrs, R.attr.imageButtonStyle);
    }

    public CheckableImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Accessibility events and node info otherwise carry no checked state for an image button,
        // so both are filled from isChecked.
        ViewCompat.setAccessibilityDelegate(this, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
                super.onInitializeAccessibilityEvent(host, event);
                event.setChecked(isChecked());
            }

            @Override
            public void onInitializeAccessibilityNodeInfo(
                    View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCheckable(true);
                info.setChecked(isChecked());
            }
        });
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState;
        if (checked) {
            // Asks for one extra slot beyond extraSpace, so that mergeDrawableStates has room for
            // state_checked.
            drawableState = super.onCreateDrawableState(extraSpace + CHECKED_STATE.length);
            mergeDrawableStates(drawableState, CHECKED_STATE);
            return drawableState;
        }

        return super.onCreateDrawableState(extraSpace);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged value does nothing, so repeated calls cause no redraw and no event.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            // Lets accessibility services notice the new checked state.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }
}
