/*
 * Shows a small floating toolbar over selected text where the user can pick a yellow, blue or
 * green highlight, remove a highlight, or open the note editor. showForNewNote shows only the
 * add-note action. showForHighlight shows the remove and edit actions and marks the current color
 * with its selected drawable. Each action reports to the AnnotationListener, and most send an
 * analytics event first. Each action then closes the menu through closeMenu, which resets the
 * listener's selection before dismissing. The showAtLocation override remembers the last position
 * so that repeated calls with the same point do not show the window again, and dismiss forgets
 * that position.
 */
package velvitro.reader.reader.annotations.view.floatingMenu;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.format.HighlightColor;

import app.reader.panel.BaseActivity;

import app.ui.AutoSizePopupWindow;

import util.AppUtils;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.cra.R;

import app.analytics2.AnalyticsTracker;

import listeners.AnnotationListener;

import app.di.ServiceLocator;

public class FloatingMenuSelectedText extends AutoSizePopupWindow {

  @BindView(R.id.selected_color_yellow)
  AppCompatImageView btColorYellow;

  @BindView(R.id.selected_color_blue)
  AppCompatImageView btColorBlue;

  @BindView(R.id.selected_color_green)
  AppCompatImageView btColorGreen;

  @BindView(R.id.remove_highlight)
  AppCompatImageView removeHighlight;

  @BindView(R.id.add_note)
  AppCompatImageView addNote;

  @BindView(R.id.edit_note)
  AppCompatImageView editNote;

  @BindDrawable(R.drawable.circle_color_yellow)
  Drawable circleYellow;

  @BindDrawable(R.drawable.circle_color_blue)
  Drawable circleBlue;

  @BindDrawable(R.drawable.circle_color_green)
  Drawable circleGreen;

  @BindDrawable(R.drawable.circle_color_yellow_selected_text)
  Drawable circleSelectedYellow;

  @BindDrawable(R.drawable.circle_color_blue_selected_text)
  Drawable circleSelectedBlue;

  @BindDrawable(R.drawable.circle_color_green_selected_text)
  Drawable circleSelectedGreen;

  @BindDrawable(R.drawable.background_widget_floating_selected_text)
  Drawable background;

  /**
   * Receives every action from onClick; closeMenu checks it for null before resetting the
   * selection.
   */
  private final AnnotationListener listener;

  /**
   * Last position passed to showAtLocation; dismiss sets both to -1 so the next show goes through
   * at any point.
   */
  private int lastX;
  private int lastY;

  public FloatingMenuSelectedText(BaseActivity baseActivity, AnnotationListener listener) {
    super(baseActivity);
    View view = LayoutInflater.from(baseActivity)
      .inflate(R.layout.widget_floating_menu_selected_text, null, false);
    // Binding also fills the drawable fields, so background is already loaded when
    // setBackgroundDrawable uses it below.
    ButterKnife.bind(this, view);
    setContentView(view);

    // Not focusable, so the popup does not take input focus from the activity and its text
    // selection underneath.
    setFocusable(false);
    setTouchable(true);
    setOutsideTouchable(false);
    setTouchInterceptor((touchedView, motionEvent) -> handleTouch(touchedView, motionEvent));
    setBackgroundDrawable(background);
    setElevation(10f);
    this.listener = listener;
  }

  // Touches are never consumed by the interceptor.
  private static boolean handleTouch(View v, MotionEvent event) {
    return false;
  }

  /**
   * Returns all three color buttons to their plain circle drawables.
   */
  private void resetColorIcons() {
    btColorYellow.setImageDrawable(circleYellow);
    btColorBlue.setImageDrawable(circleBlue);
    btColorGreen.setImageDrawable(circleGreen);
  }

  /**
   * Only the given color gets its selected drawable; any value outside the three cases leaves all
   * three plain.
   */
  private void selectColor(HighlightColor color) {
    resetColorIcons();

    switch (color) {
      case HIGHLIGHT_YELLOW:
        btColorYellow.setImageDrawable(circleSelectedYellow);
        break;
      case HIGHLIGHT_BLUE:
        btColorBlue.setImageDrawable(circleSelectedBlue);
        break;
      case HIGHLIGHT_GREEN:
        btColorGreen.setImageDrawable(circleSelectedGreen);
        break;
    }
  }

  /**
   * Clears any color mark left by an earlier showForHighlight, because add mode marks no color.
   */
  private void showAddMode() {
    resetColorIcons();
    addNote.setVisibility(View.VISIBLE);
    removeHighlight.setVisibility(View.GONE);
    editNote.setVisibility(View.GONE);
  }

  /**
   * Leaves the color icons alone; showForHighlight calls selectColor right after this, and
   * selectColor resets them first.
   */
  private void showEditMode() {
    addNote.setVisibility(View.GONE);
    removeHighlight.setVisibility(View.VISIBLE);
    editNote.setVisibility(View.VISIBLE);
  }

  /**
   * Every action in onClick ends here, so the listener's selection is reset before the popup
   * closes.
   */
  public void closeMenu() {
    if (listener != null) listener.resetSelection();
    dismiss();
  }

  @Override
  public void dismiss() {
    super.dismiss();
    AppUtils.hideKeyboard();
    lastX = -1;
    lastY = -1;
  }

  /**
   * Example: showForNewNote(120, 400) places the menu's top-left corner at (120, 380), through the
   * override below.
   */
  public void showForNewNote(int startSelectionPointX, int startSelectionPointY) {
    showAddMode();
    showAtLocation(getContentView(), Gravity.NO_GRAVITY, startSelectionPointX,
      startSelectionPointY);
  }

  public void showForHighlight(HighlightColor color, int startSelectionPointX,
    int startSelectionPointY) {
    showEditMode();
    selectColor(color);
    showAtLocation(getContentView(), Gravity.NO_GRAVITY, startSelectionPointX,
      startSelectionPointY);
  }

  @OnClick({ R.id.selected_color_yellow, R.id.selected_color_blue, R.id.selected_color_green,
    R.id.remove_highlight, R.id.add_note, R.id.edit_note }) public void onClick(View v) {
    AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);
    switch (v.getId()) {
      // Both note actions close the menu first and then ask the listener for note input, so the
      // selection is already reset when onNoteInfoRequested runs.
      case R.id.edit_note:
      case R.id.add_note:
        closeMenu();
        listener.onNoteInfoRequested();
        break;
      case R.id.selected_color_yellow:
        analytics.trackEvent("READER_NOTE_COLOR_YELLOW");
        // The listener learns the new color before closeMenu resets its selection; the icon change
        // shows only until the popup closes right after.
        listener.onHighlightColorSelected(HighlightColor.HIGHLIGHT_YELLOW);
        selectColor(HighlightColor.HIGHLIGHT_YELLOW);
        closeMenu();
        break;
      case R.id.selected_color_blue:
        analytics.trackEvent("READER_NOTE_COLOR_BLUE");
        listener.onHighlightColorSelected(HighlightColor.HIGHLIGHT_BLUE);
        selectColor(HighlightColor.HIGHLIGHT_BLUE);
        closeMenu();
        break;
      case R.id.selected_color_green:
        analytics.trackEvent("READER_NOTE_COLOR_GREEN");
        listener.onHighlightColorSelected(HighlightColor.HIGHLIGHT_GREEN);
        selectColor(HighlightColor.HIGHLIGHT_GREEN);
        closeMenu();
        break;
      case R.id.remove_highlight:
        analytics.trackEvent("READER_DELETE_NOTE");
        listener.removeSelectedHighlight();
        closeMenu();
        break;
      default:
        break;
    }
  }

  @Override
  public void showAtLocation(View parent, int gravity, int x, int y) {
    // Example: two calls at (100, 300) show the menu once, and a call at (100, 310) moves it to
    // the new point. After dismiss, lastX is -1, so (100, 300) shows it again. The window is drawn
    // 20 pixels above the requested y.
    if (x != lastX || y != lastY) {
      lastX = x;
      lastY = y;
      super.showAtLocation(parent, gravity, x, y - 20);
    }
  }
}
