/*
 * A drop-down adapter over a SearchFacetInfo list kept in its own field rather than in
 * ArrayAdapter's storage, so setItems must be called before the adapter is queried. The closed
 * view shows each facet's label, its icon and a content description from its title resource, while
 * drop-down rows show only the label. Both view methods reuse convertView and inflate
 * custom_text_drop_view only when none is given.
 */
package search.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import es.velvitro.cra.R;

import java.util.List;

import app.search2.SearchFacetInfo;
import androidx.core.content.ContextCompat;
public class TextDropAdapter extends ArrayAdapter<SearchFacetInfo> {


    public TextDropAdapter(Context context, int resource) {
        super(context, resource);
    }

    /**
     * Held by reference as passed to setItems, not copied; getCount, getItem and both view methods
     * read it directly.
     */
    private List<SearchFacetInfo> facetList;

    @Override
    public int getCount() {
        // The count comes from facetList alone; items added through ArrayAdapter's own add methods
        // are not counted.
        return facetList.size();
    }

    @Override
    public SearchFacetInfo getItem(int position) {
        return facetList.get(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_text_drop_view, null, false);
        }

        AppCompatTextView textView  = convertView.findViewById(R.id.textDropView);
        textView.setText(facetList.get(position).getLabel());

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_text_drop_view, null, false);
        }

        AppCompatTextView textView = convertView.findViewById(R.id.textDropView);
        AppCompatImageView imageView = convertView.findViewById(R.id.imageIcon);
        textView.setText(facetList.get(position).getLabel());
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), facetList.get(position).getIconRes()));
        imageView.setContentDescription(parent.getContext().getString(facetList.get(position).getTitleRes()));

        return convertView;

    }

    public void setItems(List<SearchFacetInfo> list ){
        this.facetList = list;
    }
}
