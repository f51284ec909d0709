/*
 * Looks up the dialog's required text view by id and casts it to AppCompatTextView; unbind does
 * nothing.
 */
package velvitro.reader.challenge.view.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class FloatingMenuFilterChallenge_ViewBinding implements Unbinder {
    public FloatingMenuFilterChallenge_ViewBinding(FloatingMenuFilterChallenge fragment, View source) {
        // Both ButterKnife helpers throw with the quoted description if the view is missing or is
        // of another type.
        AppCompatTextView checkTextManager = Utils.castView(Utils.findRequiredView(source, R.id.check_text_manager, "field 'checkTextManager' and method 'checkManager'"), R.id.check_text_manager, "field 'checkTextManager'", AppCompatTextView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
