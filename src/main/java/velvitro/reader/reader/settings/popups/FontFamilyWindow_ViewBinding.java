/*
 * Finds the required ListView in the popup's inflated view and stores it in
 * FontFamilyWindow.mListView; unbind clears that field again.
 */
package velvitro.reader.reader.settings.popups;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class FontFamilyWindow_ViewBinding implements Unbinder {
    private FontFamilyWindow target;

    public FontFamilyWindow_ViewBinding(FontFamilyWindow target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_font_family, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        FontFamilyWindow target = this.target;
        // A second unbind throws, because target is set to null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
