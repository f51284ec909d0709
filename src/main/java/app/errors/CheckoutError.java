/*
 * Turns a checkout-related server error into a localized message for the user. The constructor
 * tries to parse the raw error text as a JSON ErrorResponse. When parsing fails or yields nothing,
 * it keeps the raw text as the error code. toString then tests that code against known codes and
 * phrases in a fixed order and returns the first matching string resource, or a generic error.
 */
package app.errors;

import es.velvitro.cra.R;

import com.google.gson.Gson;

import velvitro.reader.base.view.App;

import app.core.http.CookieHelper;

import response.ErrorResponse;

public class CheckoutError {

    /**
     * Numeric code given by the caller; it is stored only for getCode and is not consulted when
     * choosing the message.
     */
    private int code;
    private ErrorResponse result;

    public CheckoutError(final int code, final String message) {
        try {
            this.code = code;
            // Gson returns null instead of throwing for null or empty input, which the next check
            // handles, while non-JSON text throws and lands in the catch below.
            result = new Gson().fromJson(message, ErrorResponse.class);
            if (result == null) {
                result = new ErrorResponse();
                result.setErrorCode(message);
            }
        }
        catch (Exception ex) {
            // A parse failure keeps the raw text as the error code, so plain-text server errors
            // can still be matched by substring in toString.
            result = new ErrorResponse();
            result.setErrorCode(message);
        }

        // A JSON body that parsed but carried an empty errorCode also falls back to the raw text,
        // so toString matches against that instead.
        if (result != null && (result.getErrorCode().isEmpty()))
            result.setErrorCode(message);
    }

    @Override
    public String toString() {

        String errorMessage = result == null ? "" : result.getErrorCode();

        // Branches run top to bottom and the first hit wins, so order settles overlaps:
        // "TOO_MANY_CHECKOUTS_THIS_MONTH" is caught by the exact test just below and never reaches
        // the broader contains("TOO_MANY_CHECKOUTS") test further down.
        if (errorMessage.equalsIgnoreCase("ERROR_OD_CANNOT_PLACE_CHECKOUT") ) {
            return App.getStringResource(R.string.CHECKOUT_GENERIC_ERROR);
        } else if (errorMessage.equalsIgnoreCase("TOO_MANY_CHECKOUTS_THIS_MONTH") ||
                errorMessage.contains("has exceeded the maximum number of active devices")) {
            return App.getStringResource(R.string.STRING_ERROR_MESSAGE_TOO_MANY_LOANS_MONTH);

        } else if (errorMessage.equalsIgnoreCase("ERROR_TIME_BETWEEN_LOANS") ) {
            // The resource text is used as a format pattern filled with the value from the parsed
            // error data, so this branch relies on a JSON body that carried errorData.
            return String.format(App.getStringResource(R.string.STRING_ERROR_MESSAGE_DAYS_BETWEEN_LOANS), result.getErrorData().getValue());

        } else if (errorMessage.contains("RESERVASPORLICENCIA")) {
            return App.getStringResource(R.string.STRING_ERROR_MESSAGE_MAXIMUM_HOLDS);

        } else if (!CookieHelper.hasInternet()) {
            return App.getStringResource(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY);
        }

        else if (errorMessage.contains("ERROR_RESOURCE_HAS_TOO_MANY_HOLDS"))
            return App.getStringResource(R.string.STRING_FAVORITES_ERROR_NO_COPIES_AVAILABLE);

        else if (errorMessage.contains("ERROR_LIMIT_BY_FORMAT"))
            return App.getStringResource(R.string.LOAN_ERROR_MAX_TITLES_BY_FORMAT);

        else if (errorMessage.contains("TOO_MANY_CHECKOUTS"))
            return App.getStringResource(R.string.LOAN_ERROR_MAX_TITLES);

        // Every earlier branch returns, so this plain if just continues the chain. Text containing
        // "has exceeded the maximum number of active devices" was already mapped above to the
        // monthly-loan limit, so only the shorter phrase on its own reaches the devices message
        // below.
        if (errorMessage.contains("ERROR_USER_HAS_TOO_MANY_HOLDS"))
            return App.getStringResource(R.string.HOLD_ERROR_MAX_HOLDS_BY_USER);

        else if (errorMessage.contains("maximum number of active devices"))
            return App.getStringResource(R.string.DEVICES_ERROR_MAX_DEVICES);

        else if (errorMessage.contains("NOT_ALLOWED_BY_USER_POLICY"))
            return App.getStringResource(R.string.STRING_ERROR_USER_POLICY);

        else if (errorMessage.contains("No Encontrado") || errorMessage.contains("ERROR_PUBLISH"))
            return App.getStringResource(R.string.STRING_WIDGENT_RESOURCE_NO_AVAILABLE);

        else if (errorMessage.contains("Checkout not found"))
            return App.getStringResource(R.string.RENEWAL_KB_ERROR);

        else if ( errorMessage.contains("ERROR_IDENTIFY_EXISTS") )
            return App.getStringResource( R.string.SIGNUP_ERROR_ID_EXISTS );

        else if ( errorMessage.contains("ERROR_EMAIL_EXISTS") )
            return App.getStringResource( R.string.SIGNUP_ERROR_EMAIL_EXISTS );

        else if ( errorMessage.contains("ERROR_CREATE_USER") )
            return App.getStringResource( R.string.SIGNUP_GENERIC_ERROR );

        else if ( errorMessage.contains("USER_HAS_PERSONAL_ACTIVE_CHALLENGE") )
            return App.getStringResource( R.string.CHALLENGES_ERROR_MAX_CHALLENGES );

        else if ( errorMessage.contains("STARTDATE_POSTERIOR_TO_ENDDATE") )
            return App.getStringResource( R.string.CHALLENGES_CREATION_ERROR );

        else if ( errorMessage.contains("TYPE_BAD_DEFINITION") )
            return App.getStringResource( R.string.CHALLENGES_GENERIC_ERROR );

        else if ( errorMessage.contains("TIMEUNIT_BAD_DEFINITION") )
            return App.getStringResource( R.string.CHALLENGES_GENERIC_ERROR );

        else if ( errorMessage.contains("AMOUNT_BAD_DEFINITION") )
            return App.getStringResource( R.string.CHALLENGES_ERROR_IMPOSSIBLE );

        else if ( errorMessage.contains("PERIOD_INCOHERENT_WITH_TIMEUNIT") )
            return App.getStringResource( R.string.CHALLENGES_ERROR_IMPOSSIBLE );

        else if ( errorMessage.contains("ERROR_PROMOCODE_END_DATE") )
            return App.getStringResource( R.string.ERROR_EXPIRED_PROMO_CODE );

        else if ( errorMessage.contains("ERROR_OD_QUANEREL_LICENSE_EXPIRED") )
            return App.getStringResource( R.string.ERROR_QUANEREL_EXPIRED_LICENSE );

        else if (errorMessage.contains("RESULT_ERROR_HAS_RECUERDO_RECIENTE"))
            return  App.getStringResource( R.string.LOGIN_RECOVERPASS_EMAIL_SENT_TITLE );
        else if (errorMessage.contains("RESULT_ERROR_USUARIO_NOT_FOUND"))
            return  App.getStringResource( R.string.LOGIN_RECOVERPASS_ERROR_USERNOTFOUND );
        else {
            // Reached for any code not listed here.
            return App.getStringResource((R.string.REUSABLE_KEY_GENERIC_ERROR));
        }
    }

    public int getCode() {
        return code;
    }
}
