/*
 * Holds the views of the ranking activity layout and has no variables: a root layout, title and
 * month texts, a back icon, a tab layout and a view pager. Both inflate overloads inflate
 * R.layout.activity_ranking with no parent and without attaching it, and cast the result to this
 * type. The one-argument overload supplies the default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.cra.R;

public abstract class RankingActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView monthText;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Each view argument is stored as given, and the local field count goes straight to the base
   * class.
   */
  protected RankingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatTextView monthText, AppCompatImageView backIcon,
      TabLayout tabLayout, AppCompatTextView titleText, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.monthText = monthText;
    this.backIcon = backIcon;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  /**
   * With no parent, the returned root carries no container layout parameters, and the caller must
   * attach it.
   */
  @NonNull
  public static RankingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RankingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RankingActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ranking, null, false, component);
  }
}
