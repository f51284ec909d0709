/*
 * Connects the six action views of the selected-text menu layout to a FloatingMenuSelectedText and
 * sends their clicks to its onClick. It also loads the seven drawables that the menu's
 * @BindDrawable fields declare. The constructor runs from ButterKnife.bind inside the menu's
 * constructor, before the menu sets its background. unbind detaches the listeners and clears the
 * view fields, and it may run only once.
 */
package velvitro.reader.reader.annotations.view.floatingMenu;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import androidx.core.content.ContextCompat;
public class FloatingMenuSelectedText_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null marks the bindings as already cleared.
   */
  private FloatingMenuSelectedText target;

  /**
   * The six click views are kept only so that unbind can remove their listeners.
   */
  private View selectedColorYellowView;

  private View selectedColorBlueView;

  private View selectedColorGreenView;

  private View removeHighlightView;

  private View addNoteView;

  private View editNoteView;

  public FloatingMenuSelectedText_ViewBinding(final FloatingMenuSelectedText target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from the layout, and
    // castView throws it when the view is not an AppCompatImageView, so a layout change that
    // breaks either fails as soon as the menu is built.
    view = Utils.findRequiredView(source, R.id.selected_color_yellow, "field 'btColorYellow' and method 'onClick'");
    target.btColorYellow = Utils.castView(view, R.id.selected_color_yellow, "field 'btColorYellow'", AppCompatImageView.class);
    selectedColorYellowView = view;
    // All six views share the target's single onClick, which branches on the view id. The
    // debouncing listener drops a repeated tap that arrives before the first is handled, so one
    // tap does not report an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_color_blue, "field 'btColorBlue' and method 'onClick'");
    target.btColorBlue = Utils.castView(view, R.id.selected_color_blue, "field 'btColorBlue'", AppCompatImageView.class);
    selectedColorBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_color_green, "field 'btColorGreen' and method 'onClick'");
    target.btColorGreen = Utils.castView(view, R.id.selected_color_green, "field 'btColorGreen'", AppCompatImageView.class);
    selectedColorGreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_highlight, "field 'removeHighlight' and method 'onClick'");
    target.removeHighlight = Utils.castView(view, R.id.remove_highlight, "field 'removeHighlight'", AppCompatImageView.class);
    removeHighlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_note, "field 'addNote' and method 'onClick'");
    target.addNote = Utils.castView(view, R.id.add_note, "field 'addNote'", AppCompatImageView.class);
    addNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_note, "field 'editNote' and method 'onClick'");
    target.editNote = Utils.castView(view, R.id.edit_note, "field 'editNote'", AppCompatImageView.class);
    editNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The drawables are loaded through the layout view's context with ContextCompat. They supply
    // the plain and selected circles that resetColorIcons and selectColor swap between, and the
    // popup background. They must be filled here because the menu's constructor reads background
    // right after binding.
    Context context = source.getContext();
    target.circleYellow = ContextCompat.getDrawable(context, R.drawable.circle_color_yellow);
    target.circleBlue = ContextCompat.getDrawable(context, R.drawable.circle_color_blue);
    target.circleGreen = ContextCompat.getDrawable(context, R.drawable.circle_color_green);
    target.circleSelectedYellow = ContextCompat.getDrawable(context, R.drawable.circle_color_yellow_selected_text);
    target.circleSelectedBlue = ContextCompat.getDrawable(context, R.drawable.circle_color_blue_selected_text);
    target.circleSelectedGreen = ContextCompat.getDrawable(context, R.drawable.circle_color_green_selected_text);
    target.background = ContextCompat.getDrawable(context, R.drawable.background_widget_floating_selected_text);
  }

  @Override
  public void unbind() {
    FloatingMenuSelectedText target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the drawable fields keep their values after unbind.
    target.btColorYellow = null;
    target.btColorBlue = null;
    target.btColorGreen = null;
    target.removeHighlight = null;
    target.addNote = null;
    target.editNote = null;

    // Removing each listener stops taps on these views from reaching the menu once it is unbound.
    selectedColorYellowView.setOnClickListener(null);
    selectedColorYellowView = null;
    selectedColorBlueView.setOnClickListener(null);
    selectedColorBlueView = null;
    selectedColorGreenView.setOnClickListener(null);
    selectedColorGreenView = null;
    removeHighlightView.setOnClickListener(null);
    removeHighlightView = null;
    addNoteView.setOnClickListener(null);
    addNoteView = null;
    editNoteView.setOnClickListener(null);
    editNoteView = null;
  }
}
