/*
 * Gson model carrying a record's preview URL; of its two fields, only the URL has a getter.
 */
package app.review;

import com.google.gson.annotations.SerializedName;

public class RecordPreview {

    @SerializedName("recordId")
    private String recordId;

    @SerializedName("previewUrl")
    private String previewUrl;

    public String getPreviewUrl() {
        return previewUrl;
    }
}
