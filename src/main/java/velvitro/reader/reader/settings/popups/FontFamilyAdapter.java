/*
 * Supplies the rows of the font family popup list, one row per FontFamily constant, leaving out
 * OPEN_DYSLEXIC when the configuration response turns accessibility off. getView tags each row's
 * TextView with its FontFamily. It then gives the row that family's typeface from the app assets,
 * a dark default text color and the localized name. When a Theme has been set, getView also
 * overrides the text, background and divider colors from it. FontFamilyWindow sets that theme and
 * calls notifyDataSetChanged to repaint every row.
 */
package velvitro.reader.reader.settings.popups;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.format.FontFamily;
import app.core.format.Theme;

import app.util2.AppPreferences;

import es.velvitro.cra.R;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import velvitro.reader.base.view.App;

import androidx.core.content.ContextCompat;
public class FontFamilyAdapter extends BaseAdapter {

    /**
     * Copied into a LinkedList because the list from Arrays.asList is fixed-size and would throw
     * on the remove in the constructor; rows follow FontFamily.values() order, and entries after
     * OPEN_DYSLEXIC move up one position when it is removed.
     */
    private final List<FontFamily> fontFamilies = new LinkedList<>(Arrays.asList(FontFamily.values()));
    /**
     * Static, so all adapter instances share one inflater and each new adapter replaces it with
     * one from its own context.
     */
    private static LayoutInflater inflater;
    /**
     * These three view fields hold the row most recently bound in getView, and applyColors paints
     * only that row.
     */
    private ConstraintLayout container;
    private TextView textView;
    private View lineDivider;
    private Theme fontSettings;

    FontFamilyAdapter(Context context) {
        // With accessibility off in the configuration response, the list has one fewer row.
        if (!AppPreferences.getInstance().getConfigurationResponse().isShowAccesibility()) {
            fontFamilies.remove(FontFamily.OPEN_DYSLEXIC);
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void applyTypeface(TextView textView) {
        // Tags hold FontFamily enum constants, so identity comparison finds the match; a family
        // not listed here keeps the view's current typeface. Each call creates a new Typeface from
        // the asset file.
        if (textView.getTag() == FontFamily.COURIER) {
            textView.setTypeface(Typeface.createFromAsset(App.getAppContext()
                            .getAssets(),
                    "cloud-reader-lite/css/font-faces/Courier/Courier.otf"));
        } else if (textView.getTag() == FontFamily.ARIAL) {
            textView.setTypeface(Typeface.createFromAsset(App.getAppContext()
                            .getAssets(),
                    "cloud-reader-lite/css/font-faces/Arial/Arial.ttf"));
        } else if (textView.getTag() == FontFamily.OPEN_DYSLEXIC) {
            textView.setTypeface(Typeface.createFromAsset(App.getAppContext()
                            .getAssets(),
                    "cloud-reader-lite/css/font-faces/OpenDyslexic/OpenDyslexic-Regular.otf"));
        } else if (textView.getTag() == FontFamily.VERDANA) {
            textView.setTypeface(Typeface.createFromAsset(App.getAppContext()
                            .getAssets(),
                    "cloud-reader-lite/css/font-faces/Verdana/Verdana.ttf"));
        } else if (textView.getTag() == FontFamily.TIMES_NEW_ROMAN) {
            textView.setTypeface(Typeface.createFromAsset(App.getAppContext()
                            .getAssets(),
                    "cloud-reader-lite/css/font-faces/TimesNR/TimesNewRoman.ttf"));
        }

        // A fixed dark color goes on first; getView replaces it with the theme text color whenever
        // a Theme is set.
        textView.setTextColor(ContextCompat.getColor(App.getAppContext(), android.R.color.background_dark));
        textView.setText(((FontFamily) textView.getTag()).getLocalizedName());
    }

    @Override
    public int getCount() {
        return fontFamilies.size();
    }

    @Override
    public FontFamily getItem(int position) {
        return fontFamilies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; only a null convertView inflates a new row, and no
        // parent is passed to inflate.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_font_family, null);
        }
        textView = (TextView) convertView.findViewById(R.id.text_font_family);
        container = convertView.findViewById(R.id.maincl);
        lineDivider = convertView.findViewById(R.id.lineDivider);
        // The tag must be set before applyTypeface, because that method reads the family back from
        // the tag to choose the font and the label.
        textView.setTag(fontFamilies.get(position));
        applyTypeface(textView);

        // Without a Theme the row keeps the default color from applyTypeface and the backgrounds
        // from its layout.
        if (fontSettings != null) applyColors();

        return convertView;
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse; this needs
     * fontSettings set and a row already bound by getView.
     */
    public void applyColors() {
        textView.setTextColor(Color.parseColor(fontSettings.getTextHex()));
        container.setBackgroundColor(Color.parseColor(fontSettings.getBackgroundHex()));
        lineDivider.setBackgroundColor(Color.parseColor(fontSettings.getDividerColor()));
    }

    /**
     * Takes effect only on later getView calls, so callers follow it with notifyDataSetChanged, as
     * FontFamilyWindow.updateSettings does.
     */
    public void setFontSettings(Theme fontSettings) {
        this.fontSettings = fontSettings;
    }
}
