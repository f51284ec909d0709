/*
 * Runs the login screen. It binds views and resources with ButterKnife, creates a LoginPresenter
 * that owns the login work, and implements the LoginView callbacks the presenter uses to show
 * library choices, login fields, dialogs and errors. Library selection starts in onPostCreate
 * through setupLibrarySpinner, which calls presenter.initialize. The presenter answers through
 * showClientLibraries, dismissDialog and showClient, and user picks return through
 * onLoginItemSelected into loginWithLibrary. The activate button either starts Google sign-in,
 * whose result comes back in onActivityResult as a redirect URI, or asks the presenter to log in.
 * Many callbacks move view work onto the UI thread with runOnUiThread or View.post.
 */
package velvitro.reader.logIn.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.analytics2.AnalyticsTracker;

import app.core.http.CookieHelper;
import app.deactivation.intent.DeactivateNavigator;
import app.information.launcher.InformationIntent;
import app.intents.BrowserIntent;
import app.intents.UserLoggedLauncher;
import app.library.type.LibraryType;
import app.login2.LoginPresenter;
import app.login3.LoginView;
import app.reader.panel.BaseActivity;
import app.session.model.DeviceSession;
import app.ui.StringPair;
import app.ui.StyledAlertDialogBuilder;
import app.util2.AppPreferences;
import util.AppUtils;

import adapters.StringSpinnerAdapter;

import butterknife.BindBool;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.cra.R;

import intro.IntroductionDialog;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import links.LinkType;

import app.di.ServiceLocator;

import logging.AppLogger;

import velvitro.reader.base.view.App;
import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.logIn.model.models.LoginFields;
import velvitro.reader.main.model.network.response.AppConfig;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.SpinnerWithTitle;
import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextViewWithTitle;

import password.ForgotPasswordNavigator;

import registration.LibraryRegistrationNavigator;

import support.ZendeskConfig;

import zendesk.chat.Chat;

/**
 * Serves as the presenter's LoginView and as its own listener for editor actions, clicks, focus
 * changes and searchable spinner picks, so all of these reach this one instance.
 */
public class LoginActivity extends BaseActivity implements LoginView,
        TextView.OnEditorActionListener, View.OnClickListener, View.OnFocusChangeListener,
        TextInputLayoutWithSearchSpinner.OnLoginItemSelectedListener {

    /**
     * An empty value sends forgot-password to the in-app screen instead of a browser page. It also
     * decides in showExpiredSession whether the forgot-password link is hidden or shown.
     */
    @BindString(R.string.ONB_FORGOT_PASS)
    String forgotPasswordURL;

    /**
     * Appended as the redirect_url query value of the custom logout URL in onRedirectConfirm.
     */
    @BindString(R.string.oauth_redirect_uri)
    String redirectUri;

    /**
     * Only checked for emptiness: an empty value hides the accessibility button in onCreate.
     */
    @BindString(R.string.accessibilityURL)
    String accessibilityURL;

    /**
     * Shown both by the too-many-devices dialog and by resetForm.
     */
    @BindString(R.string.MESSAGE_LOGIN_MAX_DEVICES)
    String mMaxDevicesErrorMessage;

    /**
     * Shown whenever a link needs a browser and no connection is found.
     */
    @BindString(R.string.TITLE_CONNECTION_FAILED)
    String mErrorConnectionMessage;

    /**
     * showSignIn picks this guest prompt for school customers and promptGuestLogin for all others.
     */
    @BindString(R.string.guest_login_school)
    String promptGuestLoginSchool;

    @BindString(R.string.prompt_guest_login)
    String promptGuestLogin;

    @BindString(R.string.LOGIN_ERROR_UNEXPECTED)
    String mErrorUnexpected;

    /**
     * Toast shown when activate is pressed without a visible username field or a valid library
     * pick, while not offline.
     */
    @BindString(R.string.LOGIN_ERROR_NO_LIBRARY)
    String mErrorNoLibrary;

    @BindString(R.string.APP_NAME)
    String appName;

    /**
     * When true, the activate button starts Google sign-in, and onCreate builds
     * mGoogleSignInClient.
     */
    @BindBool(R.bool.hasOauthLoginWithGoogle)
    boolean hasOauthLoginWithGoogle;

    /**
     * When true, clearFields keeps the login options list hidden even as it shows the credential
     * fields.
     */
    @BindBool(R.bool.hiddenLibraryList)
    boolean hiddenLibraryList;

    /**
     * When true, user types are loaded in onCreate, and login is refused until one is selected.
     */
    @BindBool(R.bool.hasUserTypeCustomField)
    boolean hasUserTypeCustomField;

    @BindView(R.id.edtUserName)
    AppCompatEditText edtUserName = null;

    @BindView(R.id.edtPassword)
    AppCompatEditText edtPassword = null;

    /**
     * Reused by showUserError to show a message. An empty message hides it.
     */
    @BindView(R.id.lbLibraryName)
    TextViewWithTitle mLibraryName = null;

    /**
     * Lists the presenter's login options. Its adapter and listener are attached lazily in
     * dismissDialog.
     */
    @BindView(R.id.lsLoginOptionsList)
    SpinnerWithTitle lsLoginOptionsList = null;

    @BindView(R.id.lyUserCredential)
    LinearLayout lyUserCredential;

    @BindView(R.id.container_guest)
    LinearLayout containerGuest;

    /**
     * When this container is GONE, isLibrarySelected treats the terms as accepted.
     */
    @BindView(R.id.container_checkTerms)
    View containerCheckTerms = null;

    @BindView(R.id.edtUserNameContainer)
    TextInputLayout inputEdtUserName;

    @BindView(R.id.edtPasswordContainer)
    TextInputLayout inputEdtPassword;

    @BindView(R.id.chk_terms)
    CheckBoxTermsAndConditions chkTerms = null;

    @BindView(R.id.bt_activate)
    AppCompatButton btActivate = null;

    @BindView(R.id.bt_register)
    AppCompatTextView btRegister = null;

    @BindView(R.id.bt_about)
    View btAbout = null;

    @BindView(R.id.tx_forgot_pass)
    AppCompatButton txForgotPassword = null;

    @BindView(R.id.bt_support)
    View btSupport = null;

    @BindView(R.id.bt_activate_guest)
    AppCompatButton btActivateGuest = null;

    @BindView(R.id.appLogo)
    AppCompatImageView appLogo;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.bt_accesibility)
    View buttonAccessibility;

    /**
     * Holds either libraries or login options, depending on searchByLibrary. Picks arrive in
     * onLoginItemSelected.
     */
    @BindView(R.id.searchable_spinner)
    TextInputLayoutWithSearchSpinner searchableSpinner;

    /**
     * Chooses which kind of identifier the user types. It is shown only when the login fields have
     * extras.
     */
    @BindView(R.id.login_items_spinner)
    SpinnerWithTitle lstTypeLogin = null;

    @BindView(R.id.lsUserTypeList)
    SpinnerWithTitle lsUserTypeList;

    /**
     * Created in onCreate, after the views are bound. Every later callback depends on it.
     */
    private LoginPresenter presenter;
    /**
     * Set through showPasswordError and read when the register button is clicked.
     */
    private String registerUrl;
    /**
     * Non-null only when hasOauthLoginWithGoogle is true, since onCreate builds it only then.
     */
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Set by onConfigurationChanged. The next setupLibrarySelectionIfNeeded consumes it to skip
     * one spinner setup.
     */
    private boolean configurationChanged = false;
    /**
     * Becomes true once a non-empty library id is picked. dismissDialog reads it to choose spinner
     * visibility.
     */
    private boolean libraryChosen = false;
    /**
     * True when a single library offers several login options. The searchable spinner then lists
     * options, and picks go to applyUserTypeAndUrl instead of selectLibraryById.
     */
    private boolean searchByLibrary = false;
    /**
     * Restored from the saved instance state. showClientLibraries re-applies it once the library
     * list arrives.
     */
    private ClientLibrary selectedLibrary = null;

    /**
     * Routes a link type as follows. Forgot-password opens the in-app navigator when no URL is
     * configured; otherwise it opens a browser when online and shows the connection error when
     * not. Register only reports a missing connection. Every other type opens an
     * InformationIntent.
     */
    private void openPage(LinkType type){
        if (type.equals(LinkType.FORGOT_PASSWORD)){
            if (forgotPasswordURL.isEmpty()){
                ForgotPasswordNavigator forgotPasswordNavigator = new ForgotPasswordNavigator(LoginActivity.this);
                forgotPasswordNavigator.open();
            } else {
                if (CookieHelper.hasInternet()){
                    (new BrowserIntent(forgotPasswordURL)).open();
                } else {
                    showMessage(mErrorConnectionMessage);
                }
            }

        } else if (type.equals(LinkType.REGISTER)){
            if (!CookieHelper.hasInternet()){
                showMessage(mErrorConnectionMessage);
            }
        } else {
            (new InformationIntent(this, type)).start();
        }
    }

    /**
     * Turns login options into name/library pairs for the searchable spinner. A "select"
     * placeholder with an empty value is added only when the list is non-empty. Options missing a
     * name or a library are dropped. For example, three options where one lacks a library give
     * three items: the placeholder plus two options.
     */
    private List<StringPair> buildLoginOptionItems(List<AppConfig.LoginOption> loginOptions) {
        List<StringPair> items = new ArrayList<>();

        if (loginOptions.size() > 0) {
            items.add(new StringPair(App.getStringResource(R.string.REUSABLE_KEY_SELECT), ""));
        }

        for (AppConfig.LoginOption loginOption : loginOptions) {
            if (loginOption.getName() != null && loginOption.getLibrary() != null) {
                items.add(new StringPair(loginOption.getName(), loginOption.getLibrary()));
            }
        }
        return items;
    }

    /**
     * Position 0 always carries an empty value, so it never maps to a library. For lists no longer
     * than the MIN_ITEM_SEARCH resource its label is "select"; for longer lists the label is blank
     * too. With that resource at 5, five libraries get the labelled placeholder and six get a
     * blank one. All libraries follow as name/id pairs, unfiltered.
     */
    private List<StringPair> buildLibraryItems(List<ClientLibrary> clientLibraries) {
        List<StringPair> items = new ArrayList<>();

        if (clientLibraries.size() <= App.getAppContext().getResources().getInteger(R.integer.MIN_ITEM_SEARCH)) {
            items.add(new StringPair(App.getStringResource(R.string.REUSABLE_KEY_SELECT), ""));
        } else {
            items.add(new StringPair("", ""));
        }

        for (ClientLibrary clientLibrary : clientLibraries) {
            items.add(new StringPair(clientLibrary.getName(), clientLibrary.getId()));
        }

        return items;
    }

    /**
     * An empty id, as sent by the placeholder entry, only re-runs dismissDialog to refresh spinner
     * visibility. A non-empty id first hides the register link and sets libraryChosen, and then
     * hands the pick to the presenter in the mode chosen by searchByLibrary.
     */
    private void loginWithLibrary(String libraryId, String libraryUrl) {
        if (!libraryId.isEmpty()) {
            btRegister.setVisibility(View.GONE);
            libraryChosen = true;

            if (searchByLibrary) {
                presenter.applyUserTypeAndUrl(libraryId, libraryUrl);
            } else {
                presenter.selectLibraryById(libraryId);
            }
        } else {
            dismissDialog();
        }
    }

    /**
     * The presenter is set as listener, so it receives the guest dialog's result.
     */
    private void showGuestLoginDialog() {
        DialogLoginGuest dialog = DialogLoginGuest.getInstance();
        dialog.setListener(presenter);
        dialog.show(getSupportFragmentManager(), LoginActivity.class.getName());
    }

    /**
     * Builds the same redirect a browser OAuth flow would deliver, so Google sign-in goes through
     * presenter.onUriReceived just like deep links in onNewIntent. A redirect URI R and code abc
     * give R?code=abc. getResult throws ApiException when sign-in failed; the exception is logged
     * and shown as a toast.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String uri = getString(R.string.oauth_redirect_uri) + "?code=" + account.getServerAuthCode();
            presenter.onUriReceived(Uri.parse(uri));

            account.getServerAuthCode();

        } catch (ApiException e) {
            AppLogger.logException(e);
            showToast(App.getStringResource(R.string.LOGIN_ERROR_GOOGLE));
        }
    }

    /**
     * A hidden spinner counts as valid, so no library pick is demanded when none is offered.
     */
    private boolean isSearchableSpinnerValid() {
        if (searchableSpinner.getVisibility() == View.VISIBLE) {
            return searchableSpinner.hasSelection();
        }
        return true;
    }

    /**
     * Null fields hide the library and credential views. Otherwise the first display field becomes
     * the username hint. With extra fields, all display fields fill lstTypeLogin and the username
     * input stays disabled until a type other than position 0 is chosen.
     */
    private void applyLoginConfig(LoginFields loginFields){
        if (loginFields != null) {
            inputEdtUserName.setHint(loginFields.getDisplayFields()[0]);
            if (loginFields.hasExtraFields()) {
                lstTypeLogin.setAdapter(new StringSpinnerAdapter(LoginActivity.this, loginFields.getDisplayFields(), true));
                inputEdtUserName.setHint(App.getStringResource(R.string.LOGIN_USER_ID));
                lstTypeLogin.setSelection(0);
                inputEdtUserName.setEnabled(false);
                edtUserName.setEnabled(false);

                lstTypeLogin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the header entry, so only later positions enable typing,
                        // using the chosen label as the hint.
                        if (position > 0) {
                            inputEdtUserName.setEnabled(true);
                            edtUserName.setEnabled(true);
                            inputEdtUserName.setHint((String) parent.getItemAtPosition(position));
                            inputEdtUserName.requestFocus();
                        } else {
                            // Going back to position 0 clears any typed id and disables the input
                            // again, so no value is left without a type.
                            edtUserName.setText("");
                            inputEdtUserName.setHint(App.getStringResource(R.string.LOGIN_USER_ID));
                            inputEdtUserName.setEnabled(false);
                            edtUserName.setEnabled(false);
                            lstTypeLogin.requestFocus();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                lstTypeLogin.setVisibility(View.VISIBLE);
            } else {
                // Re-enables the inputs here because an earlier configuration with extras may have
                // disabled them.
                inputEdtUserName.setEnabled(true);
                edtUserName.setEnabled(true);
                lstTypeLogin.setVisibility(View.GONE);
            }
            // An empty label hides the password input. getPassword then falls back to the username
            // value.
            inputEdtPassword.setVisibility(loginFields.getLabel().isEmpty() ? View.GONE : View.VISIBLE);
            inputEdtPassword.setHint(loginFields.getLabel());
        } else {
            hideLibraries();
        }
    }

    /**
     * Closes the error dialog and passes the device sessions to the deactivation screen as a Gson
     * JSON string.
     */
    private void showDevicesDialog(List list, DialogInterface dialog, int which) {
        dialog.dismiss();

        DeactivateNavigator deactivateNavigator = new DeactivateNavigator();
        deactivateNavigator.prepare(LoginActivity.this, new Gson().toJson(list));

        deactivateNavigator.launch();
    }

    /**
     * Its dialog button leads to the deactivation screen for the listed sessions.
     */
    private void showMaxDevicesError(List list) {
        showLibrarySelector();
        showErrorDialog(mMaxDevicesErrorMessage,
                (dialogInterface, i) -> showDevicesDialog(list, dialogInterface, i));
    }

    private void hideProgressAndShowError(String result) {
        showLibrarySelector();
        showToast(result);
    }

    /**
     * The dialog's button finishes this activity.
     */
    private void showErrorWithExit(String result) {
        showLibrarySelector();
        showErrorDialog(result, (dialog, which)
                -> finishOnDialog(dialog, which));
    }

    private static void openUrlDialogAction(String url, DialogInterface dialog, int which) {
        dialog.dismiss();
        (new BrowserIntent(url)).open();
    }

    /**
     * Opens the custom logout URL only when the stored configuration holds a non-empty one. The
     * redirect is appended as a query value, so L with redirect R becomes L?redirect_url=R.
     * Otherwise only the dialog closes.
     */
    private void onRedirectConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppConfig configurationResponse =
                AppPreferences.getInstance().getConfigurationResponse();
        if (null != configurationResponse) {
            if (null != configurationResponse.getCustomLogoutUrl() && !configurationResponse.getCustomLogoutUrl().isEmpty()) {
                final String url = configurationResponse.getCustomLogoutUrl().concat("?redirect_url=" + redirectUri);
                presenter.openLink(url);
            }
        }
    }

    /**
     * The dialog cannot be cancelled. With a link it offers go-to-website and cancel; without one
     * it offers only accept.
     */
    private void showSignupDialog(AppConfig.NoSignUpInfo noSignUp) {
        AlertDialog.Builder builder = new StyledAlertDialogBuilder(this)
                .setCancelable(false)
                .setTitle(R.string.SIGNUP_BUTTON)
                .setMessage(noSignUp.toString());
        if (!noSignUp.getLink().isEmpty()) {
            builder.setPositiveButton(R.string.REUSABLE_KEY_GO_TO_WEBSITE, (dialog, which) -> openSignupWebsite(noSignUp, dialog, which));
            builder.setNegativeButton(R.string.REUSABLE_KEY_CANCEL, (dialog, which) -> ignoreDialog2(dialog, which));
        } else {
            builder.setPositiveButton(R.string.REUSABLE_KEY_ACCEPT,  (dialog, which) -> dismissAcceptDialog(dialog, which));
        }
        builder.show();
    }

    /**
     * Skips exactly one spinner setup right after a configuration change, then clears the flag so
     * later calls set up again.
     */
    private void setupLibrarySelectionIfNeeded() {
        if (!configurationChanged) {
            setupLibrarySpinner();
        }

        configurationChanged = false;
    }

    /**
     * An empty message hides the label instead of showing a blank one.
     */
    @Override
    public void showUserError(String message) {
        mLibraryName.setValueText(message);
        mLibraryName.setVisibility(message.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads the stored configuration to word the guest button for school customers, then shows the
     * guest container with this activity handling its click.
     */
    @Override
    public void showSignIn() {
        if (AppPreferences.getInstance().getConfigurationResponse().getCustomerType() == LibraryType.SCHOOL) {
            btActivateGuest.setText(promptGuestLoginSchool);
        } else {
            btActivateGuest.setText(promptGuestLogin);
        }

        containerGuest.setVisibility(View.VISIBLE);
        btActivateGuest.setOnClickListener(this);

    }

    /**
     * Shows the username and password inputs. The option list stays hidden under
     * hiddenLibraryList, and the user-type list appears under hasUserTypeCustomField.
     */
    @Override
    public void clearFields() {
        lyUserCredential.setVisibility(View.VISIBLE);
        inputEdtPassword.setVisibility(View.VISIBLE);

        if (hiddenLibraryList) {
            lsLoginOptionsList.setVisibility(View.GONE);
        }

        if (hasUserTypeCustomField) {
            lsUserTypeList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false when any visible credential field is empty: the username while its layout is
     * shown, or the password while its input is shown. Hidden fields never block, and a null
     * Editable does not count as empty.
     */
    @Override
    public boolean isSessionActive() {
        return !(lyUserCredential.getVisibility() == View.VISIBLE &&
                edtUserName.getText() != null && edtUserName.getText().toString().isEmpty())
                && !(inputEdtPassword.getVisibility() == View.VISIBLE && edtPassword.getText() != null
                && edtPassword.getText().toString().isEmpty());
    }

    /**
     * Finishes after launching the logged-in flow, so this screen is removed.
     */
    @Override
    public void showNoConnection() {
        (new UserLoggedLauncher(this)).launch();
        finish();
    }

    @Override
    public void showTerms() {
        lyUserCredential.setVisibility(View.GONE);
        inputEdtPassword.setVisibility(View.GONE);
    }

    @Override
    public void hideLibraries() {
        lsLoginOptionsList.setVisibility(View.GONE);
        lyUserCredential.setVisibility(View.GONE);
        inputEdtPassword.setVisibility(View.GONE);
    }

    /**
     * Attaches the option adapter and the presenter listener only on the first call, when no
     * adapter exists yet. It then counts libraries and sets spinner visibility from that count and
     * the number of holds. For example, one library with three holds sets searchByLibrary and
     * fills the searchable spinner with those holds. One library with at most one hold hides both
     * spinners.
     */
    @Override
    public void dismissDialog() {
        if (lsLoginOptionsList.getAdapter() == null) {
            lsLoginOptionsList.setAdapter(presenter.getHoldAdapter());
            lsLoginOptionsList.setOnItemSelectedListener(presenter);
        }

        int clientLibraries;

        // A non-zero locale count takes priority over the size of the library list.
        if (presenter.getLocaleCount() != 0) {
            clientLibraries = presenter.getLocaleCount();
        } else {
            clientLibraries = presenter.getLibraries().size();
        }

        // The isEdutecarm flag hides both spinners whatever the counts are.
        if (App.getBooleanResource(R.bool.isEdutecarm)) {
            searchableSpinner.setVisibility(View.GONE);
            lsLoginOptionsList.setVisibility(View.GONE);
        } else if (clientLibraries > 1 && presenter.getHolds().size() > 1) {
            searchableSpinner.setVisibility(View.VISIBLE);
            lsLoginOptionsList.setVisibility(View.VISIBLE);
        } else if (clientLibraries > 1 && !libraryChosen) {
            searchByLibrary = false;
            searchableSpinner.setVisibility(View.VISIBLE);
            lsLoginOptionsList.setVisibility(View.GONE);
        } else if (clientLibraries > 1 && presenter.getHolds().size() > 1 && libraryChosen) {
            searchByLibrary = false;
            searchableSpinner.setVisibility(View.VISIBLE);
            lsLoginOptionsList.setVisibility(View.VISIBLE);
        } else if (clientLibraries == 1 && presenter.getHolds().size() > 1) {
            searchByLibrary = true;
            searchableSpinner.setVisibility(View.VISIBLE);
            lsLoginOptionsList.setVisibility(View.GONE);
            List<AppConfig.LoginOption> holds = presenter.getHoldAdapter().getItems();
            searchableSpinner.setItems(buildLoginOptionItems(holds), 0);
        } else if (clientLibraries == 1 && presenter.getHolds().size() < 2) {
            searchableSpinner.setVisibility(View.GONE);
            lsLoginOptionsList.setVisibility(View.GONE);
        }
    }

    /**
     * With no forgot-password URL the link is hidden; otherwise openRegister shows it. Both
     * changes are posted to the view's queue.
     */
    @Override
    public void showExpiredSession() {
        if (forgotPasswordURL.isEmpty()) {
            txForgotPassword.post(this::hideForgotPasswordLink);
        } else {
            openRegister();
        }
    }

    @Override
    public void resetForm() {
        showLoginError();
        showMessage(mMaxDevicesErrorMessage);
    }

    /**
     * Posts the support button's visibility change. Turning it on also initializes Zendesk chat
     * with the configured account key.
     */
    @Override
    public void setLoading(boolean bool) {
        btSupport.post(() -> showSupportButton(bool));

        if (bool) {
            Chat.INSTANCE.init(this, String.valueOf(ZendeskConfig.getInstance().getChatAccountKey()));
        }
    }

    /**
     * Request code 100 matches the one passed to startActivityForResult for the Google sign-in
     * intent, and only RESULT_OK is handled. goToHome shows the loading alert before the account
     * task is resolved.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            goToHome();
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        }
    }

    /**
     * Dispatches by comparing the clicked id with each bound view's id. Whatever branch runs, the
     * keyboard is hidden afterwards through AppUtils.
     */
    @Override
    @OnClick({R.id.termsCheckBox, R.id.btnActivate, R.id.register_button, R.id.account_button_about, R.id.forgot_password_button, R.id.account_button_support, R.id.account_button_accessibility})
    public void onClick(View v) {
        if (v.getId() == btActivate.getId()) {
            (ServiceLocator.get(AnalyticsTracker.class)).trackEvent("ACCOUNT_BUTTON_ACTIVATE");
            // Google sign-in starts only after the terms are accepted. Otherwise hideKeyboard is
            // called, which shows the terms-acceptance alert.
            if (hasOauthLoginWithGoogle) {
                if (isLibrarySelected()) {
                    Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                    startActivityForResult(signInIntent, 100);
                } else {
                    hideKeyboard();
                }
            } else if (hasUserTypeCustomField && !presenter.hasSelectedUserType()){
                showErrorMessageRes(R.string.LOGIN_ERROR_EMPTY_FORM);
            } else if (inputEdtUserName.getVisibility() == View.VISIBLE && isSearchableSpinnerValid() || presenter.isOffline()) {
                presenter.performLogin();
            } else {
                showToast(mErrorNoLibrary);
            }

        } else if (v.getId() == btAbout.getId()) {
            openPage(LinkType.ABOUT);
        } else if (v.getId() == buttonAccessibility.getId()) {
            (ServiceLocator.get(AnalyticsTracker.class)).trackEvent("EVENT_ACCESIBILITY_SECTION");
            openPage(LinkType.ACCESSIBILITY);
        } else if(v.getId() == btRegister.getId()) {
            AppConfig configurationResponse = AppPreferences.getInstance().getConfigurationResponse();
            // Sign-up info takes priority. Next comes registerUrl, opened through the presenter.
            // If neither is set, the in-app library registration opens, and only when a current
            // library exists.
            if (null != configurationResponse.getNoSignUpInfo() && !configurationResponse.getNoSignUpInfo().toString().isEmpty()) {
                showSignupDialogOnUi(configurationResponse.getNoSignUpInfo());
            } else if (registerUrl != null && !registerUrl.isEmpty()) {
                ServiceLocator.get(AnalyticsTracker.class);
                if (!App.getStringResource(R.string.customClientId).isEmpty()) {
                    // Each client_id value, up to the next &, is replaced. With a custom id y,
                    // a?client_id=x&b=1 becomes a?client_id=y&b=1.
                    registerUrl = registerUrl.replaceAll("client_id=[^&]+", "client_id=" + App.getStringResource(R.string.customClientId));
                }
                if (App.getBooleanResource(R.bool.customRedirectRegister)) {
                    registerUrl = registerUrl.replaceAll("redirect_uri=[^&]+", "redirect_uri=" + App.getStringResource(R.string.callback));
                }
                presenter.openLink(registerUrl);
            } else {
                (ServiceLocator.get(AnalyticsTracker.class)).trackEvent("EVENT_SCREEN_SIGNUP");
                openLibraryRegistration(presenter.getCurrentLibrary());
            }
        }else if (v.getId() == txForgotPassword.getId()) {
            ((AnalyticsTracker) (ServiceLocator.get(AnalyticsTracker.class))).trackEvent("EVENT_SCREEN_FORGOTPASSWORD");
            openPage(LinkType.FORGOT_PASSWORD);
        } else if (v.getId() == btSupport.getId()) {
            ((AnalyticsTracker) (ServiceLocator.get(AnalyticsTracker.class))).trackEvent("EVENT_ACCESS_SUPPORT_FROM_LOGIN");
            // Starts support chat with the current client library's name.
            String url = getSettingsRepository().getClientLibrary().getName();
            AppUtils.startSupportChat(url);
        } else if (v.getId() == btActivateGuest.getId()) {
            showGuestLoginDialog();
        }
        AppUtils.hideKeyboard();
    }

    /**
     * Records the change so the next library setup is skipped once.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        configurationChanged = true;
    }

    /**
     * The order matters. Views are bound before any field is used, and the presenter is created
     * before saved credentials are restored and listeners are set. The launching intent is then
     * handled, the Google client built, the saved library restored and user types loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        final AnalyticsTracker analyticsTracker = ((AnalyticsTracker) (ServiceLocator.get(AnalyticsTracker.class)));
        analyticsTracker.setUserAccount(AppPreferences.getInstance().getVendorNameActivatedUser());
        analyticsTracker.setUserId(AppPreferences.getInstance().getUserId());
        AppLogger.initialize();
        // Bound fields are null until this runs, so no view may be used above it.
        ButterKnife.bind(this);

        appLogo.setContentDescription("Logo ".concat(appName));
        // A failure to load the logo drawable is only logged, leaving the image as it was.
        try {
            appLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.login_logo));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        // Create presenter
        presenter = new LoginPresenter(this, this);

        // The first-run flag is cleared before the teaser opens, so the teaser shows only once.
        if (!App.getStringResource(R.string.teaserURL).isEmpty() && AppPreferences.getInstance().isFirstTime()) {
            AppPreferences.getInstance().markNotFirstTime();
            // Zero resources turn off the transition animation for this change of screen.
            overridePendingTransition(0, 0);
            presenter.openInBrowser(App.getStringResource(R.string.teaserURL));

        }
        presenter.restoreSavedCredentials();
        edtUserName.setOnEditorActionListener(this);
        edtUserName.setOnFocusChangeListener(this);
        edtPassword.setOnEditorActionListener(this);
        buttonAccessibility.setVisibility(accessibilityURL.isEmpty() ? View.GONE : View.VISIBLE);

        // The launching intent goes through the same deep-link handling as later intents.
        if (getIntent() != null) {
            onNewIntent(getIntent());
        }
        if (hasOauthLoginWithGoogle) {
            // The server auth code requested here is what handleGoogleSignInResult places into the
            // redirect URI.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(getString(R.string.oauth_client_id))
                    .requestServerAuthCode(getString(R.string.oauth_client_id))
                    .build();
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        }

        // Uses the key written in onSaveInstanceState. The restored library is applied once
        // showClientLibraries receives the list.
        if (savedInstanceState != null) {
            selectedLibrary = savedInstanceState.getParcelable("SELECTED_LIBRARY_ID");
        }

        if (hasUserTypeCustomField) {
            presenter.loadUserTypes();
            lsUserTypeList.setAdapter(presenter.getUserTypeAdapter());
            lsUserTypeList.setOnItemSelectedListener(presenter.userTypeListener);
        }
    }

    @Override
    public void onDestroy() {
        navigateUp();
        super.onDestroy();
    }

    /**
     * NEXT moves focus to the password and DONE starts the login. Returning false lets the system
     * still apply its default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            edtPassword.requestFocus();
        } else if (actionId == EditorInfo.IME_ACTION_DONE) {
            presenter.performLogin();
        }
        return false;
    }

    /**
     * Only intents with both an action and data are handled, and each shows the loading alert
     * first. The register URI calls loginOrDefer, any other URI without "logout" goes to
     * onUriReceived, and logout URIs stop after the alert.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getAction() != null) {
            final Uri uri = intent.getData();
            if (uri != null) {
                goToHome();
                if (uri.toString().equals(App.getStringResource(R.string.register))) {
                    presenter.loginOrDefer();
                } else if (!uri.toString().contains("logout")) {
                    presenter.onUriReceived(uri);
                }
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        App.onActivityPostCreate();

        // Runs library setup here, after onCreate has created the presenter and bound the views.
        setupLibrarySelectionIfNeeded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any progress left from an earlier step when the screen returns.
        presenter.dismissProgress();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the presenter's current library under the key onCreate reads back.
        outState.putParcelable("SELECTED_LIBRARY_ID", presenter.getCurrentLibrary());
    }

    @Override
    public void showEmpty() {
        // Copies the intro page settings from the stored configuration into preferences before the
        // intro dialog is built.
        AppPreferences.getInstance().setAppIntroPageConf(AppPreferences.getInstance().getConfigurationResponse().getAppIntroPageConf());
        try {
            IntroductionDialog introductionDialog = new IntroductionDialog(this);
            introductionDialog.show();
        } catch (IllegalStateException e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Resets the list with position 0, the placeholder, selected. A restored library is then
     * reselected by name and logged in with its id.
     */
    @Override
    public void showClientLibraries(List<ClientLibrary> clientLibraries) {
        searchableSpinner.setItems(buildLibraryItems(clientLibraries), 0);
        if (selectedLibrary != null) {
            searchableSpinner.setSelection(selectedLibrary.getName());
			loginWithLibrary(selectedLibrary.getId(), selectedLibrary.getName());
        }
    }

    /**
     * Does nothing when no library is current.
     */
    private void openLibraryRegistration(ClientLibrary currentLibrary) {
        if (null != currentLibrary) {
            new LibraryRegistrationNavigator(this, currentLibrary).open();
        }
    }

    private void showSignupDialogOnUi(AppConfig.NoSignUpInfo noSignUpInfo) {
        runOnUiThread(() -> showSignupDialog(noSignUpInfo));
    }

    private void hideRegisterLink() {
        btRegister.setVisibility(View.GONE);
    }

    private void hideForgotPasswordLink() {
        txForgotPassword.setVisibility(View.GONE);
    }

    private void showSupportButton(boolean bool) {
        btSupport.setVisibility(bool ? View.VISIBLE : View.GONE);
    }

    private static void dismissDialog9(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void showRegisterLink() {
        btRegister.setVisibility(View.VISIBLE);
    }

    private void showForgotPasswordLink() {
        txForgotPassword.setVisibility(View.VISIBLE);
    }

    private void finishOnDialog(DialogInterface dialog, int which) {
        finish();
    }

    private static void dismissDialogSilently(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void openSignupWebsite(AppConfig.NoSignUpInfo noSignUpInfo, DialogInterface dialog, int which) {
        (new BrowserIntent(noSignUpInfo.getLink())).open();
    }

    private static void ignoreDialog2(DialogInterface dialogInterface, int i) {
    }

    private static void dismissAcceptDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void hideLoading() {
        containerGuest.setVisibility(View.GONE);
    }

    /**
     * Moves to the UI thread, calls showLibrarySelector, then shows the text as a toast.
     */
    @Override
    public void showMessage(String result) {
        runOnUiThread(() -> hideProgressAndShowError(result));
    }

    @Override
    public void showEmail(String email) {
        edtPassword.setText(email);
    }

    @Override
    public void setRememberMe(boolean bool) {
        containerCheckTerms.setVisibility(bool ? View.VISIBLE : View.GONE);
    }
    @Override
    public void showForgotPassword() {
        btRegister.post(this::showRegisterLink);
    }

    /**
     * Stores the value as the register URL used by the register button.
     */
    @Override
    public void showPasswordError(String error) {
        this.registerUrl = error;
    }
    @Override
    public void goToHome() {
        // Shows the loading message in an alert with an empty title.
        showAlertText("", getString(R.string.STRING_POPUP_MESSAGE_LOADING));
    }

    @Override
    public void setUserName(String url) {
        edtUserName.setText(url);
    }

    @Override
    public void showLibrarySelector() {
        navigateUp();
    }

    @Override
    public void hideKeyboard() {
        // Shows the terms-acceptance alert, whose accept button only dismisses it.
        showAlertDialog(R.string.LOGIN_BUTTON, R.string.ERROR_TERMS_ACCEPTANCE_CHECKBOX, R.string.REUSABLE_KEY_ACCEPT,
                (dialog, which) -> dismissDialog9(dialog, which));
    }

    @Override
    public void openRegister() {
        // Posts a change that makes the forgot-password link visible.
        txForgotPassword.post(this::showForgotPasswordLink);
    }

    @Override
    public void fillCredentials(String title, String url) {
        // The go-to-website button closes the dialog and opens the given URL in a browser.
        showTitledDialogWithButtons("", title, R.string.REUSABLE_KEY_GO_TO_WEBSITE, (dialog, which) -> openUrlDialogAction(url, dialog, which),
                R.string.REUSABLE_KEY_CANCEL,
                (dialog, which) -> dismissDialogSilently(dialog, which));
    }

    @Override
    public String getLibraryUrl() {
        // Reads the password field when the username field is GONE, and the username field
        // otherwise.
        return ((edtUserName.getVisibility() == View.GONE) ? edtPassword : edtUserName).getText().toString();
    }

    @Override
    public String getPassword() {
        // When the password input is hidden, returns the same text as getLibraryUrl, so one
        // visible field serves both.
        return inputEdtPassword.getVisibility() == View.GONE ? getLibraryUrl() : edtPassword.getText().toString();
    }

    @Override
    public void showSuccess() {
        showAlertText(getString(R.string.LOGIN_BUTTON), getString(R.string.LOGIN_ACCESSING_SESSION));
    }

    /**
     * The isLibrary hint wins over isState. The listener is registered before
     * presenter.initialize, so picks reach onLoginItemSelected from the start.
     */
    public void setupLibrarySpinner() {
        if (getResources().getBoolean(R.bool.isLibrary)) {
            searchableSpinner.setTextInputHint(getString(R.string.library));
        } else if (getResources().getBoolean(R.bool.isState)) {
            searchableSpinner.setTextInputHint(getString(R.string.state));
        }

        searchableSpinner.setListenerLogin(this);

        presenter.initialize();
    }

    @Override
    public void onPrepareExtras() {
        // Runs the library setup on the UI thread, still subject to the one-shot skip after a
        // configuration change.
        runOnUiThread(this::setupLibrarySelectionIfNeeded);
    }

    @Override
    public void showLibraryName(String result) {
        // Shows an error dialog that finishes the activity when its button is pressed.
        runOnUiThread(() -> showErrorWithExit(result));
    }

    @Override
    public void setServer(String url) {
        // The dialog's confirm button leads to onRedirectConfirm and the custom logout URL.
        showErrorDialog(url, this::onRedirectConfirm);
    }

    @Override
    public void showLoginError() {
        navigateUp();
    }

    @Override
    public void onLoginCancel() {
        btRegister.post(this::hideRegisterLink);
    }

    @Override
    public void showClient(LoginFields loginFields) {
        // Applies the login fields on the UI thread. Null fields hide the library and credential
        // views.
        runOnUiThread(() -> applyLoginConfig(loginFields));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Strips all spaces once the username loses focus, so "ab c" becomes "abc".
        if (!hasFocus && v != null) {
            edtUserName.setText(edtUserName.getText().toString().replace(" ", ""));
        }

    }

    @Override
    public void showLibraries(List<DeviceSession> list) {
        // Shows the too-many-devices dialog, which offers to deactivate the listed sessions.
        runOnUiThread(() -> showMaxDevicesError(list));
    }

    @Override
    public boolean isLibrarySelected() {
        // A hidden terms container counts as accepted.
        return chkTerms.isAccepted() || containerCheckTerms.getVisibility() == View.GONE;
    }

    @Override
    public void setLibraryId(String id) {
        presenter.openLink(id);
    }

    @Override
    public void finishActivity() {
        // Ticks the terms checkbox, which lets isLibrarySelected pass.
        chkTerms.setChecked(true);
    }

    @Override
    public void showLibraryResults(boolean showResults, List<AppConfig.LoginOption> loginOptionList) {

    }

    @Override
    public void onLoginItemSelected(String itemSelected, int position, String value) {
        // The value is the id or library from the picked pair. An empty value, from the
        // placeholder, only refreshes spinner visibility.
        loginWithLibrary(value, itemSelected);
    }
}
