package login;

import app.util2.AppPreferences;
import util.AppUtils;

import logging.AppLogger;

import loginlisteners.MainNotifyListener;

import velvitro.reader.logIn.model.models.AuthToken;

import rx.SingleSubscriber;

public class RefreshTokenSubscriber extends SingleSubscriber<AuthToken> {
	private final MainNotifyListener view;

	public RefreshTokenSubscriber(final MainNotifyListener view) {
		this.view = view;
	}

	@Override
	public void onError(Throwable t) {
		// A warning is written to the log on every failure.
		AppLogger.logWarning(getClass().getName(), "onError ");
		t.getLocalizedMessage();
		view.onTokenRefreshError();
		AppLogger.logException(AppUtils.wrapException(t,RefreshTokenSubscriber.class,"RefreshToken","",0));
	}

	@Override
	public void onSuccess(AuthToken authToken) {
		AppLogger.logEvent(getClass().getName(), "RefreshTokenCompleted");
		// expiresIn stays relative, in seconds: saveRefreshToken adds it to the wall-clock time
		// to store the absolute expiry.
		AppPreferences.getInstance().saveRefreshToken(authToken);
		view.onTokenRefreshed(authToken.getAccessToken());
	}
}
