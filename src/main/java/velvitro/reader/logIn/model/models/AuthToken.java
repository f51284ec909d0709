/*
 * Holds the tokens of a login response, filled by Gson from the named JSON keys, and reports
 * whether they are usable. isValid needs a positive expiry and non-empty access and refresh
 * tokens.
 */
package velvitro.reader.logIn.model.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthToken {

    @Expose
    @SerializedName("tokenType")
    private String tokenType = "";

    @Expose
    @SerializedName("accessToken")
    private String accessToken = "";

    /**
     * -1 marks an expiry that was never set, so isValid stays false until a positive value
     * arrives.
     */
    @Expose
    @SerializedName("expiresIn")
    private long expiresIn = -1;

    @Expose
    @SerializedName("refreshToken")
    private String refreshToken = "";

    @Expose
    @SerializedName("idToken")
    private String idToken = "";

    public String getAccessToken() {
        // Gson can write null over the "" default, so this getter turns null back into "".
        return accessToken == null ? "" : accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getIdToken() {
        // Unlike getAccessToken and getRefreshToken, this can return null when the JSON carries a
        // null idToken.
        return idToken;
    }

    public String getRefreshToken() {
        return refreshToken == null ? "" : refreshToken;
    }

    public boolean isValid() {
        // Example: expiresIn 3600 with both tokens set gives true. expiresIn 0 gives false even
        // when both tokens are present.
        return expiresIn > 0 && accessToken != null && !accessToken.isEmpty() && refreshToken != null && !refreshToken.isEmpty();
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
