/*
 * Gson model of a session token reply that carries an expiresIn value where AccessToken has
 * expirationTime; only the token and expiresIn are readable outside the class.
 */
package velvitro.reader.main.model.network.response;

import com.google.gson.annotations.SerializedName;

public class AccessTokenResponse {

    @SerializedName("id")
    private String sessionId;
    @SerializedName("token")
    public String token;
    @SerializedName("creationTime")
    private long creationTime;
    @SerializedName("expiresIn")
    public long expiresIn;
    @SerializedName("userId")
    private String userId;
    @SerializedName("libraryId")
    private String libraryId;
}
