/*
 * Gson model for one search suggestion, made of a label, a filter and a record id. Each field
 * defaults to "" when its key is absent.
 */
package velvitro.reader.search.model.network.response;

import com.google.gson.annotations.SerializedName;

public class SearchSuggestion {
    @SerializedName("filter")
    String filter = "";

    @SerializedName("label")
    String label = "";

    @SerializedName("recordId")
    String recordId = "";


    public String getFilter() {
        return filter;
    }

    public String getLabel() {
        return label;
    }

    public String getRecordId() {
        return recordId;
    }
}
