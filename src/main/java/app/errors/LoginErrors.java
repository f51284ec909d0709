/*
 * Maps a raw login failure text to a localized message for the login screen. The single static
 * method logs the text and reports missing connectivity first. It then tests the text for known
 * error-code substrings in a fixed order and returns the resource for the first match. With no
 * match, it returns a generic error or, under a custom-login flag or an already-logged code, the
 * server's own error code or the raw text.
 */
package app.errors;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;

import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;

import app.core.http.CookieHelper;

public class LoginErrors {

    public static String getLoginErrorMessage(String message) {
        // A null text becomes a placeholder so the log call and the contains tests below get a
        // string; it matches no code and ends at the fallback.
        if(message == null) {
            message = "Error null";
        }

        AppLogger.log(message);

        // Connectivity takes precedence: when offline, the message text is ignored.
        if (!CookieHelper.hasInternet())
            return App.getStringResource(R.string.STRING_ERROR_MESSAGE_DIALOG_NO_INTERNET_LOGIN);

        // Gson's parse failure text for a plain-string body is also treated as an unknown ID.
        if (message.contains("ERROR_LOGIN_UNKNOWN_ID") ||
                message.contains("Expected BEGIN_OBJECT but was STRING at line 1 column 1 path $") ) {
            return App.getStringResource(R.string.ERROR_LOGIN_UNKNOWN_ID);
        }

        if (message.contains("ERROR_LOGIN_WRONG_PASSWORD"))
            return App.getStringResource(R.string.ERROR_LOGIN_WRONG_PASSWORD);

        if (message.contains("ERROR_LOGIN_MUST_USE_ID"))
            return App.getStringResource(R.string.ERROR_LOGIN_MUST_USE_ID);

        if (message.contains("ERROR_LOGIN_MUST_USE_EMAIL"))
            return App.getStringResource(R.string.ERROR_LOGIN_MUST_USE_EMAIL);

        if (message.contains("ERROR_LOGIN_UNKNOWN_EMAIL"))
            return App.getStringResource(R.string.ERROR_LOGIN_UNKNOWN_EMAIL);

        if (message.contains("ERROR_USER_END_DATE"))
            return App.getStringResource(R.string.ERROR_USER_END_DATE);

        // Blocked accounts share the wrong-credentials text with
        // ERROR_LOGIN_USER_OR_INCORRECT_PASSWORD below.
        if (message.contains("ERROR_USER_BLOCKED"))
            return App.getStringResource(R.string.LOGIN_ERROR_WRONG_CREDENTIALS);

        if (message.contains("ERROR_USER_SUSPENDED"))
            return App.getStringResource(R.string.ERROR_USER_SUSPENDED);

        if (message.contains("ERROR_USER_INACTIVE"))
            return App.getStringResource(R.string.ERROR_USER_INACTIVE);

        if (message.contains("ERROR_USER_START_DATE"))
            return App.getStringResource(R.string.ERROR_USER_START_DATE);

        if (message.contains("ERROR_INCORRECT_HOSTS_TO_LOGGING"))
            return App.getStringResource(R.string.ERROR_INCORRECT_HOSTS_TO_LOGGING);

        if (message.contains("ERROR_LOGIN_EMAIL_ALREADY_DB"))
            return App.getStringResource(R.string.ERROR_LOGIN_EMAIL_ALREADY_DB);

        if (message.contains("ERROR_LOGIN_NO_EMAIL"))
            return App.getStringResource(R.string.ERROR_LOGIN_NO_EMAIL);

        if (message.contains("ERROR_ACCOUNT_PENDING_VERIFY"))
            return App.getStringResource(R.string.LOGIN_ERROR_UNVERIFIED_USER);

        // Matches the text of a failed host lookup, which is a network exception message rather
        // than a server code.
        if (message.contains("Unable to resolve host"))
            return App.getStringResource(R.string.STRING_CONNECTION_ERROR_DETECTED_ACTIVATION);

        if (message.contains("ERROR_LOGIN_USER_EXPIRED"))
            return App.getStringResource(R.string.LOGIN_ERROR_EXPIRED_USER);

        if (message.contains("ERROR_LOGIN_USER_NOT_EXIST"))
            return App.getStringResource(R.string.LOGIN_ERROR_USER_NOT_FOUND);

        if (message.contains("ERROR_LOGIN_USER_OR_INCORRECT_PASSWORD"))
            return App.getStringResource(R.string.LOGIN_ERROR_WRONG_CREDENTIALS);

        if (message.contains("ERROR_LOGIN_WS_DOWN"))
            return App.getStringResource(R.string.LOGIN_ERROR_UNAVAILABLE_SERVICE);

        if (message.contains("ERROR_LOGIN_CHANGE_PASSWORD"))
            return App.getStringResource(R.string.LOGIN_ERROR_CHANGE_PASSWORD);

        if ( message.contains("ERROR_LOGIN_CHANGE_EMAIL") )
            return App.getStringResource(R.string.LOGIN_ERROR_CHANGE_MAIL);

        if (message.contains("ERROR_LOGIN_CHANGE_DATA"))
            return App.getStringResource(R.string.LOGIN_ERROR_CHANGE_DATA);

        if (message.contains("ERROR_LOGIN_EBIBLIO_PIN_NOT_VALID") )
            return App.getStringResource( R.string.LOGIN_ERROR_INVALID_PASS );

        if (message.contains("ERROR_API_SEED_UNAVAILABLE"))
            return App.getStringResource( R.string.PARANA_LOGIN_ERROR_SEED );

        if (message.contains("ERROR_INVALID_AFFILIATION_ORGANIZATION"))
            return App.getStringResource( R.string.LOGIN_ERROR_SIR_INVALID_ORGANIZATION );

        // With the msgCustomLogin resource set to true, every unmatched message ends here, not
        // just ERROR_ALREADY_LOGGED ones.
        if ( message.contains("ERROR_ALREADY_LOGGED") || App.getBooleanResource(R.bool.msgCustomLogin) ) {
            try {
                // For a body such as {"errorCode":"X"} this returns X verbatim; a missing
                // errorCode key also throws JSONException and drops to the raw text.
                JSONObject j = new JSONObject(message);
                return j.getString("errorCode");
            } catch (JSONException e) {}
            // Not a JSON error body: show the raw message
            return message;
        }

        return App.getStringResource(R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

}
