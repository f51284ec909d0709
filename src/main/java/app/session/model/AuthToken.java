package app.session.model;

/**
 * Token fields default to 0 and null when absent from the payload.
 */
public class AuthToken {

    @n8.c_2("expiresIn")private long expiresIn;
    @n8.c_2("token")private String token;
    @n8.c_2("type")private String type;

    public long getExpiresIn ()
    {
        return expiresIn;
    }

    public String getToken ()
    {
        return token;
    }
}
