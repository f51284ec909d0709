/*
 * Base fragment that routes toasts, dialogs, toolbar title, subtitle and colour changes through
 * its host BaseActivity, which onAttach captures. Most helpers do nothing while no activity is
 * attached. The last title and its visibility flag, along with the toolbar colour, are kept in
 * fields so that showing the fragment again, or resuming it, can restore the toolbar. When this
 * fragment stops, it asks the activity's current fragment to redraw the toolbar, so the visible
 * screen takes back its own colour and menu.
 */
package app.reader4;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.reader.panel.BaseActivity;

import es.velvitro.cra.R;

import velvitro.reader.main.view.MainActivity;

import androidx.core.content.ContextCompat;
public class BaseFragment extends Fragment {

  /**
   * Listener used by the no-internet dialog, whose only button closes it.
   */
  private static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
  /**
   * Set in onAttach; every helper reads it, and most check it for null first.
   */
  protected BaseActivity activity;
  private String title;
  /**
   * Visibility flag passed with the title to setToolbarTitle, stored so reapplyTitle can send it
   * again.
   */
  private boolean titleSet;
  /**
   * Zero means no colour has been applied yet, and refreshToolbar then uses the default color_14.
   */
  private int color = 0;
  /**
   * Read only by onHiddenChanged; onResume refreshes the toolbar whatever this holds.
   */
  private boolean refreshOnResume = true;

  public BaseFragment() {
  }

  public BaseFragment(Boolean refreshOnResume) {
    this.refreshOnResume = refreshOnResume;
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshToolbar();
  }

  @Override
  public void onStop() {
    super.onStop();

    // Dereferences activity without a check, so the fragment must have been attached; after this
    // one stops, the fragment the activity reports as current redraws its own toolbar.
    if (activity.getCurrentFragment() instanceof BaseFragment) {
      ((BaseFragment) activity.getCurrentFragment()).refreshToolbar();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (getView() != null) {
      // A hidden fragment's views are removed from the accessibility tree so screen readers skip
      // them.
      getView().setImportantForAccessibility(hidden ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }
    if (!hidden) {
      if (refreshOnResume) {
        // The title goes back before the toolbar refresh so the restored toolbar shows this
        // fragment's text.
        reapplyTitle();
        refreshToolbar();
      }
    }
  }

  public void showMessageResource(final int message) {
    // getString and the toast run on the UI thread, and only if the fragment is still attached
    // when the runnable executes.
    runOnUi(new Runnable() {
      @Override public void run() {
        if (activity != null) {
          activity.showToast(getString(message));
        }
      }
    });
  }

  public void showMessage(final String message) {
    // Messages containing "cloudfront" are dropped, and so are null messages.
    if (message != null && message.contains("cloudfront")) {
      return;
    }
    if (activity != null) {
      if (message != null) {
        activity.showToast(message);
      }
    }
  }

  protected void showNoInternetDialog() {
    if (activity != null) {
      activity.showAlertDialog(R.string.ALERT_TITLE_ERROR,
          R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY,
          R.string.REUSABLE_KEY_ACCEPT,
          (dialog, which) -> dismissDialog(dialog, which));
    }
  }

  protected void reapplyTitle() {
    setTitle(title, titleSet);
  }

  public void refreshToolbar() {
    setHasOptionsMenu(true);
    // The stored colour is reused, so a colour set earlier through setToolbarColor survives later
    // refreshes.
    setToolbarColor(this.color == 0 ? R.color.color_14 : this.color);
    refreshMainView();
  }

  void refreshMainView() {
    if (activity != null && activity instanceof MainActivity) {
      ((MainActivity) activity).updateMainView(true);
    }
  }

  public void setToolbarColor(int rscColor) {
    final androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
    if (actionBar != null) {
      try {
        // A negative value is taken as a packed ARGB colour and any other as a resource id. For
        // example, opaque black 0xFF000000 is negative as an int and is used directly, while a
        // resource id such as R.color.color_14 is positive and is resolved through ContextCompat.
        actionBar.setBackgroundDrawable(rscColor < 0 ? new ColorDrawable(rscColor)
            : new ColorDrawable(ContextCompat.getColor(requireContext(), rscColor)));
        // The colour is stored only after the background was set, so a failed lookup leaves the
        // earlier colour in place.
        this.color = rscColor;
      } catch (Exception e) {

      }
    }
  }

  protected void runOnUi(Runnable runnable) {
    if (activity != null) {
      activity.runOnUiThread(runnable);
    }
  }

  protected void dismissLoading() {
    if (activity != null) {
      activity.navigateUp();
    }
  }

  protected void showStatus(final int message) {
    if (activity != null) {
      activity.setNavigationTint(message);
    }
  }

  /**
   * Same as setTitle with the flag forced to true.
   */
  protected void setTitleAndShow(String title) {
    this.title = title;
    this.titleSet = true;
    if (activity != null) {
      activity.setToolbarTitle(title, true);
    }
  }

  protected void setTitle(String title, boolean titleSet) {
    this.title = title;
    this.titleSet = titleSet;
    if (activity != null) {
      activity.setToolbarTitle(title, titleSet);
    }
  }

  protected void colorTitle(int color) {
    if (activity != null && activity.getSupportActionBar() != null && activity.getSupportActionBar().getTitle() != null) {
      // Wraps the current toolbar title in a span covering all of its text, so the whole title
      // takes the given colour.
      Spannable spannableText = new SpannableString(activity.getSupportActionBar().getTitle());
      spannableText.setSpan(new ForegroundColorSpan(color), 0, spannableText.length(),
          Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      activity.getSupportActionBar().setTitle(spannableText);
    }
  }

  protected void setSubtitles(String title, String subtitle) {
    if (activity != null) {
      // The passed title is not stored, so a later reapplyTitle restores the title last set
      // through setTitle or setTitleAndShow.
      activity.setToolbarTitle(title, titleSet);
      if (activity.getSupportActionBar() != null) activity.getSupportActionBar().setSubtitle(subtitle);
    }
  }

  protected String getTitle() {
    // Never returns null; an unset title reads as an empty string.
    return title == null ? "" : title;
  }

  public void showDialog(int title, int message, int positiveMessage,
      DialogInterface.OnClickListener listener) {
    if (activity != null) {
      activity.showAlertDialog(title, message, positiveMessage, listener);
    }
  }

  public void showAlert(String errorMessage, DialogInterface.OnClickListener listener) {
    if (activity != null) {
      activity.showErrorDialog(errorMessage, listener);
    }
  }

  public void showDialogWithNeutral(int title, int message, int positiveMessage,
      DialogInterface.OnClickListener listener, int neutralLabel,
      DialogInterface.OnClickListener neutralListener) {
    if (activity != null) {
      activity.showDialogWithButtons(title, message, positiveMessage, listener, neutralLabel, neutralListener);
    }
  }

  public void showTextDialog(String title, String hint, int button,
                             DialogInterface.OnClickListener listener, int neutralLabel, DialogInterface.OnClickListener neutralListener) {
    if (activity != null) {
      activity.showTitledDialogWithButtons(title, hint, button, listener, neutralLabel, neutralListener);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must be a BaseActivity, or this cast throws.
    this.activity = (BaseActivity) context;
  }


}
