package velvitro.reader.main.model.network.response;

import n8.c_2;

/**
 * Token response carrying expiresIn, a duration, rather than an absolute expiry.
 */
public class AccessTokenResponse {

    @c_2("id")
    private String sessionId;
    @c_2("token")
    public String token;
    @c_2("creationTime")
    private long creationTime;
    @c_2("expiresIn")
    public long expiresIn;
    @c_2("userId")
    private String userId;
    @c_2("libraryId")
    private String libraryId;
}
