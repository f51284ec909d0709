/*
 * ButterKnife unbinder for NavigationContentFragment. The constructor finds the list and the root
 * layout inside the given view, stores them in the fragment's fields and routes list item clicks
 * to the fragment's onItemClick. unbind clears those fields.
 */
package velvitro.reader.reader.navigationContent.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class NavigationContentFragment_ViewBinding implements Unbinder {
    private NavigationContentFragment target;
    private View listView;

    public NavigationContentFragment_ViewBinding(final NavigationContentFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent; the description string names the field and
        // method for that error message.
        View view = Utils.findRequiredView(source, R.id.lstNavItems, "field 'mListView' and method 'onItemClick'");
        target.mListView = Utils.castView(view, R.id.lstNavItems, "field 'mListView'", ListView.class);
        listView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClick(parent, itemView, position, id);
            }
        });
        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        NavigationContentFragment target = this.target;
        // A second unbind call fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.clMain = null;
    }
}
