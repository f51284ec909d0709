/*
 * Fills the fragment's five bound view fields from the inflated root when ButterKnife.bind(this,
 * view) runs in onCreateView. Each lookup uses a required variant that throws if the id is absent
 * from the layout, or if the view has the wrong type for a typed field.
 */
package velvitro.reader.reader.settings.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class ReaderSettingsViewFragment_ViewBinding implements Unbinder {
  private ReaderSettingsViewFragment target;

  /**
   * Runs once per view creation, so the fields point at the views of the most recent inflation.
   */
  public ReaderSettingsViewFragment_ViewBinding(ReaderSettingsViewFragment target, View source) {
    this.target = target;

    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
    target.handlerIndicator = Utils.findRequiredView(source, R.id.handler_indicator, "field 'handlerIndicator'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tabUnselected = Utils.findRequiredView(source, R.id.tab_unselected, "field 'tabUnselected'");
  }

  @Override
  public void unbind() {
  }
}
