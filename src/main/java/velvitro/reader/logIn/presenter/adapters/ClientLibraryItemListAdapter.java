/*
 * Supplies a spinner with the names of ClientLibrary entries held in the libraries list. getView
 * draws the closed spinner's item and getDropDownView draws each row of the open list, both by
 * reading the entry at the given position. Both reuse a passed convertView when there is one and
 * inflate a fresh layout otherwise. The constructor fills strSelect from string resources through
 * the matching binding class.
 */
package velvitro.reader.logIn.presenter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindString;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import util.AppUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.logIn.model.models.ClientLibrary;

import androidx.core.content.ContextCompat;
public class ClientLibraryItemListAdapter extends BaseAdapter {
    /**
     * Delegates to compareByName, so entries are ordered by name with diacritics stripped first.
     */
    private static final Comparator<ClientLibrary> NAME_COMPARATOR = (lhs, rhs) -> compareByName(lhs, rhs);
    private final Context context;
    /**
     * Starts empty, so getCount returns 0 and the spinner shows no rows until entries are present.
     */
    private List<ClientLibrary> libraries = new ArrayList<>();

    @BindString(R.string.REUSABLE_KEY_SELECT)
    String strSelect;

    public ClientLibraryItemListAdapter(Context context) {
        this.context = context;
        // Resolves strSelect right away from the application context rather than from the passed
        // context.
        new ClientLibraryItemListAdapter_ViewBinding(this, App.getAppContext());
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View dropDownView;
        if (convertView == null) {
            // The context must be an AppCompatActivity, or this cast throws ClassCastException.
            LayoutInflater layoutInflater = ((AppCompatActivity) context).getLayoutInflater();
            // Inflated without a parent, and the root of this layout is cast straight to
            // AppCompatTextView below, so the layout root must be that type.
            dropDownView = layoutInflater.inflate(R.layout.spinner_drop_view_text_item, null);
        } else {
            // A reused row still shows its old text until it is overwritten below.
            dropDownView = convertView;
        }
        ((AppCompatTextView) dropDownView).setText(libraries.get(position).name);

        return dropDownView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        if (convertView == null) {
            LayoutInflater layoutInflater = ((AppCompatActivity) context).getLayoutInflater();
            // Here the text view sits inside the layout and is found by R.id.text, unlike the
            // drop-down layout whose root is the text view.
            itemView = layoutInflater.inflate(R.layout.spinner_view_text_item, null);
        } else {
            itemView = convertView;
        }

        ((AppCompatTextView) itemView.findViewById(R.id.text)).setText(libraries.get(position).name);

        // The color is set only when exactly one library is listed; with any other count the text
        // color is not touched here.
        if (libraries.size() == 1) {
            ((AppCompatTextView) itemView.findViewById(R.id.text)).setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.library_spinner_item));
        }
        return itemView;
    }

    private static int compareByName(ClientLibrary lhs, ClientLibrary rhs) {
        // Both names pass through AppUtils.removeDiacritics, then String.compareTo compares them
        // by character code, so the order is case-sensitive.
        return AppUtils.removeDiacritics(lhs.name).compareTo(AppUtils.removeDiacritics(rhs.name));
    }

    @Override
    public int getCount() {
        return libraries.size();
    }

    @Override
    public Object getItem(int position) {
        return libraries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id names a different entry once the list changes.
        return position;
    }
}
