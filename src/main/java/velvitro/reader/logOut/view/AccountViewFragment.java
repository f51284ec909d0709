/*
 * Shows the user's name, photo and virtual card, and serves as the PlayerCallbacks view of the
 * LogOutPresenterImpl it creates. The presenter's callbacks map to UI steps. onPlayStopped shows a
 * closing-session alert, onPlayPaused shows the no-internet error, and onPlayerReady dismisses
 * loading. onPlayStarted signs out of Google, and onPageChanged restarts MainActivity with a
 * logout action. getInstance returns one shared instance.
 */
package velvitro.reader.logOut.view;

import app.login.LoginEditType;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindBool;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.login.LoginPresenter;

import app.reader4.BaseFragment;

import app.util2.AppPreferences;

import es.velvitro.cra.R;

import ui.callbacks.PlayerCallbacks;

import velvitro.reader.logOut.presenter.LogOutPresenterImpl;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.main.view.MainView;
import velvitro.reader.utils.widgets.CircleUserPhoto;

import virtualcard.VirtualCardFragment;

/**
 * This fragment show the user account data and details
 */
public class AccountViewFragment extends BaseFragment implements PlayerCallbacks {

  @BindString(R.string.ASSOCIATED) String mTitle;
  @BindString(R.string.LOGOUT_ERROR_NO_INTERNET) String strLogoutErrorMessage;
  @BindString(R.string.STRING_INFO_LAST_ACCESS) String strLastAccess;
  @BindBool(R.bool.hasOauthLoginWithGoogle) boolean hasOauthLoginWithGoogle;

  @BindView(R.id.container_user_data) FrameLayout container_user_data;
  @BindView(R.id.user_photo) CircleUserPhoto mUserPhoto;
  @BindView(R.id.nestedScroll) NestedScrollView nestedScroll;
  @BindView(R.id.txUserName) TextView txUserName;
  @BindView(R.id.container_virtual_card) FrameLayout virtualCardContainer;

  /**
   * Created on the first getInstance call and then reused; the public constructor can still make
   * others.
   */
  private static AccountViewFragment instance;

  private VirtualCardFragment virtualCardFragment = null;

  private LoginEditType loginState;

  /** The presenter to use in the fragment. */
  private LogOutPresenterImpl presenter;

  private MainView mainListener;

  public static AccountViewFragment getInstance() {
    if (instance == null) {
      instance = new AccountViewFragment();
    }

    return instance;
  }

  /** Initialize the Fragment. */
  public AccountViewFragment() {
    this.loginState = LoginEditType.DEFAULT;
  }

  /**
   * Reuses one VirtualCardFragment and replaces the container's content, so repeated calls do not
   * stack copies. commitAllowingStateLoss lets the commit run after state is saved, though the
   * change may then be lost on restore.
   */
  private void setupVirtualCard() {
    if (virtualCardFragment == null) {
      virtualCardFragment = new VirtualCardFragment();
    }
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.replace(R.id.container_virtual_card, virtualCardFragment);
    transaction.commitAllowingStateLoss();
    virtualCardContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public View onCreateView(
      final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.activity_log_out_layout, container, false);

    // Binding must come before setTitleAndShow and the presenter, which use bound fields.
    ButterKnife.bind(this, view);

    setTitleAndShow(mTitle);

    // A new presenter is created per view creation.
    presenter = new LogOutPresenterImpl(this, new LoginPresenter());
    txUserName.setText(AppPreferences.getInstance().getUserName());


    return view;
  }

  @Override
  public void onHiddenChanged(boolean isVisibleToTheUser) {
    super.onHiddenChanged(isVisibleToTheUser);

    // The framework passes true when the fragment becomes hidden, so this refreshes the photo when
    // it is shown again.
    if (!isVisibleToTheUser) {
      mUserPhoto.updateUserPhoto();
    }
  }

  @Override
  public void onPlayStarted() {
    // Runs only with the flag on and a Google account signed in; signOut's returned task is not
    // awaited.
    if (hasOauthLoginWithGoogle && GoogleSignIn.getLastSignedInAccount(requireActivity()) != null) {
      GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
          .requestEmail()
          .requestIdToken(getString(R.string.oauth_client_id))
          .requestServerAuthCode(getString(R.string.oauth_client_id))
          .build();

      GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso);
      mGoogleSignInClient.signOut();
    }
  }

  @Override
  public void onViewCreated(
      final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Runs after the views are bound, since it makes virtualCardContainer visible.
    setupVirtualCard();
  }

  public void logoutAndOpenMain() {
    Intent intent = new Intent(getContext(), MainActivity.class);
    intent.setAction("action_user_logout");
    startActivity(intent);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // mainListener stays null when the host does not implement MainView.
    if (context instanceof MainView) {
      mainListener = (MainView) context;
    }
  }

  public void showVirtualCardOnly() {
    container_user_data.setVisibility(View.GONE);
    virtualCardContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void onPlayPaused() {
    showMessage(strLogoutErrorMessage);
  }

  @Override
  public void onPlayStopped() {
    // With no attached activity, no alert appears.
    if (activity != null) activity.showAlertText(getString(R.string.LOGOUT_BUTTON), getString(R.string.LOGIN_CLOSING_SESSION));
  }

  @Override
  public void onPageChanged() {
    logoutAndOpenMain();
  }

  @Override
  public void onChapterChanged() {
    mUserPhoto.updateUserPhoto();
  }

  @Override
  public void onPlayerReady() {
    dismissLoading();
  }

}
