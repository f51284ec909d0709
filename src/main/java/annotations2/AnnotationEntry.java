/*
 * Holds one annotation mapped by Gson, with each field filled from the JSON key named in its
 * SerializedName. Only getRecordId substitutes a value: it returns an empty string when the id is
 * absent.
 */
package annotations2;

import com.google.gson.annotations.SerializedName;

public class AnnotationEntry {

    @SerializedName("CFI")
    private String cfi;

    @SerializedName("id")
    private String recordId;

    @SerializedName("selectedText")
    private String selectedText;

    @SerializedName("type")
    private String type;
    
    public String getCfi() {
        return cfi;
    }

    public String getRecordId() {
        return recordId == null ? "" : recordId;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public String getType() {
        return type;
    }
}
