/*
 * Gson request body for a challenge: five values set once in the constructor and serialized under
 * the listed JSON keys.
 */
package app.model.plan;

import com.google.gson.annotations.SerializedName;

public class ChallengeRequest {

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    @SerializedName("amount")
    private int amount;

    @SerializedName("timeUnit")
    private String timeUnit;

    @SerializedName("endDate")
    private long endDate;

    /**
     * Values are stored without checks, and endDate is a plain long whose unit this class does not
     * fix.
     */
    public ChallengeRequest(String name, String type, int amount, String timeUnit, long endDate) {
        this.name = name;
        this.type = type;
        this.amount = amount;
        this.timeUnit = timeUnit;
        this.endDate = endDate;
    }
}
