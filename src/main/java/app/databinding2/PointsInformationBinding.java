/*
 * Declares the handles for a scrolling points-information layout with five icons and six text
 * labels, plus the view-model slot that getViewModel reads. Subclasses pass every view through the
 * constructor and implement setViewModel. Both inflate overloads build
 * R.layout.gamification_information_point with no parent and without attaching it, so the caller
 * has to place the returned root itself. The one-argument form uses the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.gamification.viewmodels.PointsMoreInformationViewModel;

public abstract class PointsInformationBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final AppCompatImageView iconFourth;

  @NonNull
  public final AppCompatImageView iconFifth;

  @NonNull
  public final AppCompatTextView labelFirst;

  @NonNull
  public final AppCompatTextView labelSecond;

  @NonNull
  public final AppCompatTextView labelThird;

  @NonNull
  public final AppCompatTextView labelFourth;

  @NonNull
  public final AppCompatTextView labelFifth;

  @NonNull
  public final AppCompatTextView labelSixth;

  @Bindable
  protected PointsMoreInformationViewModel viewModel;

  /**
   * Icons and labels are taken in first-to-sixth order, and each is stored as given. There is one
   * more label than there are icons, so the parameter lists are not paired one to one.
   */
  protected PointsInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView scrollView, AppCompatImageView iconFirst, AppCompatImageView iconSecond,
      AppCompatImageView iconThird, AppCompatImageView iconFourth, AppCompatImageView iconFifth,
      AppCompatTextView labelFirst, AppCompatTextView labelSecond, AppCompatTextView labelThird,
      AppCompatTextView labelFourth, AppCompatTextView labelFifth, AppCompatTextView labelSixth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
    this.labelFifth = labelFifth;
    this.labelSixth = labelSixth;
  }

  /**
   * The concrete binding stores the model in the field above and decides what to rebind.
   */
  public abstract void setViewModel(@Nullable PointsMoreInformationViewModel viewModel);

  @Nullable
  public PointsMoreInformationViewModel getViewModel() {
    return viewModel;
  }

  /**
   * No parent is passed, so the root gets no layout parameters from a container and comes back
   * unattached.
   */
  @NonNull
  public static PointsInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component, null included, is passed unchanged to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static PointsInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PointsInformationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gamification_information_point, null, false, component);
  }
}
