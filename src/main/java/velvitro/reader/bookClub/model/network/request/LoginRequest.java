package velvitro.reader.bookClub.model.network.request;

import json.JsonKey;

import app.util2.AppPreferences;

/**
 * Body for the book club login, serialized with the keys username and password.
 */
public class LoginRequest {

    @JsonKey("username")
    String username;

    @JsonKey("password")
    String password;

    /**
     * Credentials are read from the stored activated user at construction time, so build a new
     * request after they change.
     */
    public LoginRequest() {
        this.username = AppPreferences.getInstance().getVendorNameActivatedUser();
        this.password = AppPreferences.getInstance().getActivateUserPassword();
    }

}
