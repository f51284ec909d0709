/*
 * A button whose background, label and text color follow one of four suggestion states. It starts
 * as ADD_SUGGEST, can be switched with setSuggestedStatus, and getStatus returns the last state
 * set.
 */
package velvitro.reader.suggestPurchase.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import es.velvitro.cra.R;

import androidx.core.content.ContextCompat;
public class AddSuggestPurchaseButton extends AppCompatButton {

  /**
   * toString returns the stored string, which for NOT_SUGGEST is "NOT_SUGGESTED" rather than the
   * constant's name.
   */
  public enum ButtonStatus{
    ADD_SUGGEST("ADD_SUGGEST"),
    NOT_SUGGEST("NOT_SUGGESTED"),
    REFUSED_SUGGEST("REFUSED_SUGGEST"),
    REQUEST_SUGGEST("REQUEST_SUGGEST");

    private final String status;

    ButtonStatus(String status) {
      this.status = status;
    }

    @Override
    public String toString() {
      return status;
    }
  }

  private ButtonStatus status;

  /**
   * Only the XML inflation constructor exists, so the button is built from layouts.
   */
  public AddSuggestPurchaseButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    setSuggestedStatus(ButtonStatus.ADD_SUGGEST);
  }

  /**
   * NOT_SUGGEST is the one state with the plain border and color_106 text. The other three use the
   * colored border and color_113 and differ only in their label. A null status is stored but
   * leaves the look unchanged.
   */
  public void setSuggestedStatus(ButtonStatus suggestStatus) {
    this.status = suggestStatus;
    if(this.status == ButtonStatus.ADD_SUGGEST) {
      setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_button_border_colored_suggest_view));
      setText(R.string.SUGGESTIONS_ADD_SUGGESTION);
      setTextColor(ContextCompat.getColor(getContext(), R.color.color_113));
    } else if(this.status == ButtonStatus.NOT_SUGGEST) {
      setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_button_border_suggest_view));
      setTextColor(ContextCompat.getColor(getContext(), R.color.color_106));
      setText(R.string.SUGGESTIONS_OPL_DELETE_SUGGESTION);
    } else if (this.status == ButtonStatus.REQUEST_SUGGEST) {
      setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_button_border_colored_suggest_view));
      setText(R.string.SUGGESTIONS_OPL_SUGGEST_MORE_COPIES);
      setTextColor(ContextCompat.getColor(getContext(), R.color.color_113));
    } else if (this.status == ButtonStatus.REFUSED_SUGGEST) {
      setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_button_border_colored_suggest_view));
      setText(R.string.SUGGESTIONS_OPL_SUGGESTION_REJECTED);
      setTextColor(ContextCompat.getColor(getContext(), R.color.color_113));
    }
    // Clearing the state list animator removes the platform's pressed-state elevation animation
    // for this button.
    setStateListAnimator(null);
  }

  public ButtonStatus getStatus() {
    return status;
  }
}
