/*
 * Drives logout from the account screen. logout() either opens a logout web page built from a
 * configured URL, or asks the LoginPresenter to log out with this object as its LogoutCallback.
 * onSuccess and onError forward results to the view in a fixed order. The resource fields must be
 * filled in the constructor before buildLogoutUrl reads them.
 */
package velvitro.reader.logOut.presenter;

import app.login.LogoutCallback;
import app.login.LoginPresenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import butterknife.BindBool;
import butterknife.BindString;
import butterknife.ButterKnife;

import kotlin.Unit;

import es.velvitro.cra.R;

import app.util2.AppPreferences;
import util.AppUtils;

import app.intents.BrowserIntent;

import java.util.Objects;

import velvitro.reader.base.view.App;
import velvitro.reader.main.model.network.response.AppConfig;

import okhttp3.HttpUrl;

import checks.ActionCheck;

import app.login.token.UpdateRetrieveTokenUseCase;

import ui.callbacks.PlayerCallbacks;

import dialog.Question;

import app.analytics2.AnalyticsTracker;

public class LogOutPresenterImpl implements LogoutCallback {
    @BindBool(R.bool.needSSOLoginAtOpening)
    boolean needSSOLoginAtOpening;
    /**
     * Query parameter name that buildLogoutUrl sets to redirectUri; an empty redirectUri leaves
     * the URL's own value untouched.
     */
    @BindString(R.string.logout_parameter_uri)
    String redirectParameter;
    @BindString(R.string.logout_redirect_uri)
    String redirectUri;

    private final PlayerCallbacks view;
    private final LoginPresenter logoutInteract;
    private final Question sessionHelper;

    /**
     * Instantiates a new log out presenter impl.
     *
     * @param view         the view
     * @param logoutInteract the interact in
     */
    public LogOutPresenterImpl(final PlayerCallbacks view, final LoginPresenter logoutInteract) {
        // Fills the resource fields from the application context; without this, redirectUri is
        // null and buildLogoutUrl throws on isEmpty().
        new LogOutPresenterImpl_ViewBinding(this, App.getAppContext());
        this.view = view;
        this.logoutInteract = logoutInteract;
        // AccountViewFragment reloads the user photo here, so its views must be bound before the
        // presenter is built.
        view.onChapterChanged();
        sessionHelper = new Question();
    }

    private String buildLogoutUrl(String url) {
        String newUrl;
        HttpUrl httpUrl = HttpUrl.parse(url);
        HttpUrl.Builder urlBuilder = (httpUrl != null) ? httpUrl.newBuilder() : null;
        if (Objects.nonNull(urlBuilder)) {
            if (!redirectUri.isEmpty()) {
                urlBuilder.removeAllQueryParameters(redirectParameter);
                urlBuilder.addQueryParameter(redirectParameter, redirectUri);
            }
            if (!AppPreferences.getInstance().getIdToken().isEmpty()) {
                UpdateRetrieveTokenUseCase useCase = org.koin.java.KoinJavaComponent.<UpdateRetrieveTokenUseCase>inject(UpdateRetrieveTokenUseCase.class).getValue();
                // Both callbacks return Unit and ignore the outcome.
                useCase.invoke(false, success -> {
                    return Unit.INSTANCE;
                }, () -> {
                    return Unit.INSTANCE;
                });
                // The token is read from preferences again at this point.
                urlBuilder.addQueryParameter("id_token_hint", AppPreferences.getInstance().getIdToken());
            }
            newUrl = urlBuilder.build().url().toString();
        } else {
            newUrl = url;
        }

        return newUrl;
    }

    @Override
    public void onError(String message) {
        // In the fragment this shows the no-internet logout message, then dismisses loading.
        view.onPlayPaused();
        view.onPlayerReady();
    }

    @Override
    public void onSuccess() {
        // The refresh token is cleared before the view reacts.
        AppPreferences.getInstance().saveRefreshToken(null);
        view.onPlayStarted();
        view.onPlayerReady();
        // Navigation comes last, after the Google sign-out request from onPlayStarted.
        view.onPageChanged();
    }

    /**
     * Opens the logout page in an external browser or in a custom tab.
     *
     * @param urlLogOut url of the logout page
     */
    public void openLogoutPage(final String urlLogOut) {
        if (AppUtils.isChromeOsArc(App.getAppContext())) {
            new BrowserIntent(urlLogOut).open();
        } else {
            androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
            builder.setToolbarColor(androidx.core.content.ContextCompat.getColor(App.getAppContext(),
                  R.color.app_color));

            androidx.browser.customtabs.CustomTabsIntent customTabsIntent = builder.build();
            // NO_HISTORY keeps the logout tab off the back stack once the user leaves it.
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // Chrome is preferred, then Firefox; with neither enabled the system picks a handler.
            if (AppUtils.isPackageEnabled("com.android.chrome")) {
                customTabsIntent.intent.setPackage("com.android.chrome");
            } else if (AppUtils.isPackageEnabled("org.mozilla.firefox")) {
                customTabsIntent.intent.setPackage("org.mozilla.firefox");
            }
            try {
                customTabsIntent.launchUrl(App.getAppContext(), Uri.parse(urlLogOut));
            } catch (ActivityNotFoundException e) {
                new BrowserIntent(urlLogOut).open();
            }

        }
    }

    /**
     * Do logout.
     */
    public void logout() {
        ((AnalyticsTracker) org.koin.java.KoinJavaComponent.get(AnalyticsTracker.class)).trackEvent("ACCOUNT_BUTTON_DEACTIVATE");
        view.onPlayStopped();

      AppConfig appConfig = AppPreferences.getInstance().getConfigurationResponse();
      // Only the first matching branch runs. Example: preferServerLogoutUrl true but an id token
      // stored, and customLogout empty, skips the first two branches; the third then uses the
      // server URL with id_token_hint added.
      if (App.getBooleanResource(R.bool.preferServerLogoutUrl) && AppPreferences.getInstance().getIdToken().isEmpty() && appConfig != null && appConfig.getCustomLogoutUrl() != null && !appConfig.getCustomLogoutUrl().isEmpty()) {
            // When ActionCheck refuses, this method opens nothing and calls no further view
            // method.
            if (ActionCheck.isAllowed()) {
                openLogoutPage(buildLogoutUrl(appConfig.getCustomLogoutUrl()));
            }
        } else if (!App.getStringResource(R.string.customLogout).isEmpty()) {
            if (ActionCheck.isAllowed()) {
                openLogoutPage(buildLogoutUrl(App.getStringResource(R.string.customLogout)));
            }
        } else if (appConfig != null && appConfig.getCustomLogoutUrl() != null && !appConfig.getCustomLogoutUrl().isEmpty()) {
            if (ActionCheck.isAllowed()) {
                openLogoutPage(buildLogoutUrl(appConfig.getCustomLogoutUrl()));
            }
        } else {
            logoutInteract.logOut(this);
        }
    }

    /**
     * On navigate back.
     */
    public void navigateBack() {
        logoutInteract.logIn(this);
    }
}
