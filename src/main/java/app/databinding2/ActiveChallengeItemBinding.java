/*
 * Holds typed references to the views of an active challenge item row: three icons, a progress bar
 * and five text views, plus a protected slot for its ItemActiveChallengeViewModel. The constructor
 * hands the binding component, root view and observed-field count to ViewDataBinding, then stores
 * each view argument in the field at the same position. This class declares no setter, getter or
 * inflate method of its own.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel;

public abstract class ActiveChallengeItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView dayText;

  @NonNull
  public final AppCompatTextView percentText;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * Stays null until subclass code assigns it; nothing in this class reads or writes it.
   */
  protected ItemActiveChallengeViewModel mViewModel;

  protected ActiveChallengeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon,
      ProgressBar progressBar, AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView dayText, AppCompatTextView percentText, AppCompatTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dayText = dayText;
    this.percentText = percentText;
    this.statusText = statusText;
  }
}
