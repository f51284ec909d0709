package velvitro.reader.settings.view;

import information.InformationView;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import util.AppUtils;

import app.reader4.BaseFragment;

import app.ui.StyledAlertDialogBuilder;

import velvitro.reader.errorhandling.ErrorDisplayer;

import links.LinkType;

import es.velvitro.cra.R;

/**
 * Screen of application information.
 * Contains terms and conditions links
 */
public class SettingsInformationFragment extends BaseFragment implements InformationView {

  /**
   * Not used by getInstance, which hands out a new fragment object on every call.
   */
  private static SettingsInformationFragment instance;
  @BindView(R.id.account_button_accessibility)
  View buttonAccessibility;
  @BindString(R.string.accessibilityURL)
  String accessibilityURL;
  @BindString(R.string.MENU_SETTINGS_INFO_LABEL)
  String mTitleApp;
  private ErrorDisplayer presenter;
  private StyledAlertDialogBuilder alertDialog;

  /**
   * Creates a new fragment on every call, so no instance outlives its host activity.
   */
  public static SettingsInformationFragment getInstance() {
    return new SettingsInformationFragment();
  }

  @Override
  @Nullable
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_settings_information, container, false);
    ButterKnife.bind(this, view);

    setTitle(mTitleApp, true);
    // An empty accessibility URL string hides that button entirely, so builds without such a page
    // show only privacy and terms.
    buttonAccessibility.setVisibility(accessibilityURL.isEmpty() ? View.GONE : View.VISIBLE);

    // The presenter and dialog are rebuilt on every view creation because they depend on the host
    // returned by getContext().
    presenter = new ErrorDisplayer(getContext(), this);

    alertDialog = new StyledAlertDialogBuilder(getContext());
    alertDialog.setTitle(getString(R.string.ALERT_TITLE_ERROR));
    // The dialog cannot be cancelled by back or outside tap; only the accept button closes it.
    alertDialog.setCancelable(false).setPositiveButton(R.string.REUSABLE_KEY_ACCEPT,
        (dialog, which) -> dismissDialog12(dialog, which));
    return view;
  }

  /**
   * One handler serves all three link buttons; an id not listed here does nothing except hide the
   * keyboard.
   */
  @OnClick({ R.id.account_button_privacy, R.id.account_button_terms,
      R.id.account_button_accessibility}) public void onClick(View view) {
    if (view.getId() == R.id.account_button_privacy) {
      openInformation(LinkType.PRIVACY);
    } else if (view.getId() == R.id.account_button_terms) {
      openInformation(LinkType.TERMS);
    } else if (view.getId() == R.id.account_button_accessibility) {
      openInformation(LinkType.ACCESSIBILITY);
    }
    // Runs after every click, whichever link was chosen.
    AppUtils.hideKeyboard();
  }

  private static void dismissDialog12(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  private void openInformation(LinkType linkType) {
    presenter.showError(linkType);
  }
}
