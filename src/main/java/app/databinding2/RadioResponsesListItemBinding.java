/*
 * Base type for a radio-style response row with two icons and two text views. It has three bound
 * variables: the row's position, the form option it shows and a callback that takes a FormOption.
 * The setters are left to a subclass, the getters return the protected fields, and the static
 * inflate methods create an instance from the radio_responses_list_item layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import app.model.FormOption;

public abstract class RadioResponsesListItemBinding extends ViewDataBinding {
  public final AppCompatImageView firstIcon;

  public final AppCompatImageView secondIcon;

  public final AppCompatTextView firstText;

  public final AppCompatTextView secondText;

  /**
   * Boxed, so it can be null, which is its value until it is assigned.
   */
  protected Integer mPosition;

  /**
   * A Kotlin function that takes a FormOption and returns Unit; it is null until assigned.
   */
  protected kotlin.jvm.functions.Function1<FormOption, kotlin.Unit> mOnItemSelected;

  protected FormOption mRadioResponse;

  protected RadioResponsesListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView firstIcon, AppCompatImageView secondIcon,
      AppCompatTextView firstText, AppCompatTextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public abstract void setPosition(Integer position);

  public Integer getPosition() {
      return mPosition;
  }

  public abstract void setOnItemSelected(kotlin.jvm.functions.Function1<FormOption, kotlin.Unit> onItemSelected);

  public kotlin.jvm.functions.Function1<FormOption, kotlin.Unit> getOnItemSelected() {
      return mOnItemSelected;
  }

  public abstract void setRadioResponse(FormOption radioResponse);

  public FormOption getRadioResponse() {
      return mRadioResponse;
  }

  /**
   * Fills in the default binding component and forwards; attachToRoot decides whether the new row
   * is added to root at once.
   */
  public static RadioResponsesListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RadioResponsesListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.radio_responses_list_item, root, attachToRoot, component);
  }
}
