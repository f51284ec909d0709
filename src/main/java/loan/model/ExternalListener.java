/*
 * Gson model pairing a key with an external listener id.
 */
package loan.model;

import com.google.gson.annotations.SerializedName;

public class ExternalListener {
    @SerializedName("key")
    public String key;
    
    @SerializedName("external_listener_id")
    public String externalListenerId;
}
