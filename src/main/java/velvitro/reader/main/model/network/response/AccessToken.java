/*
 * Gson model of a session token reply, mapping each JSON key onto a field; only the token string
 * and its expirationTime value are readable outside the class.
 */
package velvitro.reader.main.model.network.response;

import com.google.gson.annotations.SerializedName;

public class AccessToken {

    @SerializedName("id")
    private String sessionId;
    @SerializedName("token")
    public String token;
    @SerializedName("creationTime")
    private long creationTime;
    @SerializedName("expirationTime")
    public long expirationTime;
    @SerializedName("userId")
    private String userId;
    @SerializedName("libraryId")
    private String libraryId;
}
