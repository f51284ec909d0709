package velvitro.reader.reader.annotations.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import d2.c_2;

import es.velvitro.cra.R;

public class ReaderContentsViewFragment_ViewBinding implements Unbinder {
    private ReaderContentsViewFragment target;

    public ReaderContentsViewFragment_ViewBinding(ReaderContentsViewFragment target, View source) {
        this.target = target;

        // Resolves each bound view by id; tabUnselected is bound as a plain View, so no type check
        // is made.
        target.clMain = c_2.e(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
        target.viewPager = c_2.e(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        target.tabLayout = c_2.e(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.tabUnselected = c_2.d(source, R.id.tab_unselected, "field 'tabUnselected'");
    }
}
