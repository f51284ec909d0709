/*
 * Holds one statistics record as eight string fields that Gson reads and writes under the JSON
 * keys in each annotation; dates and time zone are kept as plain text with no format checking.
 */
package app.analytics3;

import com.google.gson.annotations.SerializedName;

public class GenericStatisticsBody {

    public GenericStatisticsBody() {

    }

    @SerializedName("type")
    private String type;

    @SerializedName("userId")
    private String userId;

    @SerializedName("resourceId")
    private String resourceId;

    @SerializedName("dateOpen")
    private String dateOpen;

    @SerializedName("dateClose")
    private String dateClose;

    @SerializedName("timeZone")
    private String timeZone;

    @SerializedName("source")
    private String source;

    @SerializedName("userAgent")
    private String userAgent;
}
