package velvitro.reader.logIn.model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.http.RetrofitClient;
import app.session.model.DeviceSession;
import app.session.model.UserProfile;
import app.util2.AppPreferences;
import es.velvitro.cra.R;
import listeners.LoginCallback;
import listeners.LoginListener;
import listeners.LoginStatusListener;
import login.LoginSubscriber;
import login.ResponseStringCallback;
import loginapi.LoginApi;
import loginlisteners.LoginView;
import loginlisteners.LogoutView;
import mainnotify.MainNotifyListener;
import rx.Observer;
import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import util.AppUtils;
import velvitro.reader.base.view.App;
import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.logIn.model.models.LoginFields;
import velvitro.reader.main.model.network.LibraryOTKNetworkService;
import velvitro.reader.main.model.network.response.AppConfig;

/**
 * Model of the login screen: the client library list, the login options of the chosen library,
 * and the login calls (credentials, external SSO, stored credentials, token). A finished login goes
 * through LoginSubscriber, which stores the session and registers the device.
 */
public class LoginInteractImpl {

    private final LoginApi loginApi = new LoginApi();
    private final List<ClientLibrary> clientLibraries = new ArrayList<>();
    private final Map<String, LoginFields> loginProviders = new HashMap<>();

    /** Loads the client libraries the user can log in to. */
    public void start(final LoginListener listener) {
        loginApi.getClientApi().getClientLibraries()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<List<ClientLibrary>>() {
                    @Override
                    public void onSuccess(List<ClientLibrary> libraries) {
                        clientLibraries.clear();
                        if (libraries != null) {
                            clientLibraries.addAll(libraries);
                        }
                        listener.onClientLibrariesLoaded(clientLibraries);
                    }

                    @Override
                    public void onError(Throwable error) {
                        listener.onClientLibrariesError(error.getLocalizedMessage());
                    }
                });
    }

    public List<ClientLibrary> getClientLibraries() {
        return clientLibraries;
    }

    /** The configuration of the library stored as current. */
    public Single<AppConfig> fetchCatalog() {
        return RetrofitClient.getInstance().createDefaultRetrofit().create(LibraryOTKNetworkService.class)
                .getConfiguration(AppPreferences.getInstance().getLanguageCode())
                .doOnSuccess(this::addLoginProviders);
    }

    /** Keeps the login options of a library configuration, keyed by their name (the client id). */
    public void addLoginProviders(AppConfig config) {
        for (AppConfig.LoginOption option : config.getLoginOptions()) {
            String[] fields = option.getFields() == null ? new String[]{"id", "password"} : option.getFields().toArray(new String[0]);
            loginProviders.put(option.getName(), new LoginFields(option.getName(), option.getLibrary(), fields));
        }
    }

    /** The login fields of a client; a client without its own option logs in with id and password. */
    public LoginFields findLoginProvider(String clientId) {
        LoginFields fields = loginProviders.get(clientId);
        return fields != null ? fields : new LoginFields(clientId, "");
    }

    public boolean hasSavedCredentials() {
        return !getSavedUserName().isEmpty() && !getSavedPassword().isEmpty();
    }

    public String getSavedUserName() {
        return AppPreferences.getInstance().getVendorNameActivatedUser();
    }

    public String getSavedPassword() {
        return AppPreferences.getInstance().getActivateUserPassword();
    }

    /** The current library logs in through an external (SSO) page. */
    public boolean isSsoEnabled() {
        ClientLibrary library = AppPreferences.getInstance().getClientLibrary();
        return library != null && library.isSSO();
    }

    public boolean isSsoLogin() {
        return isSsoEnabled();
    }

    /** A guest session was used on this device. */
    public boolean isUserLoggedIn() {
        return AppPreferences.getInstance().isGuestLogin();
    }

    /**
     * Logs in with the user's credentials. A user type chosen on the form, or a partner library of
     * a consortium, goes with them.
     */
    public void loginWithOtk(ClientLibrary library, String user, String password, int userType, LoginCallback callback) {
        AppPreferences.getInstance().setClientLibrary(library);
        String partnerLibrary = AppPreferences.getInstance().getPartnerLibraryId();
        Single<UserProfile> call;
        if (userType != -1) {
            call = loginApi.getOtkApi(library.url).loginOtkWithUserType(user, password, userType);
        } else if (partnerLibrary != null && !partnerLibrary.isEmpty()) {
            call = loginApi.getOtkApi(library.url).loginOtk(user, password, partnerLibrary);
        } else {
            call = loginApi.getOtkApi(library.url).loginOtkWithoutLibrary(user, password);
        }
        subscribeLogin(call, new LoginSubscriber(toLoginView(callback)));
    }

    /** Asks the library for its external login page, which the listener then opens. */
    public <T extends LoginStatusListener & LoginCallback> void requestExternalLoginUrl(ClientLibrary library, final T listener) {
        loginApi.getOtkApi(library.url)
                .getExternalLoginUrl(library.sso.type, library.clientId, App.getAppContext().getString(R.string.callback))
                .enqueue(new ResponseStringCallback(new loginlisteners.LoginCallback() {
                    @Override
                    public void onSuccess(String url) {
                        listener.onRedirect(url);
                    }

                    @Override
                    public void onError(String message) {
                        listener.onLoginError(message);
                    }
                }));
    }

    /**
     * Ends an external login: the page redirected to the app with an access token (or a code), which
     * the library exchanges for the user's session.
     */
    public void loginWithExternalProvider(ClientLibrary library, String receivedUri, LoginCallback callback, boolean reuseToken) {
        Uri uri = Uri.parse(receivedUri);
        String token = uri.getQueryParameter("access_token");
        if (token == null) {
            token = uri.getQueryParameter("code");
        }
        subscribeLogin(loginApi.getOtkApi(library.url).postExternalLoginWithToken(library.clientId, token == null ? "" : token),
                new LoginSubscriber(toLoginView(callback)));
    }

    /** Logs in again with an access token of the given library, for the main screen. */
    public void loginWithToken(ClientLibrary library, String profile, String accessToken, MainNotifyListener listener) {
        subscribeLogin(loginApi.getOtkApi(library.url).postExternalLoginWithToken(library.clientId, accessToken),
                new LoginSubscriber(toSessionView(listener)));
    }

    /** Renews the session with the stored credentials; without them the user must log in. */
    public void loginWithSavedCredentials(MainNotifyListener listener) {
        if (!hasSavedCredentials()) {
            listener.onLoginRequired();
            return;
        }
        ClientLibrary library = AppPreferences.getInstance().getClientLibrary();
        subscribeLogin(loginApi.getOtkApi(library.url).loginOtkWithoutLibrary(getSavedUserName(), getSavedPassword()),
                new LoginSubscriber(toSessionView(listener)));
    }

    /** The user must log in again when this device is no longer an active device of the account. */
    public void checkDeviceRegistration(final MainNotifyListener listener, final boolean kickOut) {
        loginApi.getDeviceApi().getRegistrationDevice(AppPreferences.getInstance().getLibraryId(), AppPreferences.getInstance().getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<List<DeviceSession>>() {
                    @Override
                    public void onSuccess(List<DeviceSession> devices) {
                        for (DeviceSession device : devices) {
                            if (AppUtils.getAndroidId().equals(device.getDeviceId()) && device.isActive()) {
                                return;
                            }
                        }
                        if (kickOut) {
                            listener.onLoginRequired();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    /** Nothing of a former session is kept offline; the next check starts afresh. */
    public void resetOfflineMode() {
        AppPreferences.getInstance().setGuestLogin(false);
    }

    /** Registers this device for push messages again. */
    public void registerDevice(final LogoutView view) {
        loginApi.getRegistrationApi().postRegistrationDevice(new app.session.model.RegistrationPayload())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        view.onSuccess();
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onError(error.getLocalizedMessage());
                    }
                });
    }

    private static void subscribeLogin(Single<UserProfile> call, Observer<UserProfile> subscriber) {
        call.toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    private static LoginView toLoginView(final LoginCallback callback) {
        return new LoginView() {
            @Override
            public void navigateToApp() {
                callback.onActivationCompleted();
            }

            @Override
            public void showError(String message) {
                callback.onLoginError(message);
            }

            @Override
            public void showErrorWithUrl(String message, String url) {
                callback.onLoginBlocked(message, url);
            }

            @Override
            public void showKrsError(String message) {
                callback.onKrsError(message);
            }

            @Override
            public void showDeviceList(List<DeviceSession> devices) {
                callback.onDeviceSessionsLoaded(devices);
            }
        };
    }

    private static LoginView toSessionView(final MainNotifyListener listener) {
        return new LoginView() {
            @Override
            public void navigateToApp() {
                listener.onRetry();
            }

            @Override
            public void showError(String message) {
                listener.onLoginRequired();
            }

            @Override
            public void showErrorWithUrl(String message, String url) {
                listener.onLoginRequired();
            }

            @Override
            public void showKrsError(String message) {
                listener.onLoginRequired();
            }

            @Override
            public void showDeviceList(List<DeviceSession> devices) {
                listener.onLoginRequired();
            }
        };
    }
}
