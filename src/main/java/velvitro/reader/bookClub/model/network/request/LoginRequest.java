/*
 * Gson-serialized login body. Its username and password are read from AppPreferences when the
 * object is constructed, so each new instance holds the values stored at that moment.
 */
package velvitro.reader.bookClub.model.network.request;

import com.google.gson.annotations.SerializedName;

import app.util2.AppPreferences;

public class LoginRequest {

    @SerializedName("username")
    String username;

    @SerializedName("password")
    String password;

    public LoginRequest() {
        this.username = AppPreferences.getInstance().getVendorNameActivatedUser();
        this.password = AppPreferences.getInstance().getActivateUserPassword();
    }

}
