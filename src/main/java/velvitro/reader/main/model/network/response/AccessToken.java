package velvitro.reader.main.model.network.response;

import n8.c_2;

/**
 * Token as returned with an absolute expiration time.
 */
public class AccessToken {

    @c_2("id")
    private String sessionId;
    @c_2("token")
    public String token;
    @c_2("creationTime")
    private long creationTime;
    @c_2("expirationTime")
    public long expirationTime;
    @c_2("userId")
    private String userId;
    @c_2("libraryId")
    private String libraryId;
}
