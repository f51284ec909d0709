/*
 * Collects one search response for parcel transfer and display. It holds the total hit count,
 * products built from the response records, filters built from its facets, and an int array from
 * its record ids. The getters return empty lists or an empty array when an array is missing, and
 * truncateFilters trims large facets.
 */
package app.search2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model2.Product;
import app.review.RecordItem;

import velvitro.reader.search.model.network.response.SearchFacet;
import velvitro.reader.search.model.network.response.SearchResponse;

public class SearchResults implements Parcelable {
    public static final Creator<SearchResults> CREATOR = new Creator<SearchResults>() {
        @Override
        public SearchResults createFromParcel(Parcel in) {
            return new SearchResults(in);
        }

        @Override
        public SearchResults[] newArray(int size) {
            return new SearchResults[size];
        }
    };
    private int[] counts;
    private Product[] documents;
    private SearchFilter[] filters;
    private int totalCount;
    /**
     * Keeps the facets as received. It is not written to the parcel, so it is null after
     * unparcelling.
     */
    List<SearchFacet> rawFilters;

    public SearchResults() {
        this.totalCount = 0;
    }

    public SearchResults(SearchResponse searchResponse) {
        this.totalCount = 0;
        int i;

        // A null response leaves totalCount at 0 and all arrays null, which the getters turn into
        // empty results.
        if (searchResponse != null) {
            this.totalCount = searchResponse.getTotal();
            this.documents = new Product[searchResponse.getRecords().size()];
            for (i = 0; i < this.documents.length; i++) {
                // Each record is cast to RecordItem before wrapping, so the response's records
                // must be RecordItem instances.
                this.documents[i] = new Product((RecordItem) searchResponse.getRecords().get(i));
            }
            this.rawFilters = searchResponse.getFacets();
            this.filters = new SearchFilter[this.rawFilters.size()];
            for (i = 0; i < this.filters.length; i++) {
                this.filters[i] = new SearchFilter(this.rawFilters.get(i));
            }
            this.counts = new int[searchResponse.getRecordIds().size()];
            for (i = 0; i < this.counts.length; i++) {
                // Each record id entry is unboxed from Integer, for example ids [12, 7] give
                // counts {12, 7}.
                this.counts[i] = (Integer) searchResponse.getRecordIds().get(i);
            }
        }
    }

    /**
     * Reads fields in the writeToParcel order: total, documents, filters, counts.
     */
    protected SearchResults(Parcel in) {
        this.totalCount = 0;
        this.totalCount = in.readInt();
        this.documents = in.createTypedArray(Product.CREATOR);
        this.filters = in.createTypedArray(SearchFilter.CREATOR);
        this.counts = in.createIntArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setFilters(SearchFilter[] filters) {
        this.filters = filters;
    }

    public void setCounts(int[] counts) {
        this.counts = counts;
    }

    public void setDocuments(Product[] documents) {
        this.documents = documents;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<SearchFilter> getFilters() {
        // When the array exists this is a fixed-size view over it, so add or remove throws. The
        // empty fallback is a new mutable list.
        return this.filters == null ? new ArrayList() : Arrays.asList(this.filters);
    }

    public List<Product> getDocuments() {
        return this.documents != null ? Arrays.asList(this.documents) : new ArrayList();
    }

    public int[] getCounts() {
        // Returns the stored array itself, so callers that change it change this object.
        return this.counts == null ? new int[0] : this.counts;
    }

    public int getTotalCount() {
        return this.totalCount;
    }


    // every filter except the lists facet is cut down to its first values
    public void truncateFilters() {
        for (SearchFilter searchFilter : getFilters()) {
            // For example, a filter with 30 values is cut to 20 unless its key is exactly
            // "listas_ls"; this comparison is case-sensitive, unlike SearchFilter.equals.
            if (!searchFilter.getKey().equals("listas_ls")) {
                searchFilter.truncateValues();
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalCount);
        dest.writeTypedArray(this.documents, flags);
        dest.writeTypedArray(this.filters, flags);
        dest.writeIntArray(this.counts);
    }
}
