/*
 * Wires the contents fragment's four @BindView fields to views in its layout and clears them on
 * unbind. ButterKnife.bind in onCreateView reaches this class by its name. Each lookup throws when
 * its id is missing or has another type, except tabUnselected, which is taken as a plain View.
 */
package velvitro.reader.reader.annotations.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class ReaderContentsViewFragment_ViewBinding implements Unbinder {
    private ReaderContentsViewFragment target;

    public ReaderContentsViewFragment_ViewBinding(ReaderContentsViewFragment target, View source) {
        this.target = target;

        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.tabUnselected = Utils.findRequiredView(source, R.id.tab_unselected, "field 'tabUnselected'");
    }

    @Override
    public void unbind() {
        ReaderContentsViewFragment target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards the fragment's view fields are null, so setTheme's tabLayout check treats the
        // view as gone and only stores the theme.
        target.clMain = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.tabUnselected = null;
    }
}
