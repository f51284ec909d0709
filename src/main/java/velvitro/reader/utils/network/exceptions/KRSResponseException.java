/*
 * Turns a KRS error into an exception whose message is a localized string chosen by the error
 * code. Both getMessage and getLocalizedMessage look the code up in one shared map.
 */
package velvitro.reader.utils.network.exceptions;

import es.velvitro.cra.R;

import java.io.IOException;
import java.util.HashMap;

import velvitro.reader.base.view.App;

import krs.KrsError;

public class KRSResponseException extends IOException {

    /**
     * Filled once, when the class is first initialized, with the strings for codes KRS-1 to KRS-5
     * only.
     */
    private static final HashMap<String, String> MESSAGES = new HashMap<String, String>() {{
        put("KRS-1", App.getStringResource(R.string.KB_LOGIN_ERROR_KRS1));
        put("KRS-2", App.getStringResource(R.string.KB_LOGIN_ERROR_KRS2));
        put("KRS-3", App.getStringResource(R.string.KB_LOGIN_ERROR_KRS3));
        put("KRS-4", App.getStringResource(R.string.KB_LOGIN_ERROR_KRS4));
        put("KRS-5", App.getStringResource(R.string.KB_LOGIN_ERROR_KRS5));
    }};

    private final KrsError response;

    public KRSResponseException(KrsError response) {
        this.response = response;
    }


    @Override
    public String getLocalizedMessage() {
        // A code outside the five keys gives null here and in getMessage.
        return MESSAGES.get(response.getCode());
    }

    @Override
    public String getMessage() {
        return MESSAGES.get(response.getCode());
    }
}
