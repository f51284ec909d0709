/*
 * Gson model for one page of search results, carrying facets, record ids, records and the total
 * count. Each list getter turns a missing array into an empty list.
 */
package velvitro.reader.search.model.network.response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.review.RecordItem;

import com.google.gson.annotations.SerializedName;

public class SearchResponse {

    @SerializedName("facets")
    SearchFacet[] facets;

    @SerializedName("recordIds")
    Integer[] recordIds;

    @SerializedName("records")
    RecordItem[] records;

    @SerializedName("total")
    int total = 0;

    public List<SearchFacet> getFacets() {
        // Arrays.asList gives a fixed-size view backed by the array: set writes through, while add
        // or remove throws. The empty case is a new, growable list.
        return this.facets == null ? new ArrayList<>() : Arrays.asList(this.facets);
    }

    public List<Integer> getRecordIds() {
        return this.recordIds == null ? new ArrayList<>() : Arrays.asList(this.recordIds);
    }

    public List<RecordItem> getRecords() {
        return this.records == null ? new ArrayList<>() : Arrays.asList(this.records);
    }

    public int getTotal() {
        return total;
    }
}
