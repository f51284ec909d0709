package velvitro.reader.search.model.network.response;

import json.JsonKey;

/**
 * Typeahead entry. All fields default to empty strings, never null, when the JSON omits them.
 */
public class SearchSuggestion {
    @JsonKey("filter")
    String filter = "";

    @JsonKey("label")
    String label = "";

    @JsonKey("recordId")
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
