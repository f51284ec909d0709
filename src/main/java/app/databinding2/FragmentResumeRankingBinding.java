/*
 * Declares the binding for fragment_resume_ranking: it holds the global and monthly ranking frames
 * and a loading view, plus a view model field that a concrete subclass sets and binds.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.gamification.view.widget.RankingGlobalFrame;
import velvitro.reader.gamification.view.widget.RankingMonthFrame;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel;

public abstract class FragmentResumeRankingBinding extends ViewDataBinding {
  public final RankingGlobalFrame globalRankingFrame;

  public final RankingMonthFrame monthRankingFrame;

  public final NotTouchableLoadingView loadingView;

  protected ResumeRankingViewModel viewModel;

  /**
   * Called by the concrete subclass with the views already resolved; the field count is passed
   * unchanged to ViewDataBinding.
   */
  protected FragmentResumeRankingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RankingGlobalFrame globalRankingFrame, RankingMonthFrame monthRankingFrame,
      NotTouchableLoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.globalRankingFrame = globalRankingFrame;
    this.monthRankingFrame = monthRankingFrame;
    this.loadingView = loadingView;
  }

  public abstract void setViewModel(ResumeRankingViewModel viewModel);

  /**
   * Returns the viewModel field, which is null until assigned.
   */
  public ResumeRankingViewModel getViewModel() {
    return viewModel;
  }

  public static FragmentResumeRankingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_resume_ranking into root, attaching it only when attachToRoot is true, and
   * returns the library's binding for that layout.
   */
  @Deprecated
  public static FragmentResumeRankingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_resume_ranking, root, attachToRoot, component);
  }
}
