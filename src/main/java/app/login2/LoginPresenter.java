/*
 * Drives the login screen. LoginInteractImpl reports library lists, login results and errors
 * through the listener callbacks this presenter implements, and the presenter turns them into
 * LoginView calls and AppPreferences writes. Choosing a library goes through setLibrary, which
 * stores it and loads its configuration once via loadLibrary, either from the cached AppConfig or
 * from fetchCatalog. applyLoginResponse then routes to handleRedirect and fills the hold adapter.
 * currentLibrary is the shared state most paths read, and login, handleRedirect and
 * applyLoginResponse dereference it, so it must be set before they run. External logins open in a
 * Custom Tab and return through onUriReceived, and initialize must be called first to start the
 * interactor.
 */
package app.login2;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;

import es.velvitro.cra.R;

import adapters.LocaleSpinnerAdapter;
import adapters.SortedItemSpinnerAdapter;
import adapters.StringSpinnerAdapter;

import krs.KrsError;

import handlers.LoginResultHandler;

import app.intents.BrowserIntent;

import listeners.LoginCallback;
import listeners.LoginListener;
import listeners.LoginStatusListener;

import logging.AppLogger;

import app.core.http.CookieHelper;

import app.session.model.DeviceSession;

import app.login3.LoginView;

import app.util2.AppPreferences;
import util.AppUtils;
import util.IconUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import velvitro.reader.base.view.App;
import velvitro.reader.logIn.model.LoginInteractImpl;
import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.logIn.presenter.adapters.ClientLibraryItemListAdapter;
import velvitro.reader.main.model.network.response.AppConfig;

public class LoginPresenter implements LoginListener, LoginStatusListener, AdapterView.OnItemSelectedListener,
        LoginCallback {

    private final Context context;
    private final LoginView view;
    /**
     * Replaced by each launchBoundCustomTab call; onUriReceived unbinds it while tabsBound is
     * true.
     */
    private CustomTabsServiceConnection customTabsConnection;
    /**
     * True from service connection until disconnection or onUriReceived's unbind, so the
     * connection is unbound at most once.
     */
    private boolean tabsBound;
    private final LoginInteractImpl interactor;
    private final ClientLibraryItemListAdapter libraryAdapter;
    private final LocaleSpinnerAdapter localeAdapter;
    private final SortedItemSpinnerAdapter holdAdapter;
    /**
     * Library chosen for login; null when none is chosen or the chosen one failed isValid.
     */
    private ClientLibrary currentLibrary = null;
    /**
     * Compared by reference in loadLibrary so the same instance is not reloaded; set back to null
     * on a fetch error or null config so a retry loads again.
     */
    private ClientLibrary loadedLibrary;
    private final List<ClientLibrary> libraries = new ArrayList<>();
    /**
     * Login options from the last AppConfig, kept in step with holdAdapter.
     */
    private final List<AppConfig.LoginOption> holds = new ArrayList<>();
    /**
     * Set when loginOrDefer runs before a library exists; setLibrary consumes it and replays the
     * login.
     */
    private boolean loginPending;
    /**
     * True from the external login start until onActivationCompleted or resetLoginState;
     * dismissProgress keeps the selector hidden meanwhile.
     */
    private boolean activationPending;
    /**
     * Credentials from the last loginWithUser call; onActivationCompleted stores them when
     * userName is non-empty.
     */
    private String userName = "";
    private String userCode = "";
    /**
     * Value picked from userTypes, -1 meaning none; the placeholder entry also maps to -1.
     */
    private int selectedUserType = -1;
    /**
     * Insertion-ordered so spinner positions match the indices of values().toArray() in
     * userTypeListener.
     */
    private LinkedHashMap<String, Integer> userTypes = null;
    private StringSpinnerAdapter userTypeAdapter = null;


    public LoginPresenter(AppCompatActivity context, LoginView view) {
        this.tabsBound = false;
        this.view = view;
        this.context = context;
        interactor = new LoginInteractImpl();
        libraryAdapter = new ClientLibraryItemListAdapter(context);
        localeAdapter = new LocaleSpinnerAdapter(context);
        holdAdapter = new SortedItemSpinnerAdapter(context);
        userTypeAdapter = new StringSpinnerAdapter(context);
    }

    public void initialize() {
        interactor.start(this);
        view.setRememberMe(AppPreferences.getInstance().shouldShowTermsAndConditions());
    }

    public void dismissProgress() {
        if (currentLibrary != null && !activationPending) {
            view.showLibrarySelector();
        }
    }

    public void restoreSavedCredentials() {
        if (interactor.hasSavedCredentials()) {
            view.setUserName(interactor.getSavedUserName());
            view.showEmail(interactor.getSavedPassword());
            view.finishActivity();
        }
    }

    /**
     * The partner id is stored before handleRedirect, so the preference is already set when the
     * redirect shows the client.
     */
    public void applyUserTypeAndUrl(String userTypeSelected, String url) {
        saveUserType(userTypeSelected);
        handleRedirect(url);
    }

    public void openInBrowser(String url) {
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();

        intentBuilder.setCloseButtonIcon(IconUtils.toBitmap(App.getAppContext(), R.drawable.i_close_24));
        intentBuilder.setToolbarColor(androidx.core.content.ContextCompat.getColor(context, R.color.app_color));

        CustomTabsIntent customTabsIntent = intentBuilder.build();
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        // Chrome is preferred, then Firefox, and otherwise the system picks; NO_HISTORY keeps the
        // tab off the back stack.
        if (AppUtils.isPackageEnabled("com.android.chrome")) {
            customTabsIntent.intent.setPackage("com.android.chrome");
        } else if (AppUtils.isPackageEnabled("org.mozilla.firefox")) {
            customTabsIntent.intent.setPackage("org.mozilla.firefox");
        }
        try {
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            new BrowserIntent(url).open();
        }
    }

    /**
     * Receives the redirect from the external provider. Any bound tabs service is unbound first,
     * and currentLibrary is reread from preferences, where setLibrary stored it.
     */
    public void onUriReceived(final Uri receivedUri) {
        if (tabsBound) {
            if (customTabsConnection != null) {
                tabsBound = false;
                context.unbindService(customTabsConnection);
            }
        }

        activationPending = true;
        currentLibrary = AppPreferences.getInstance().getClientLibrary();
        AppPreferences.getInstance().setProfileUrl(receivedUri.toString());
        interactor.loginWithExternalProvider(currentLibrary, receivedUri.toString(), this, false);
    }

    @Override
    public void onLoginError(String loginErrorMessage) {

        resetLoginState();

        // Messages containing "HTTP 401" are replaced with the localized wrong-credentials text;
        // other messages are shown unchanged.
        if (loginErrorMessage.contains("HTTP 401")) {
            loginErrorMessage = context.getString(R.string.LOGIN_ERROR_WRONG_CREDENTIALS);
        }

        showError(loginErrorMessage);
    }

    @Override
    public void onClientLibrariesLoaded(List<ClientLibrary> clientLibraries) {
        libraries.clear();
        libraries.addAll(clientLibraries);
        view.hideLoading();
        // More than one library shows a chooser and exactly one is selected directly. Zero shows a
        // no-internet text when offline, and a generic error otherwise.
        if (clientLibraries.size() > 1) {
            view.showClientLibraries(clientLibraries);
        } else if (clientLibraries.size() == 1) {
            setLibrary(libraries.get(0));
        } else if (!CookieHelper.hasInternet()) {
            view.showLibraryName(App.getStringResource(R.string.ERROR_NO_INTERNET_DETECTED));
        } else {
            view.showMessage(App.getStringResource(R.string.REUSABLE_KEY_GENERIC_ERROR));
        }
    }

    @Override
    public void onClientLibrariesError(String loginErrorMessage) {
        view.hideLoading();
        if (!CookieHelper.hasInternet()) {
            view.showMessage(App.getStringResource(R.string.STRING_ERROR_MESSAGE_DIALOG_NO_INTERNET_LOGIN));
        } else {
            view.showMessage(loginErrorMessage);
        }
    }

    @Override
    public void onLoginBlocked(String remainingAttempts, String minutes) {
        resetLoginState();
        view.fillCredentials(remainingAttempts, minutes);
    }

    @Override
    public void onActivationCompleted() {
        activationPending = false;
        AppLogger.log(getClass().getName(), "ActivationCompleted");

        // Credentials given to loginWithUser win; otherwise the values come from the view's URL
        // and password fields.
        if (!userName.isEmpty()) {
            AppPreferences.getInstance().setVendorNameActivatedUser(userName);
            AppPreferences.getInstance().setActivateUserPassword(userCode);
        } else {
            if (!view.getLibraryUrl().isEmpty()) {
                AppPreferences.getInstance().setVendorNameActivatedUser(view.getLibraryUrl());
            } else {
                AppPreferences.getInstance().setActivateUserPassword(AppPreferences.getInstance().getVendorNameActivatedUser());
            }

            if (!view.getPassword().isEmpty()) {
                AppPreferences.getInstance().setActivateUserPassword(view.getPassword());
            }
        }

        if (selectedUserType != -1) {
            AppPreferences.getInstance().setUserTypeCustomField(selectedUserType);
        }

        // The terms flag is stored as true only when SSO is not enabled.
        AppPreferences.getInstance().setTermsAndConditionsShown(!interactor.isSsoEnabled());
        view.showNoConnection();
        view.hideLoading();
    }

    @Override
    public void onKrsError(String rawError) {
        String message;
        // The raw JSON is parsed into KrsError. With no link, a message mapped from the code is
        // shown, or the server message when that mapping is empty; with a link, the link is
        // opened.
        final KrsError error = new com.google.gson.Gson().fromJson(rawError, KrsError.class);
        if (error.getLink().isEmpty()) {
            message = AppUtils.getKrsErrorMessage(error.getCode());
            showErrorMessage(message.isEmpty() ? error.getMessage() : message);
        } else {
            showErrorAndOpenLink(error.getMessage(), error.getLink());
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Under the customLoginSIR flag, any spinner change drops the current library's SSO state
        // before the new item is handled.
        if (currentLibrary != null && App.getBooleanResource(R.bool.customLoginSIR)) {
            currentLibrary.resetSSO();
        }
        // Posted to the view's queue so handling runs after the selection event returns.
        adapterView.post(() -> handleItemAt(adapterView, i));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        adapterView.post(() -> restoreDefaultSelection(adapterView));
    }

    public ClientLibrary getCurrentLibrary() {
        return currentLibrary;
    }

    public StringSpinnerAdapter getUserTypeAdapter() {
        return userTypeAdapter;
    }

    public boolean isOffline() {
        return interactor.isSsoEnabled();
    }

    public boolean hasSelectedUserType() {
        return selectedUserType != -1;
    }

    public AdapterView.OnItemSelectedListener userTypeListener
            = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view,
                                   int position, long id) {
            // position indexes the insertion order of userTypes, so position 0 yields the -1
            // placeholder.
            selectedUserType = (int) userTypes.values().toArray()[position];
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            selectedUserType = -1;
        }
    };

    public void loadUserTypes() {
        // A missing resource is logged and leaves userTypes null. The map is built only once: the
        // USER_TYPE label mapped to -1 comes first, then the loaded entries, and the adapter
        // receives the labels in that same order.
        org.json.JSONObject userTypesJson = AppUtils.loadJsonResource(R.raw.custom_login_field);
        Type type = new TypeToken<LinkedHashMap<String, Integer>>() {
        }.getType();
        if (userTypesJson == null) {
            AppLogger.logException(new Exception("User type json is missing"));
            return;
        }
        LinkedHashMap<String, Integer> tmpUserTypes =
                new com.google.gson.Gson().fromJson(userTypesJson.toString(), type);

        if (userTypes == null) {
            userTypes = new LinkedHashMap<>();
            userTypes.put(context.getString(R.string.USER_TYPE), -1);
            userTypes.putAll(tmpUserTypes);
            userTypeAdapter.setValues(userTypes.keySet().toArray(new String[0]));
        }
    }

    @Override
    public void onRedirect(String redirectLink) {
        view.setLibraryId(redirectLink);
    }

    /**
     * Dispatches on the item type because this listener serves the locale, library and
     * login-option spinners.
     */
    private void handleItemAt(AdapterView adapterView, int i) {
        Object item = adapterView.getItemAtPosition(i);
        if (item instanceof Locale) changeLocale((Locale) item);
        else if (item instanceof ClientLibrary) setLibrary((ClientLibrary) item);
        else if (item instanceof AppConfig.LoginOption) {
            AppConfig.LoginOption option = (AppConfig.LoginOption) item;
            saveUserType(option.getLibrary());
            handleRedirect(option.getName());
        }
    }

    private void restoreDefaultSelection(AdapterView adapterView) {
        // Runs only when the library adapter has a first item. It resets to the first locale, and
        // changeLocale also reselects the first library.
        if (libraryAdapter.getItem(0) != null) {
            changeLocale((Locale) localeAdapter.getItem(0));
            adapterView.setSelection(0);
        }
    }

    private void loadLibrary(final ClientLibrary clientLibrary) {
        // The stored user id is cleared on every call, but configuration loads only when a
        // different library instance is passed.
        AppPreferences.getInstance().setUserId("");

        if (loadedLibrary != clientLibrary) {
            loadedLibrary = clientLibrary;
            LoginResultHandler callback = new LoginResultHandler(view);
            view.hideLibraries();

            // Outside that package the loading indicator is hidden; inside it the sign-in view is
            // shown instead.
            if (!App.getAppContext().getPackageName().equals("com.example.readertest"))
                view.hideLoading();
            else view.showSignIn();

            AppConfig config = AppPreferences.getInstance().getConfigurationResponse();
            // A single-library setup whose cached config has a version, with a stored OTK token,
            // applies that config directly; any other case fetches the catalog.
            if (libraries != null && libraries.size() == 1 && config != null && config.getVersion() != null && !AppPreferences.getInstance().getOtkToken().isEmpty()) {
                interactor.addLoginProviders(config);
                callback.onSuccess(config);
                applyLoginResponse(config);
            } else {
                view.goToHome();
                fetchLoginData(callback);
            }
        }
    }

    private void handleRedirect(String currentClientId) {
        // An empty id or SSO hides the library list. Otherwise, under customLoginSIR with a
        // provider that has an external URL, the library gets a custom SIR URL built from that URL
        // plus a base64-encoded callback; in every other case the custom SIR is removed and the
        // provider's client is shown. findLoginProvider must return a non-null provider for the
        // id.
        if (currentClientId.isEmpty() || interactor.isSsoEnabled()) {
            view.hideLibraries();
            if (interactor.isUserLoggedIn()) {
                view.showSignIn();
            }
        } else {
            if (App.getBooleanResource(R.bool.customLoginSIR) && !interactor.findLoginProvider(currentClientId).getExternalUrl().isEmpty()) {
                view.showTerms();
                if (interactor.isUserLoggedIn()) {
                    view.showSignIn();
                }
                currentLibrary
                        .setCustomSIR(interactor.findLoginProvider(currentClientId).getExternalUrl() + "callback=" + AppUtils.encodeBase64(App.getStringResource(R.string.callback)));
            } else {
                currentLibrary.removeCustomSIR();
                if (!App.getAppContext().getPackageName().equals("com.example.readertest"))
                    view.hideLoading();
                else view.showSignIn();
                view.clearFields();
                view.showClient(interactor.findLoginProvider(currentClientId));
            }
        }
    }

    private void resetLoginState() {
        activationPending = false;
        view.hideLoading();
        AppPreferences.getInstance().setUserId("");
    }

    private void showError(String message) {
        view.showLibrarySelector();
        view.showMessage(message);
    }

    private void showErrorAndOpenLink(String text, String link) {
        view.showLibrarySelector();
        openLink(link);
    }

    /**
     * The text goes into the server field rather than a message dialog.
     */
    private void showErrorMessage(String text) {
        view.showLibrarySelector();
        view.setServer(text);
    }

    private void fetchLoginData(final LoginResultHandler callback) {
        // Results are observed on the Android main thread because the handlers touch the view.
        // Errors become false, so the stream ends without an unhandled error.
        interactor.fetchCatalog()
                .toObservable()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(appConfig -> this.handleLoginResponse(callback, appConfig))
                .onErrorReturn(t -> this.handleLoginError(callback, t))
                .subscribe();
    }

    private rx.Observable<Boolean> handleLoginResponse(LoginResultHandler callback, AppConfig appConfig) {
        if (appConfig != null) {
            callback.onSuccess(appConfig);
            applyLoginResponse(appConfig);
            return rx.Observable.just(true);
        } else {
            view.hideLoading();
            loadedLibrary = null;
            return rx.Observable.just(false);
        }
    }

    private Boolean handleLoginError(LoginResultHandler callback, Throwable t) {
        view.hideLoading();
        loadedLibrary = null;
        callback.onError(t.getLocalizedMessage());
        return false;
    }

    public void loginWithUser(String user, String password) {
        userName = user;
        userCode = password;

        // Logs in against currentLibrary with the selected user type, which is -1 when none is
        // chosen.
        interactor.loginWithOtk(this.currentLibrary, user, password, selectedUserType, this);
    }

    public void openLink(String link) {
        // ChromeOS ARC uses a plain browser intent. Otherwise Chrome or Firefox is bound as a
        // custom tabs service before launching, and with neither the tab launches directly,
        // falling back to BrowserIntent.
        if (AppUtils.isChromeOsArc(context.getApplicationContext())) {
            new BrowserIntent(link).open();
        } else {
            CustomTabsIntent customTabsIntent = AppUtils.buildCustomTabsIntent().build();
            if (AppUtils.isPackageEnabled("com.android.chrome")) {
                customTabsIntent.intent.setPackage("com.android.chrome");
                launchBoundCustomTab(customTabsIntent, link, "com.android.chrome");
            } else if (AppUtils.isPackageEnabled("org.mozilla.firefox")) {
                customTabsIntent.intent.setPackage("org.mozilla.firefox");
                launchBoundCustomTab(customTabsIntent, link, "org.mozilla.firefox");
            } else {
                try {
                    customTabsIntent.launchUrl(context, Uri.parse(link));
                } catch (ActivityNotFoundException e) {
                    new BrowserIntent(link).open();
                }
            }
        }
    }

    // Binds to the browser's custom tabs service and launches the link once connected.
    private void launchBoundCustomTab(CustomTabsIntent customTabsIntent, String link, String provider) {
        // The link opens only inside onCustomTabsServiceConnected, so nothing launches until the
        // bind calls back.
        customTabsConnection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
                tabsBound = true;
                // warmup and mayLaunchUrl let the browser prepare before launchUrl; a null session
                // just skips the prefetch.
                customTabsClient.warmup(0L);
                CustomTabsSession customTabsSession = customTabsClient.newSession(new CustomTabsCallback());
                if (customTabsSession != null)
                    customTabsSession.mayLaunchUrl(Uri.parse(link), null, null);
                try {
                    customTabsIntent.launchUrl(context, Uri.parse(link));
                } catch (ActivityNotFoundException e) {
                    new BrowserIntent(link).open();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                tabsBound = false;
            }
        };

        CustomTabsClient.bindCustomTabsService(context, provider, customTabsConnection);
    }

    @Override
    public void onCancel() {
    }

    public void showWrongCredentials() {
        view.showMessage(App.getStringResource(R.string.LOGIN_ERROR_WRONG_CREDENTIALS));
    }

    public void loginOrDefer() {
        view.showSuccess();
        // Without a library the request is remembered in loginPending, and setLibrary replays it.
        if (currentLibrary != null) {
            interactor.requestExternalLoginUrl(currentLibrary, this);
        } else {
            loginPending = true;
        }
    }

    private void changeLocale(Locale loc) {
        view.showClientLibraries(interactor.getClientLibraries());
        setLibrary((ClientLibrary) libraryAdapter.getItem(0));
    }

    private void setLibrary(ClientLibrary library) {
        // An invalid library clears currentLibrary, loadedLibrary and the holds, and
        // handleRedirect("") hides the list. A valid one is stored in preferences and loaded, the
        // partner id is cleared, and any deferred login then runs.
        if (!library.isValid()) {
            currentLibrary = null;
            loadedLibrary = null;
            handleRedirect("");
            view.onLoginCancel();
            view.showExpiredSession();
            holdAdapter.setItems(new ArrayList<>());
            holds.clear();
            view.dismissDialog();
        } else {
            AppPreferences.getInstance().setClientLibrary(library);
            currentLibrary = library;
            loadLibrary(library);
            saveUserType(null);
            if (loginPending) {
                loginPending = false;
                loginOrDefer();
            }
        }
        // Runs after either branch. With SSO an empty user error is shown; otherwise saved
        // credentials plus exactly one library in the adapter trigger an automatic login.
        if (interactor.isSsoEnabled()) {
            view.showUserError("");
        } else if (interactor.hasSavedCredentials() && libraryAdapter.getCount() == 1) {
            performLogin();
        }
    }

    private void login() {
        AppPreferences.getInstance().setGuestLogin(false);
        // SSO libraries either hand the custom SSO URL to the view or request an external login
        // URL; other libraries log in with the view's URL and password fields.
        if (currentLibrary.isSSO()) {
            if (currentLibrary.isCustomSSO()) {
                view.setLibraryId(currentLibrary.sso.url);
            } else {
                interactor.requestExternalLoginUrl(currentLibrary, this);
            }
        } else {
            loginWithUser(view.getLibraryUrl(), view.getPassword());
        }
    }

    public void performLogin() {
        // Checks connectivity, then a library with a URL, then an active session, then a selected
        // library, in that order. When currentLibrary is missing it is restored from preferences,
        // but no login is attempted in that call.
        if (!CookieHelper.hasInternet()) {
            view.showMessage(App.getStringResource(R.string.STRING_ERROR_MESSAGE_DIALOG_NO_INTERNET_LOGIN));
        } else if (currentLibrary == null || currentLibrary.url.isEmpty()) {
            if (AppPreferences.getInstance().getClientLibrary() == null || AppPreferences.getInstance().getClientLibrary().url.isEmpty()) {
                view.showMessage(App.getStringResource(R.string.REUSABLE_KEY_GENERIC_ERROR));
            } else {
                currentLibrary = AppPreferences.getInstance().getClientLibrary();
            }
        } else if (!view.isSessionActive()) {
            showWrongCredentials();
        } else if (view.isLibrarySelected()) {
            view.showSuccess();
            login();
        } else {
            view.hideKeyboard();
        }
    }

    private void applyLoginResponse(AppConfig appConfig) {
        // Consortia with options use the first option's name as the client id, otherwise the
        // library's clientId; for example, a consortia with options [A, B] redirects to A.
        String clientId = appConfig.getConsortia() && appConfig.getLoginOptions().size() > 0
                ? appConfig.getLoginOptions().get(0).getName() : currentLibrary.clientId;
        handleRedirect(clientId);
        holds.clear();
        holds.addAll(appConfig.getLoginOptions());
        holdAdapter.setItems(appConfig.getLoginOptions());
        view.hideLoading();
        view.dismissDialog();
    }

    @Override
    public void onReset() {
        view.resetForm();
    }

    @Override
    public void onDeviceSessionsLoaded(List<DeviceSession> result) {
        view.showLibraries(result);
    }

    public int getLocaleCount() {
        // Counts the interactor's client libraries, or returns 0 when that list is null.
        if (interactor.getClientLibraries() != null) {
            return interactor.getClientLibraries().size();
        }
        return 0;
    }

    private void saveUserType(String consortiaId) {
        // Stores the consortia id in preferences; setLibrary passes null here after choosing a
        // library.
        AppPreferences.getInstance().setPartnerLibraryId(consortiaId);
    }

    public List<ClientLibrary> getLibraries() {
        return libraries;
    }

    public SortedItemSpinnerAdapter getHoldAdapter() {
        return holdAdapter;
    }

    public List<AppConfig.LoginOption> getHolds() {
        return holds;
    }

    public void selectLibraryById(String id) {
        ClientLibrary selectedLibrary = null;
        // The first library whose id equals the given one is chosen; an unknown id leaves the
        // selection unchanged.
        for (ClientLibrary c : libraries) {
            if (c.getId().equals(id)) {
                selectedLibrary = c;
                break;
            }
        }
        if (selectedLibrary != null) {
            setLibrary(selectedLibrary);
        }
    }

}
