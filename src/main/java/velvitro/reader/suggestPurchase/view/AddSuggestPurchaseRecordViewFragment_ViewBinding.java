/*
 * Binding for the record fragment: its constructor looks up the txtTitle view as an
 * AppCompatTextView, and unbind does nothing.
 */
package velvitro.reader.suggestPurchase.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import es.velvitro.cra.R;

public class AddSuggestPurchaseRecordViewFragment_ViewBinding implements Unbinder {

    public AddSuggestPurchaseRecordViewFragment_ViewBinding(AddSuggestPurchaseRecordViewFragment target, View source) {
        // Throws an exception naming txtTitle if the view is missing or is not an
        // AppCompatTextView.
        AppCompatTextView titleView = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
        // The fragment has no field to receive the bound title view
        throw null;
    }

    @Override
    public void unbind() {
    }
}
