package login;

import android.os.SystemClock;

import app.util2.AppPreferences;
import util.AppUtils;

import logging.AppLogger;

import loginlisteners.MainNotifyListener;

import velvitro.reader.logIn.model.models.AuthToken;

import rx.SingleSubscriber;

public class RefreshTokenSubscriber extends SingleSubscriber<AuthToken> {
	private MainNotifyListener view;

	@Override
	public void onError(Throwable t) {
		// The current refresh token is written to the warning log on every failure.
		AppLogger.logWarning(AppPreferences.getInstance().getRefreshToken(), "onError ");
		t.getLocalizedMessage();
		view.onTokenRefreshError();
		AppLogger.logException(AppUtils.wrapException(t,RefreshTokenSubscriber.class,"RefreshToken","",0));
	}

	@Override
	public void onSuccess(AuthToken authToken) {
		AppLogger.logEvent(getClass().getName(), "RefreshTokenCompleted");
		// Expiry is stored as an absolute time: the relative expires-in value is added to
		// SystemClock.currentThreadTimeMillis(), e.g. 3600 plus 5000 gives 8600.
		authToken.setExpiresIn(authToken.getExpiresIn() + SystemClock.currentThreadTimeMillis());
		AppPreferences.getInstance().saveRefreshToken(authToken);
		view.onTokenRefreshed(authToken.getAccessToken());
	}
}
