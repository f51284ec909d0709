/*
 * Consumes a login result stream and decides what happens after it. onNext stores the profile,
 * backs up settings when the user changes, and saves valid refresh credentials. onCompleted then
 * finishes the login using the profile stored by onNext, so onNext must run first. Depending on an
 * activation resource flag and whether a user id is already stored, it navigates, saves data, or
 * saves and registers the device. onError turns failures into user-facing messages, which may
 * carry a help link.
 */
package login;

import app.errors.LoginErrors;
import app.login.LogoutCallback;
import app.logout.network.LogOutServiceProvider;
import app.patron2.PatronsResponse;
import app.session.model.DeviceRegistration;
import app.session.model.DeviceSession;
import app.session.model.RegistrationPayload;
import app.session.model.UserProfile;
import app.util2.AppPreferences;
import util.AppUtils;

import es.velvitro.cra.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import logging.AppLogger;

import loginapi.LoginApi;

import loginlisteners.LoginView;
import loginlisteners.LogoutView;

import velvitro.reader.base.view.App;
import velvitro.reader.logIn.model.LoginInteractImpl;
import velvitro.reader.utils.network.exceptions.ResponseException;

import parsers.DateParser;

import response.ErrorResponse;

import retrofit2.HttpException;

import rx.Observer;
import rx.Observable;
import rx.Single;

public class LoginSubscriber implements Observer<UserProfile> {

	private final LoginView view;
	/**
	 * Null until onNext runs; finishLogin reads it.
	 */
	private UserProfile loginData;
	private final LoginApi loginApi;
	/**
	 * Read once from a boolean resource at construction.
	 */
	private final Boolean activationEnabled;
	private final DateParser dateParser;

	public LoginSubscriber(final LoginView view) {
		this.view = view;
		loginApi = new LoginApi();
		this.activationEnabled = App.getAppContext().getResources().getBoolean(
				R.bool.hasActivationEnabled);
		this.dateParser = new DateParser();
	}

	/**
	 * Builds the error response from the given body and logs the user out
	 * when the account end date has been reached.
	 */
	private ErrorResponse parseLoginResponse(String errorBody) {

		ErrorResponse formatResponse;
		try {
			// If the body is not JSON, or Gson yields null (as it does for an empty body) so that
			// setMessage throws, the catch builds a response from the mapped message alone.
			formatResponse = new Gson().fromJson(errorBody,
					ErrorResponse.class);
			formatResponse.setMessage(LoginErrors.getLoginErrorMessage(errorBody));
		} catch (Exception ex) {
			formatResponse = new ErrorResponse(LoginErrors.getLoginErrorMessage(errorBody));
		}
		AppLogger.logMessage(formatResponse.getMessage());
		// On the end-date message a logout is started with callbacks that do nothing, and the
		// response is returned at once without waiting for it.
		if(formatResponse.getMessage().equals(App.getStringResource(R.string.ERROR_USER_END_DATE))){
			logOut(new LogoutCallback() {
				@Override
				public void onSuccess() {

				}

				@Override
				public void onError(String message) {

				}
			});
		}

		return formatResponse;
	}

	/**
	 * HTTP errors get their status code prefixed to the raw body, e.g. 401 and body "{...}" give
	 * "401{...}"; other throwables use their localized message. An IOException while reading the
	 * body becomes a response carrying that exception's message.
	 */
	private ErrorResponse parseLoginError(Throwable errorBody) {
		String finalError = "";
		int errorCode;

        try {
            if (errorBody instanceof HttpException) {
                errorCode = ((HttpException) errorBody).response().code();
                finalError = ((HttpException) errorBody).response().errorBody().string();
            } else {
                errorCode = 0;
                finalError = errorBody.getLocalizedMessage();
            }
			if (errorBody instanceof HttpException) {
				return parseLoginResponse(errorCode + finalError);
			} else {
				return parseLoginResponse(errorBody.getLocalizedMessage());
			}

		} catch (IOException e) {
			return new ErrorResponse(e.getLocalizedMessage());
		}
	}

	private void finishLogin() {
		// With activation disabled the app opens directly; otherwise navigation is left to device
		// registration.
		if (!activationEnabled) {
			view.navigateToApp();
		}else if (AppPreferences.getInstance().getUserId().isEmpty()) {
			// Saving comes first because it stores the user id that registerDevice reads for
			// dateParser.load.
			saveLoginData(loginData);
			registerDevice();
		}else if (loginData != null) {
			saveLoginData(loginData);
		}
	}




	/**
	 * Zip combiner: stores the activation id from the registration response and opens the app.
	 */
	private Boolean saveRegistration(final DeviceSession response, final String tokenFirebase,final List deviceList){
		AppPreferences.getInstance().setActivationId(response.getId());
		view.navigateToApp();
		return true;
	}


	private Boolean handleRegistrationError(final Throwable error) {
		int status = 0;
		if (error instanceof ResponseException) {
			status = ((ResponseException) error).getStatusCode();
		}

		// A 409 shows an empty device list; any other error, or a non-ResponseException with
		// status 0, shows its message. The false return is only the zip fallback value.
		if (status == 409) {
			keepActiveDevices(new ArrayList<DeviceSession>());
		} else {
			view.showError(error.getLocalizedMessage());
		}

		return false;
	}

	/**
	 * Replaces a failed token request with "", so the zip does not fail because of the token
	 * request.
	 */
	private static Observable<String> emptyString(final Throwable error) {
		return Observable.just("");
	}

	private void registerDevice() {
		// zip waits for all three sources; an error from the registration or date source goes to
		// handleRegistrationError.
		Observable.zip(
				registrationObservable().toObservable(),
				tokenObservable().toObservable().onErrorResumeNext(LoginSubscriber::emptyString),
				dateParser.load(AppPreferences.getInstance().getUserId()).toObservable(),
				this::saveRegistration
		).onErrorReturn(this::handleRegistrationError).subscribe();
	}

	private Single<DeviceSession> registrationObservable() {
		return loginApi.getDeviceApi().postRegistrationDevice(new DeviceRegistration(true));
	}

	private Single<String> tokenObservable() {
		return loginApi.getRegistrationApi().postRegistrationDevice(new RegistrationPayload());
	}

	private void keepActiveDevices(final List<DeviceSession> devices) {
		final List<DeviceSession> activeDevices = new ArrayList<>();
		for (final DeviceSession d : devices) {
			if (d.isActive())
				activeDevices.add(d);
		}
		view.showDeviceList(activeDevices);
	}

	/**
	 * A successful logout goes on to login(), which re-registers the device; a failure passes the
	 * localized message to the callback.
	 */
	private void logOut(final LogoutCallback callback){
		new LogOutServiceProvider().createLogOutService().logOutOtk().subscribe(aVoid -> onLogOutSuccess(callback, aVoid),
				throwable -> onLogOutError(callback, throwable));
	}

	private void saveLoginData(UserProfile loginData) {
		AppPreferences.getInstance().setSessionId(loginData.session);
		AppPreferences.getInstance().setVendorNameActivatedUser(loginData.externalId);
		AppPreferences.getInstance().setUserId(loginData.getId());
		AppPreferences.getInstance().setLastLogin(loginData.getLastLogin());
		AppPreferences.getInstance().setUserName(loginData.name);
		AppPreferences.getInstance().setIdToken(loginData.getIdToken());

		// The language changes only for a non-empty locale that differs from the stored code.
		if (loginData.locale != null && !loginData.locale.isEmpty() &&
				!AppPreferences.getInstance().getLanguageCode().equals(loginData.locale)) {

			AppPreferences.getInstance().setLanguageCode(loginData.locale);
		}

		// An existing profile picture is not overwritten while a profile change is pending.
		if(!AppPreferences.getInstance().isProfileUserPending()){
			AppPreferences.getInstance().setProfileUser(loginData.getProfilePictureUrl());
		}
		AppPreferences.getInstance().saveLastUserId();
		AppPreferences.getInstance().setPatronsResponse(PatronsResponse.Parser.parse(loginData));

		AppLogger.flush();
        AppPreferences.getInstance().setUserInterestsFlag(loginData.isInterestsFilled());
    }

	@Override
	public void onNext(UserProfile loginData) {
		// A null profile becomes an empty UserProfile so the id comparison and credential checks
		// below have an object to work on.
		if(loginData == null){
			this.loginData = new UserProfile();
		}else {
			this.loginData = loginData;
		}
		// Compared case-insensitively against the last saved user id; a different user triggers
		// App.backupSettings (which clears the former user's data) before any data is saved.
		if (!AppPreferences.getInstance().getLastUserId().equalsIgnoreCase(this.loginData.getId())) {
			App.backupSettings();
		}

		// Only valid credentials are stored as the refresh token.
		if (this.loginData.toCredentials() != null && this.loginData.toCredentials().isValid()) {
			AppPreferences.getInstance().saveRefreshToken(this.loginData.toCredentials());
		}
	}

	@Override
	public void onCompleted() {
		AppLogger.logEvent(getClass().getName(), "LoginCompleted");
		finishLogin();
	}

	@Override
	public void onError(Throwable e) {
		// Errors whose text contains "KRS" bypass the normal parsing
		// path.
		if(e.getMessage() != null && e.getMessage().contains("KRS")){
			view.showKrsError(e.getMessage());
			AppLogger.logException(AppUtils.wrapException(e, RefreshTokenSubscriber.class, "LoginKRS", "", 0));
		}else {
			ErrorResponse errorResponse = parseLoginError(e);
			// A response link with a non-empty URL wins; the invalid-password message gets a fixed
			// help URL; anything else is shown as plain text.
			if (errorResponse.getLink() != null && !errorResponse.getLink().getUrl().isEmpty()) {
				view.showErrorWithUrl(errorResponse.getMessage(), errorResponse.getLink().getUrl());
			} else {
				if (errorResponse.getMessage().equals(App.getStringResource(R.string.LOGIN_ERROR_INVALID_PASS))) {
					view.showErrorWithUrl(errorResponse.getMessage(), App.getStringResource(R.string.errorLoginUrl));
				} else {
					view.showError(errorResponse.getMessage());
				}
			}
			// The log records the mapped message, not the raw error text.
			AppLogger.logException(AppUtils.wrapException(e, LoginSubscriber.class, "Login", errorResponse.getMessage(), 0));
		}
	}


	private void login(final LogoutCallback callback){
		// Calls registerDevice and relays its success or error unchanged to the callback.
		new LoginInteractImpl().registerDevice(new LogoutView() {
			@Override
			public void onSuccess() {
				callback.onSuccess();
			}

			@Override
			public void onError(String message) {
				callback.onError(message);
			}
		});
	}

	private void onLogOutSuccess(final LogoutCallback callback, final Void aVoid) {
		login(callback);
	}

	private static void onLogOutError(final LogoutCallback callback, final Throwable error) {
		callback.onError(error.getLocalizedMessage());
	}
}
