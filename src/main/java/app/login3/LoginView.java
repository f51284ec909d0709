/*
 * Defines what a login screen exposes to the code driving it. This covers loading and error
 * display, filling or reading credentials, and listing and choosing libraries or device sessions.
 * It also covers the terms, registration and forgotten-password screens, and going home or
 * closing. getPassword, getLibraryUrl, isSessionActive and isLibrarySelected return values so the
 * caller can read the screen's state; the other methods push updates to it.
 */
package app.login3;

import java.util.List;

import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.logIn.model.models.LoginFields;
import velvitro.reader.main.model.network.response.AppConfig;

import app.session.model.DeviceSession;

public interface LoginView {

    void hideLoading();

    void showMessage(String message);

    void showEmail(String username);

    void setRememberMe(boolean apiResult);

    void showForgotPassword();

    void showPasswordError(String message);

    void showUserError(String message);

    void goToHome();

    void showSignIn();

    void setUserName(String username);

    void clearFields();

    void showLibrarySelector();

    void hideKeyboard();

    void openRegister();

    void fillCredentials(String username, String password);

    String getPassword();

    void showSuccess();

    boolean isSessionActive();

    void showNoConnection();

    void showTerms();

    void showLibraryName(String library);

    void setServer(String server);

    void hideLibraries();

    void showLoginError();

    void dismissDialog();

    void onLoginCancel();

    void showExpiredSession();

    void showClient(LoginFields loginFields);

    void resetForm();

    void setLoading(boolean loading);

    void showLibraries(List<DeviceSession> sessionList);

    boolean isLibrarySelected();

    void setLibraryId(String libraryId);

    String getLibraryUrl();

    void showLibraryResults(boolean fromUserInput, List<AppConfig.LoginOption> libraries);

    void showEmpty();

    void showClientLibraries(List<ClientLibrary> libraries);

    void finishActivity();

}
