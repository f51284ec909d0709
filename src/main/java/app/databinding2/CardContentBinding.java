/*
 * Holds five views of a card layout as public final fields: title and footer text, a content
 * constraint layout, the card itself and an actions row. It declares no variables and no binding
 * logic.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardContentBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final ConstraintLayout contentLayout;

  public final CardView cardView;

  public final LinearLayoutCompat actionsLayout;

  public final AppCompatTextView footerText;

  /**
   * Subclasses pass views already resolved from the inflated layout, and each is stored once. The
   * base ViewDataBinding gets the component, the root view and the count of observed fields.
   */
  protected CardContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, ConstraintLayout contentLayout, CardView cardView,
      LinearLayoutCompat actionsLayout, AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.actionsLayout = actionsLayout;
    this.footerText = footerText;
  }
}
