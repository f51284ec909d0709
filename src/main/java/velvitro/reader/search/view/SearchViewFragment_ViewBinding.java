/*
 * Binds the fields of SearchViewFragment to views in an inflated layout, sends clicks on three of
 * those views to the fragment's single onClick, and loads two strings from resources into the
 * fragment. The constructor does all lookups, casts and listener wiring in one pass. unbind undoes
 * that pass by nulling the fields and detaching the listeners. It may run only once per binding.
 */
package velvitro.reader.search.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.cra.R;

import velvitro.reader.search.view.widgets.SearchFilterTypeView;
import velvitro.reader.search.view.widgets.ToolbarSearchView;

public class SearchViewFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. A null value here is how a second unbind call is detected.
   */
  private SearchViewFragment target;

  /**
   * The clicked views are also kept in these private fields, so unbind can still detach their
   * listeners after it has nulled the fragment's own references.
   */
  private View viewSearchAll;

  private View viewBackgroundSearch;

  private View viewExperiences;

  public SearchViewFragment_ViewBinding(final SearchViewFragment target, View source) {
    this.target = target;

    // The quoted description appears only in the error raised when the id is missing from source.
    // Required lookups fail instead of leaving a field null.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.search_view_container, "field 'mContainerLayout'", FrameLayout.class);
    View view;
    // The view is looked up untyped and then cast, because the same View instance is needed for
    // the typed field, the private reference and the listener.
    view = Utils.findRequiredView(source, R.id.search_all, "field 'searchAll' and method 'onClick'");
    target.searchAll = Utils.castView(view, R.id.search_all, "field 'searchAll'", ConstraintLayout.class);
    viewSearchAll = view;
    // All three click targets call the same target.onClick, so the fragment must tell them apart
    // by view id. The debouncing listener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.viewSeparate = Utils.findRequiredView(source, R.id.viewSeparateMonth, "field 'viewSeparate'");
    target.searchFilterTypeView = Utils.findRequiredViewAsType(source, R.id.searchFilterTypeView, "field 'searchFilterTypeView'", SearchFilterTypeView.class);
    target.motionView = Utils.findRequiredViewAsType(source, R.id.motion_search, "field 'motionView'", MotionLayout.class);

    view = Utils.findRequiredView(source, R.id.backgroundSearch, "field 'backgroundSearch' and method 'onClick'");
    // backgroundSearch is kept as a plain View, so no cast is needed.
    target.backgroundSearch = view;
    viewBackgroundSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.toolbarSearchView = Utils.findRequiredViewAsType(source, R.id.toolBarSearch, "field 'toolbarSearchView'", ToolbarSearchView.class);
    target.viewPagerSearch = Utils.findRequiredViewAsType(source, R.id.viewPagerSearch, "field 'viewPagerSearch'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.loadingViewPager = Utils.findRequiredViewAsType(source, R.id.loadingViewPager, "field 'loadingViewPager'", ProgressBar.class);
    target.txtExperiences = Utils.findRequiredViewAsType(source, R.id.txtExperiences, "field 'txtExperiences'", AppCompatTextView.class);
    target.txtSearchAll = Utils.findRequiredViewAsType(source, R.id.txtSearchAll, "field 'txtSearchAll'", AppCompatTextView.class);

    view = Utils.findRequiredView(source, R.id.experiences, "field 'btExperiences' and method 'onClick'");
    target.btExperiences = Utils.castView(view, R.id.experiences, "field 'btExperiences'", ConstraintLayout.class);
    viewExperiences = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    // The strings are read once, from the context of source at binding time. Later configuration
    // changes reach the fragment only through a new binding.
    Resources res = source.getContext().getResources();
    target.mTitle = res.getString(R.string.SEARCH);
    target.mFilterTitle = res.getString(R.string.STRING_POPUP_MENU_LABEL_FILTER_BUTTON);
  }

  @Override
  public void unbind() {
    SearchViewFragment target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied to a local and the field is cleared first, so the field already marks
    // the binding as cleared while the remaining steps run.
    this.target = null;

    target.mLoadingView = null;
    target.mContainerLayout = null;
    target.searchAll = null;
    target.viewSeparate = null;
    target.searchFilterTypeView = null;
    target.motionView = null;
    target.backgroundSearch = null;
    target.toolbarSearchView = null;
    target.viewPagerSearch = null;
    target.tabLayout = null;
    target.loadingViewPager = null;
    target.btExperiences = null;
    target.txtExperiences = null;
    target.txtSearchAll = null;

    // Listeners are detached through the private references, because the fragment's fields were
    // nulled above.
    viewSearchAll.setOnClickListener(null);
    viewSearchAll = null;
    viewBackgroundSearch.setOnClickListener(null);
    viewBackgroundSearch = null;
    viewExperiences.setOnClickListener(null);
    viewExperiences = null;
  }
}
