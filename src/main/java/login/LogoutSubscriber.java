/*
 * Reacts to a logout stream. On completion it requests deletion of the device registration without
 * waiting for it, clears the stored session values, and reports success. On error it passes the
 * localized message to the view and logs the exception.
 */
package login;

import app.util2.AppPreferences;
import util.AppUtils;

import app.session.model.DeviceRegistration;
import app.session.model.RegistrationPayload;

import logging.AppLogger;

import loginapi.LoginApi;

import loginlisteners.LogoutView;

import rx.Observer;

public class LogoutSubscriber implements Observer<DeviceRegistration> {

	private final LogoutView view;
	private final LoginApi loginApi;

	public LogoutSubscriber(final LogoutView view) {
		this.view = view;
        loginApi = new LoginApi();
	}

	private void deleteDevice(){
		// The result is discarded and failures are only logged, so clearSession runs without
		// waiting for this request.
		loginApi.getRegistrationApi().deleteRegistrationDevice(new RegistrationPayload()).subscribe(new Observer<String>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				AppLogger.logException(AppUtils.wrapException(e,LogoutSubscriber.class,
						"deleteRegistrationDevice","",0));
			}

			@Override
			public void onNext(String s) {

			}
		});
	}

	/**
	 * User id, password and token are reset to empty strings, and the pending navigation to null.
	 */
	private void clearSession(){
		AppPreferences.getInstance().setUserId("");
		AppPreferences.getInstance().setActivateUserPassword("");
		AppPreferences.getInstance().saveOtkToken("");
		AppPreferences.getInstance().setPendingNavigationResource(null);
	}

	@Override
	public void onCompleted() {
		deleteDevice();
		clearSession();
		view.onSuccess();
	}

	@Override
	public void onError(Throwable error) {
		view.onError(error.getLocalizedMessage());
		AppLogger.logException(AppUtils.wrapException(error,LogoutSubscriber.class,"LogOut","",0));

	}

	@Override
	public void onNext(DeviceRegistration deviceRegistration) {

	}
}
