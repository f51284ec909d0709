/*
 * Gson model of a checkout record holding ids and the player URL, from which getStreamId cuts out
 * the stream id.
 */
package loan.model;

import com.google.gson.annotations.SerializedName;

public class Checkout {
    
    @SerializedName("content_id")
    public String contentId;
    
    @SerializedName("account_id")
    public String accountId;
    
    @SerializedName("nubeplayer_url")
    public String nubeplayerUrl;
    
    @SerializedName("checkout_id")
    public String checkoutId;
    
    @SerializedName("license_id")
    public String licenseId;

    // The id sits between "get/" and "/key" in the player URL
    public String getStreamId() {
        // nubeplayerUrl must be non-null here.
        int startIndex = nubeplayerUrl.indexOf("get/") + "get/".length();
        int endIndex = nubeplayerUrl.indexOf("/key");
        // For a URL containing get/ab12/key this returns ab12; if "/key" is absent or does not
        // come after the id start, it returns an empty string.
        if (startIndex >= 0 && endIndex > startIndex) {
            return nubeplayerUrl.substring(startIndex, endIndex);
        }
        return "";
    }
}
