package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

import es.velvitro.cra.R;

import j0.a_2;
import j0.x_2;

import k0.c_2;

/**
 * ImageButton que simula un Checkbox, permite cambiar el drawable según el estado.
 */
public class CheckableImageButton extends AppCompatImageButton implements Checkable {
    /**
     * Added to the drawable state while checked, so a selector drawable can show the checked
     * image.
     */
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private boolean checked;

    public CheckableImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageButtonStyle);
    }

    public CheckableImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Installs an accessibility delegate so services see this button as checkable and get its
        // current state.
        x_2.r0(this, new a_2() {
            @Override
            public void f(View host, AccessibilityEvent event) {
                super.f(host, event);
                event.setChecked(isChecked());
            }

            @Override
            public void g(
                    View host, c_2 info) {
                super.g(host, info);
                // Marks the node as checkable and then reports the checked flag.
                info.Z(true);
                info.a0(isChecked());
            }
        });
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState;
        if (checked) {
            // Asks for the extra state slots first; without them, mergeDrawableStates would have
            // no room for the extra state.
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
        // Does nothing when the state is unchanged, which avoids extra redraws and accessibility
        // events.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }
}
