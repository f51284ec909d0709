/*
 * Exposes the tab strip and page pager of the gamification screen to the code that hosts it. A
 * concrete subclass supplies both views through the protected constructor, and inflate builds that
 * subclass from R.layout.fragment_gamification. The class has no bindable variables; wiring tabs
 * to pages is left to the caller.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.cra.R;

public abstract class GamificationBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Both views are final and set once; callers reach them through the public fields.
   */
  protected GamificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  /**
   * Uses the default binding component; pass attachToRoot false when a fragment manager will
   * attach the view itself.
   */
  public static GamificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GamificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the return type; the concrete class is chosen by
    // inflateInternal from the layout id.
    return ViewDataBinding.<GamificationBinding>inflateInternal(inflater, R.layout.fragment_gamification, root, attachToRoot, component);
  }
}
