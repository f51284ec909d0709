/*
 * Butter Knife binding that finds the required view_pager view in the source view as a ViewPager.
 * A missing or wrongly typed view fails with a message naming the viewPager field.
 */
package velvitro.reader.challenge.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class ChallengesDashboardFragment_ViewBinding implements Unbinder {
    public ChallengesDashboardFragment_ViewBinding(ChallengesDashboardFragment target, View source) {
        ViewPager viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
