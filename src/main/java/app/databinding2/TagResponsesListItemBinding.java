/*
 * Declares the binding type for one tag_responses_list_item row, which has a single label and
 * three variables: a position, a click handler and the FormOption response. Concrete subclasses
 * implement the abstract setters that store them, and the getters return the stored fields. The
 * inflate overloads create the row from its layout resource.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;

import es.velvitro.cra.R;

import kotlin.jvm.functions.Function1;

import app.model.FormOption;

public abstract class TagResponsesListItemBinding extends ViewDataBinding {
  public final AppCompatTextView label;

  /**
   * Boxed Integer, so it may be null as well as any int value.
   */
  protected Integer mPosition;

  /**
   * Takes the row's FormOption and returns Unit, so it can be a Kotlin lambda.
   */
  protected Function1<FormOption, Unit> mClickHandler;

  protected FormOption mResponse;

  protected TagResponsesListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  /**
   * Subclasses store the value in mPosition, which getPosition returns.
   */
  public abstract void setPosition(Integer position);

  public Integer getPosition() {
      return mPosition;
  }

  public abstract void setClickHandler(Function1<FormOption, Unit> clickHandler);

  public Function1<FormOption, Unit> getClickHandler() {
      return mClickHandler;
  }

  public abstract void setResponse(FormOption response);

  public FormOption getResponse() {
      return mResponse;
  }

  public static TagResponsesListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TagResponsesListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates tag_responses_list_item and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<TagResponsesListItemBinding>inflateInternal(inflater, R.layout.tag_responses_list_item, root, attachToRoot, component);
  }
}
