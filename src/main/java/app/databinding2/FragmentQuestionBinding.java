/*
 * Binds an already inflated question layout to a question list, a title and a subtitle. It carries
 * two variables, a QuestionItemsAdapter presenter and a QuestionViewModel, whose setters a
 * concrete subclass implements.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.onboarding.viewmodel.QuestionViewModel;
import questionnaire.QuestionItemsAdapter;

public abstract class FragmentQuestionBinding extends ViewDataBinding {
  public final RecyclerView questionList;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  /**
   * Both variables stay null until a subclass setter assigns them.
   */
  protected QuestionItemsAdapter mPresenter;

  protected QuestionViewModel mViewModel;

  protected FragmentQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView questionList, AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionList = questionList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setPresenter(QuestionItemsAdapter Presenter);

  public QuestionItemsAdapter getPresenter() {
      return mPresenter;
  }

  public abstract void setViewModel(QuestionViewModel ViewModel);

  public QuestionViewModel getViewModel() {
      return mViewModel;
  }

  /**
   * Unlike inflate, bind wraps a view that already exists, and that view must come from the
   * question layout.
   */
  public static FragmentQuestionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object; the other overload passes
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  public static FragmentQuestionBinding bind(View view, Object bindingComponent) {
    // The layout id tells the library which binding class to create; the cast fails if the view's
    // layout maps to another class.
    return (FragmentQuestionBinding)bind(bindingComponent, view, R.layout.fragment_question);
  }
}
