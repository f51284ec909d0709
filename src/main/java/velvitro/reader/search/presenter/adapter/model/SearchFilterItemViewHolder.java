/*
 * Renders one search filter row, made of a label, an arrow and a nested list of that filter's
 * values. bind stores the filter, and both the label click and the nested adapter read that stored
 * filter. A filter with exactly one value has its motion scene removed and its arrow hidden, and
 * tapping the label selects value 0 directly. A filter with several values expands or collapses
 * through a MotionLayout transition, and each value tap reports its index to the listener. bind
 * must run before any click, because the click handlers use the filter it sets.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.MotionScene;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import search.filter.SearchFilterCallbacks;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;

import app.search2.SearchFilter;

import androidx.core.content.ContextCompat;
import layout.BookshelfLayoutManager;

public class SearchFilterItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Receives onFilterSelected(filter, index) for value choices, and
     * deselectOthers(adapterPosition) when this row expands.
     */
    private final SearchFilterCallbacks.FacetAdapterListener listener;

    @BindString(R.string.STRING_LIST_SEE_MORE)
    String strListMore;

    @BindString(R.string.STRING_LIST_SEE_LESS)
    String strListLess;

    @BindView(R.id.filter_label)
    TextView txtLabel;

    @BindView(R.id.filter_list_values)
    RecyclerView mRecyclerValues;

    @BindView(R.id.search_filter_list_item_view)
    MotionLayout motionLayout;

    @BindView(R.id.arrows_direction)
    View arrowView;

    /**
     * Built on the first multi-value bind and kept for the life of the holder. It reads the
     * current filter each time it binds, so a rebind only needs a notify.
     */
    private RecyclerView.Adapter valuesAdapter;
    /**
     * Set by bind and read by the label click and by every method of the nested adapter.
     */
    private SearchFilter filter;
    // The layout's scene, put back when a holder that showed a single-value filter gets one with more.
    private final MotionScene motionScene;


    public SearchFilterItemViewHolder(View itemView, final SearchFilterCallbacks.FacetAdapterListener listener) {
        super(itemView);
        // Injection must come first, because motionLayout is null until ButterKnife fills it.
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        // Saved before any bind, because a single-value bind clears the scene on this same layout.
        motionScene = motionLayout.getScene();
    }

    private void onLabelClicked(SearchFilter bindedFilter, View view) {
            // With one value there is nothing to expand, so the label tap selects index 0.
            if (bindedFilter.getValueCount() == 1) {
                this.listener.onFilterSelected(filter, 0);
            } else {
                toggleExpanded();
            }
    }

    private void setupValuesAdapter() {

        // On later binds, the nested list only needs to re-read the new filter through the
        // existing adapter.
        if (valuesAdapter != null) {
            valuesAdapter.notifyDataSetChanged();
            return;
        }

        this.valuesAdapter = new RecyclerView.Adapter() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.search_filter_list_item_value_layout, parent, false);

                return new SearchFilterListItemValueViewHolder(v);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                         final int position) {

                ((SearchFilterListItemValueViewHolder) holder).setValueAsync(filter.getValueAt(position));
                // The position is fixed when the value row binds; a tap sends it with the current
                // filter.
                holder.itemView.setOnClickListener(view -> onValueClicked(position, view));
            }

            @Override
            public int getItemCount() {
                // The nested list's size follows whatever filter was bound most recently.
                return filter.getValueCount();
            }

            private void onValueClicked(int position, View view) {
                listener.onFilterSelected(filter, position);
            }
        };


        // Runs only once per holder, together with creating the adapter.
        mRecyclerValues.setLayoutManager(new BookshelfLayoutManager(App.getAppContext()));
        mRecyclerValues.setAdapter(valuesAdapter);
        mRecyclerValues.setItemAnimator(new DefaultItemAnimator());
    }

    private void toggleExpanded() {

        // Expanded state is read from the value list's visibility, which the motion scene
        // controls; the setTransition call picks the direction that the transitionToEnd call below
        // then plays.
        if (isExpanded()) {
            txtLabel.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.text_color_default));
            // Collapsing: plays ending_set back to starting_set, restores the default colour and
            // offers "see more" to accessibility.
            motionLayout.setTransition(R.id.ending_set, R.id.starting_set);
            txtLabel.setContentDescription(strListMore
                    .concat(" ")
                    .concat(txtLabel.getText().toString()));
        } else {
            txtLabel.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.app_color));
            // Expanding: plays starting_set to ending_set, uses the app colour, and then asks the
            // listener to close the other rows.
            motionLayout.setTransition(R.id.starting_set, R.id.ending_set);
            txtLabel.setContentDescription(strListLess
                    .concat(" ")
                    .concat(txtLabel.getText().toString()));
            this.listener.deselectOthers(this.getBindingAdapterPosition());
        }

        motionLayout.transitionToEnd();
    }

    public void collapseIfExpanded() {

        if (isExpanded()) {
            toggleExpanded();
        }
    }

    public void bind(final SearchFilter searchFilter) {

        filter = searchFilter;

        txtLabel.setText(searchFilter.getName());
        txtLabel.setOnClickListener(view -> onLabelClicked(searchFilter, view));

        if (searchFilter.getValueCount() == 1) {
            // Layout id 0 leaves MotionLayout with no scene, so this row cannot animate; the arrow
            // stays invisible but keeps its space.
            motionLayout.loadLayoutDescription(0);
            arrowView.setVisibility(View.INVISIBLE);
        } else {
            // A recycled holder may have lost its scene in an earlier single-value bind, so the
            // scene saved in the constructor is put back.
            if (motionLayout.getScene() == null && motionScene != null) motionLayout.setScene(motionScene);
            arrowView.setVisibility(View.VISIBLE);
            txtLabel.setContentDescription(strListMore
                    .concat(" ")
                    .concat(searchFilter.getName()));
            setupValuesAdapter();
        }
    }

    private boolean isExpanded() {
        return this.mRecyclerValues.getVisibility() == View.VISIBLE;
    }
}
