/*
 * Array adapter that shows each text next to a tinted icon, taking the text and the drawable
 * resource id from two parallel lists at the same position. The super constructor receives the
 * texts, so the item count follows that list, while getView replaces the default row layout with
 * its own.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import es.velvitro.cra.R;

import androidx.core.content.res.ResourcesCompat;

import androidx.core.content.ContextCompat;
import java.util.List;

public class IconListAdapter extends ArrayAdapter<String> {

    private final Context              context;
    private final List<String>         texts;
    private final List<Integer>        icons;
    LayoutInflater inflater;
    View           itemView;


    public IconListAdapter(final Context context, final List<String> texts, final List<Integer> icons) {
        super(context, android.R.layout.select_dialog_item, texts);
        this.context = context;
        this.texts = texts;
        this.icons = icons;
    }

    /**
     * Inflates a fresh row on every call without reusing convertView and keeps it in itemView.
     * icons needs at least as many entries as texts, or icons.get throws for the extra positions.
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemView = inflater.inflate(R.layout.list_item_activated, parent, false);
        ((TextView) itemView.findViewById(R.id.text1)).setText(texts.get(position));
        final AppCompatImageView iconView = itemView.findViewById(R.id.iconView);
        iconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), icons.get(position), null));
        iconView.setColorFilter(ContextCompat.getColor(context, R.color.color_06));
        return itemView;
    }
}
