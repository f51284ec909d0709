/*
 * Both actions report back through a LogoutCallback, adapted to the LogoutView that the login code
 * expects. logOut chains two network calls, and logIn delegates to LoginInteractImpl.
 */
package app.login;

import app.session.model.DeviceRegistration;
import login.LogoutSubscriber;
import loginapi.LoginApi;
import loginlisteners.LogoutView;
import rx.android.schedulers.AndroidSchedulers;
import app.logout.network.LogOutServiceProvider;
import util.AppUtils;
import velvitro.reader.logIn.model.LoginInteractImpl;

/**
 * Session actions of the account screen: log out of the library and deactivate this device (the session
 * is then cleared by LogoutSubscriber), or register this device again.
 */
public class LoginPresenter {

    public void logOut(final LogoutCallback callback) {
        // The library session ends first, then this device's activation is turned off.
        final LoginApi loginApi = new LoginApi();
        // flatMap starts the device call only after the logout call succeeds. If logout fails, the
        // device call is skipped and the error goes straight to LogoutSubscriber. Results are
        // observed on the main thread so that the callback can update the screen.
        new LogOutServiceProvider().createLogOutService().logOutOtk()
                .flatMap(done -> loginApi.getDeviceApi().putRegistrationDevice(AppUtils.getAndroidId(), new DeviceRegistration(false)))
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LogoutSubscriber(toLogoutView(callback)));
    }

    public void logIn(final LogoutCallback callback) {
        new LoginInteractImpl().registerDevice(toLogoutView(callback));
    }

    /**
     * Forwards success and the error message to the callback unchanged.
     */
    private static LogoutView toLogoutView(final LogoutCallback callback) {
        return new LogoutView() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        };
    }
}
