/*
 * Gson model of a token response holding expiry, token and type; only expiry and token have
 * getters.
 */
package app.session.model;

public class AuthToken {

    @com.google.gson.annotations.SerializedName("expiresIn")private long expiresIn;
    @com.google.gson.annotations.SerializedName("token")private String token;
    @com.google.gson.annotations.SerializedName("type")private String type;

    public long getExpiresIn ()
    {
        return expiresIn;
    }

    public String getToken ()
    {
        return token;
    }
}
