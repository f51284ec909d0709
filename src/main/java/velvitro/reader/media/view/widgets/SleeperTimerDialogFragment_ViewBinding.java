/*
 * Binds a SleeperTimerDialogFragment to its inflated layout. The constructor finds five buttons
 * and two text views by id, stores them in the fragment's fields, sends each button's clicks to
 * the matching fragment handler, and reads one label from resources. unbind undoes this by nulling
 * the fragment's view fields, removing the click listeners and dropping the kept button views.
 * unbind works only once, because a second call finds target null and throws.
 */
package velvitro.reader.media.view.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class SleeperTimerDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SleeperTimerDialogFragment target;

  /**
   * Kept only so unbind can remove this button's click listener; the other four button fields do
   * the same for their buttons.
   */
  private View addTimeButtonView;

  private View removeTimeButtonView;

  private View saveTimeButtonView;

  private View toFinalChapterTimeButtonView;

  private View deleteTimeButtonView;

  public SleeperTimerDialogFragment_ViewBinding(final SleeperTimerDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails if the id is absent from source; the description string names the field and handler in
    // that failure message.
    view = Utils.findRequiredView(source, R.id.add_time_button, "field 'addTimeButton' and method 'onAddTimeButtonClicked'");
    // Checks that the found view really is an AppCompatButton before the fragment receives it.
    target.addTimeButton = Utils.castView(view, R.id.add_time_button, "field 'addTimeButton'", AppCompatButton.class);
    addTimeButtonView = view;
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddTimeButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_time_button, "field 'removeTimeButton' and method 'onRemoveTimeButtonClicked'");
    target.removeTimeButton = Utils.castView(view, R.id.remove_time_button, "field 'removeTimeButton'", AppCompatButton.class);
    removeTimeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRemoveTimeButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_time_button, "field 'saveTimeButton' and method 'onSaveTimeButtonClicked'");
    target.saveTimeButton = Utils.castView(view, R.id.save_time_button, "field 'saveTimeButton'", AppCompatButton.class);
    saveTimeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveTimeButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_final_chapter_time_button, "field 'toFinalChapterTimeButton' and method 'onToFinalChapterTimeButtonClicked'");
    target.toFinalChapterTimeButton = Utils.castView(view, R.id.to_final_chapter_time_button, "field 'toFinalChapterTimeButton'", AppCompatButton.class);
    toFinalChapterTimeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onToFinalChapterTimeButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_time_button, "field 'deleteTimeButton' and method 'onDeleteTimeButtonClicked'");
    target.deleteTimeButton = Utils.castView(view, R.id.delete_time_button, "field 'deleteTimeButton'", AppCompatButton.class);
    deleteTimeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDeleteTimeButtonClicked();
      }
    });
    // These text views get no listeners, so unbind only has to null their fields.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.textValue = Utils.findRequiredViewAsType(source, R.id.text_value, "field 'textValue'", AppCompatTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once at bind time; unbind leaves this string in place, unlike the view fields.
    target.endToChapterLabel = res.getString(R.string.PLAYER_SLEEP_TIMER_CHAPTERS_END);
  }

  @Override
  public void unbind() {
    SleeperTimerDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other cleanup, so a later call is caught by the check above.
    this.target = null;

    target.addTimeButton = null;
    target.removeTimeButton = null;
    target.saveTimeButton = null;
    target.toFinalChapterTimeButton = null;
    target.deleteTimeButton = null;
    target.title = null;
    target.textValue = null;

    // The kept views are needed here because the fragment's fields are already null; without this
    // step the buttons would keep listeners that still reference the fragment.
    addTimeButtonView.setOnClickListener(null);
    removeTimeButtonView.setOnClickListener(null);
    saveTimeButtonView.setOnClickListener(null);
    toFinalChapterTimeButtonView.setOnClickListener(null);
    deleteTimeButtonView.setOnClickListener(null);
    addTimeButtonView = null;
    removeTimeButtonView = null;
    saveTimeButtonView = null;
    toFinalChapterTimeButtonView = null;
    deleteTimeButtonView = null;
  }
}
