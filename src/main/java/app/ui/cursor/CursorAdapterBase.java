/*
 * Base CursorAdapter that inflates every list row and every drop-down row from a layout resource,
 * passing the parent without attaching so that the parent's layout params apply. The constructor
 * sets both layouts to one id and gets the inflater from the context, while subclasses still bind
 * cursor data to the views.
 */
package app.ui.cursor;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

public abstract class CursorAdapterBase extends CursorAdapter {

    private int dropDownLayoutId;
    private LayoutInflater inflater;
    private int layoutId;

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(dropDownLayoutId, parent, false);
    }

    @Deprecated
    public CursorAdapterBase(Context context, int layoutId, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
        this.layoutId = layoutId;
        // dropDownLayoutId has no setter in this class, so drop-down rows always use the row
        // layout.
        dropDownLayoutId = layoutId;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
