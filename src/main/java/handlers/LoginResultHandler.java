/*
 * Takes the loaded configuration, saves it to AppPreferences first, then drives the view through a
 * fixed order of calls: sign-up links, forgot-password link, support flag, optional intro, and
 * finally closing the loading dialog.
 */
package handlers;

import app.login3.LoginView;
import app.util2.AppPreferences;
import velvitro.reader.main.model.network.response.AppConfig;

/**
 * Applies a library's configuration to the login screen once it is loaded: it is stored, and the
 * sign-up, forgot-password and support links follow its flags.
 */
public class LoginResultHandler {

    private final LoginView view;

    public LoginResultHandler(LoginView view) {
        this.view = view;
    }

    public void onSuccess(AppConfig config) {
        AppPreferences.getInstance().setConfigurationResponse(config);
        // The view's callbacks carry other names: showForgotPassword shows the register link,
        // openRegister the forgot-password link.
        if (config.isAllowSignUp()) {
            view.showForgotPassword();
        } else {
            view.onLoginCancel();
        }
        // The custom sign-up URL is passed only when its flag is set; otherwise no call is made
        // for it.
        if (config.isCustomSignUp()) {
            view.showPasswordError(config.getCustomSignUpUrl());
        }
        // This flag is a nullable Boolean; null counts as false and takes the else branch.
        if (Boolean.TRUE.equals(config.getShowForgotPassword())) {
            view.openRegister();
        } else {
            view.showExpiredSession();
        }
        // setLoading receives the isShowZendesk flag as it is.
        view.setLoading(config.isShowZendesk());
        if (AppPreferences.getInstance().isIntroRequired()) {
            view.showEmpty();
        }
        // The loading dialog shown while the configuration loaded closes (as showMessage closes it on an error).
        view.showLibrarySelector();
    }

    /**
     * On failure the configuration is not saved and only the message is shown.
     */
    public void onError(String message) {
        view.showMessage(message);
    }
}
