/*
 * Gson-mapped status record; userId is mapped but has no getter, so only status can be read.
 */
package app.model5;

import com.google.gson.annotations.SerializedName;

public class UserStatus {

    @SerializedName("status")
    private String status;

    @SerializedName("userId")
    private String userId;

    public UserStatus() {
    }

    public String getStatus() {
        return status;
    }
}
