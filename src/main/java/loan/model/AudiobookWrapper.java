/*
 * Gson holder for metadata nested under the "audiobook" key.
 */
package loan.model;

import com.google.gson.annotations.SerializedName;

public class AudiobookWrapper {
    @SerializedName("audiobook")
    public AudiobookInfo audiobook;
}
