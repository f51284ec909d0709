/*
 * Feeds an AdapterView with navigation items. Each row shows a title indented by its level and is
 * highlighted when it is the selected item. Colors come from the optional Theme when one is set,
 * and from app color resources otherwise. Rows are inflated only when the framework has no view to
 * reuse.
 */
package app.navigation2;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import es.velvitro.cra.R;

import util.AppUtils;

import java.util.List;

import velvitro.reader.base.view.App;

import app.core.format.Theme;

import navigation.NavigationItem;

import androidx.core.content.ContextCompat;
public class NavigationAdapter extends BaseAdapter {

    final List<NavigationItem> items;
    private Theme theme;
    private NavigationItem selected;

    public NavigationAdapter(List<NavigationItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NavigationItem getItem(int position) {
        // Positions past the end yield null, but a negative position still reaches items.get and
        // throws.
        return items.size() > position ? items.get(position) : null;
    }

    @Override
    public long getItemId(int id) {
        // The position serves as the row id, so ids stay stable only while the list order is
        // unchanged.
        return id;
    }

    @Override
    public View getView(int pos, View view, ViewGroup group) {
        if (view == null) {
            LayoutInflater inflater = App.getCurrentActivity().getLayoutInflater();
            view = inflater.inflate(R.layout.layout_navigation_content_item, null);
        }
        boolean isSelected = isSelected(pos);

        TextView tvTitleChapter = (AppCompatTextView) view.findViewById(R.id.cellTextView);
        tvTitleChapter.setText(getItem(pos).getTitle());

        ConstraintLayout lyMain = view.findViewById(R.id.lyMain);
        View viewSelected = view.findViewById(R.id.viewSelected);
        View viewDivider = view.findViewById(R.id.viewDivider);

        // Theme colors are hex strings parsed by Color.parseColor, which throws on malformed
        // values.
        if (theme != null) {
            lyMain.setBackgroundColor(Color.parseColor(theme.getBackgroundHex()));
            viewDivider.setBackgroundColor(Color.parseColor(theme.getDividerColor()));
        }

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvTitleChapter.getLayoutParams();
        // The indent is 12 dp per level, converted to pixels, so a level-2 item gets a 24 dp left
        // margin and a level-0 item gets none.
        params.setMargins(AppUtils.dpToPxSystem(12) * getItem(pos).getLevel(), 0, 0, 0);
        tvTitleChapter.setLayoutParams(params);

        if (theme != null) {
            viewSelected.setBackgroundColor(Color.parseColor(theme.getAccentColor()));
            viewSelected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            tvTitleChapter.setTextColor(Color.parseColor(theme.getTextHex()));

        } else {
            lyMain.setBackgroundResource(isSelected ? R.color.app_color : R.color.color_02);
            tvTitleChapter.setTextColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.text_color_base));
        }
        return view;
    }

    private boolean isSelected(int pos) {
        // When selected is null or not in the list, indexOf returns -1, so no row counts as
        // selected.
        return items.indexOf(selected) == pos;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }
}
