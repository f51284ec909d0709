package app.analytics3;

import n8.c_2;

/**
 * The constructor leaves all fields null, and this class sets none of them.
 */
public class GenericStatisticsBody {

    public GenericStatisticsBody() {

    }

    @c_2("type")
    private String type;

    @c_2("userId")
    private String userId;

    @c_2("resourceId")
    private String resourceId;

    @c_2("dateOpen")
    private String dateOpen;

    @c_2("dateClose")
    private String dateClose;

    @c_2("timeZone")
    private String timeZone;

    @c_2("source")
    private String source;

    @c_2("userAgent")
    private String userAgent;
}
