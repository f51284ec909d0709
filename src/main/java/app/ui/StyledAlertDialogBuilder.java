/*
 * Alert dialog builder that greys every message with a color span. On show it creates the dialog,
 * restyles its positive and negative buttons, and matches the dialog's system UI visibility to the
 * current activity's. getDialog returns null until show has run, and afterwards the most recently
 * created dialog.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import es.velvitro.cra.R;

import util.AppUtils;

import velvitro.reader.base.view.App;

import androidx.core.content.ContextCompat;
public class StyledAlertDialogBuilder extends AlertDialog.Builder {

    public StyledAlertDialogBuilder(final Context context) {
        super(context);
        this.context = context;
    }

    final Context context;



    /**
     * Reads the buttons from the dialog field, not the parameter. Button -1 is BUTTON_POSITIVE and
     * -2 is BUTTON_NEGATIVE; both are set 36 dp tall.
     */
    private void styleButtons(final DialogInterface dialog) {
        LinearLayout.LayoutParams negativeButtonLL = (LinearLayout.LayoutParams) this.dialog.getButton(-1).getLayoutParams();
        negativeButtonLL.height = AppUtils.dpToPxSystem(36);
        negativeButtonLL.setMargins(AppUtils.dpToPxSystem(16), 0, 0, 0);
        this.dialog.getButton(-1).setLayoutParams(negativeButtonLL);
        this.dialog.getButton(-1).setPadding(16, 0, 16, 0);

        LinearLayout.LayoutParams cancelButtonLL = (LinearLayout.LayoutParams) this.dialog.getButton(-2).getLayoutParams();
        cancelButtonLL.height = AppUtils.dpToPxSystem(36);
        cancelButtonLL.setMargins(0, AppUtils.dpToPxSystem(16), 0, 0);
        this.dialog.getButton(-2).setLayoutParams(cancelButtonLL);
        this.dialog.getButton(-2).setPadding(16, 0, 16, 0);
    }

    @Override
    public AlertDialog show() {
        dialog = create();
        // Buttons exist only once the dialog is shown, so styling runs in the show listener.
        dialog.setOnShowListener(dialog -> styleButtons(dialog));

        // The window stays non-focusable while it appears and its system UI visibility is copied,
        // so the dialog starts with the activity's system bar state.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        // Shown only for a non-finishing AppCompatActivity; otherwise the dialog is still
        // configured and returned unshown.
        if (context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

        dialog.getWindow().getDecorView().setSystemUiVisibility(App.getCurrentActivity().getWindow().getDecorView().getSystemUiVisibility());

        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        return dialog;
    }



    @Override
    public AlertDialog.Builder setMessage(int textResId) {
        return setMessage(getContext().getString(textResId));
    }

    @Override
    public AlertDialog.Builder setMessage(CharSequence message) {
        // Both overloads end here; a null message throws on toString.
        return super.setMessage(AppUtils.colorSpan(message.toString(), ContextCompat.getColor(getContext(), R.color.text_color_60)));
    }

    @Override
    public AlertDialog.Builder setSingleChoiceItems(
            CharSequence[] items,
            int checkedItem,
            DialogInterface.OnClickListener listener
    ) {
        return
                super.setSingleChoiceItems(
                        items,
                        checkedItem,
                        listener
                );
    }

    AlertDialog dialog;

    public AlertDialog getDialog() {
        return dialog;
    }
}
