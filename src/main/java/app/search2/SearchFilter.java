/*
 * Holds one search facet as a parcelable filter: a display name, a key and an array of
 * SearchFilterValue entries. It is built from a SearchFacet, from explicit parts or from a parcel.
 * truncateValues, setValues and addValue replace the array rather than changing it in place, so
 * lists returned earlier by getValues keep showing the old array. Two filters are equal when their
 * keys match ignoring case.
 */
package app.search2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velvitro.reader.search.model.network.response.SearchFacet;

public class SearchFilter implements Parcelable {
    public static final Creator<SearchFilter> CREATOR = new Creator<SearchFilter>() {
        @Override
        public SearchFilter createFromParcel(Parcel in) {
            return new SearchFilter(in);
        }

        @Override
        public SearchFilter[] newArray(int size) {
            return new SearchFilter[size];
        }
    };
    private String key;
    private String name;
    private SearchFilterValue[] values;

    /**
     * values stays null here, so call setValues before any method that reads the array.
     */
    public SearchFilter() {
    }

    public SearchFilter(String name, String key, SearchFilterValue[] values) {
        this.name = name;
        this.key = key;
        this.values = values;
    }

    public SearchFilter(SearchFacet searchFacet) {
        this.name = searchFacet.getLabel();
        this.key = searchFacet.getName();
        // Each facet value is converted through SearchFilterValue's package-private FacetValue
        // constructor, keeping the facet order.
        this.values = new SearchFilterValue[searchFacet.getValues().length];
        for (int i = 0; i < this.values.length; i++) {
            this.values[i] = new SearchFilterValue(searchFacet.getValues()[i]);
        }
    }

    /**
     * Reads name, key and values in the same order writeToParcel writes them.
     */
    protected SearchFilter(Parcel in) {
        this.name = in.readString();
        this.key = in.readString();
        this.values = in.createTypedArray(SearchFilterValue.CREATOR);
    }

    public String getName() {
        return this.name;
    }

    public String getKey() {
        return this.key;
    }

    public List<SearchFilterValue> getValues() {
        return Arrays.asList(this.values);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCountAt(int index) {
        // An index at or past the end gives 0, for example getCountAt(5) on three values returns
        // 0.
        return index < this.values.length ? this.values[index].getCount() : 0;
    }

    public String getValueAt(int index) {
        // Any index outside 0 to length-1 yields "", for example -1 or 3 when there are three
        // values.
        return index < 0 ? "" : index < this.values.length ? this.values[index].getName() : "";
    }

    public int getValueCount() {
        return this.values.length;
    }

    // keeps at most the first 20 values
    public void truncateValues() {
        // With 25 values the array becomes the first 20; with 12 it is copied at full length.
        this.values = Arrays.copyOfRange(this.values, 0, Math.min(this.values.length, 20));
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SearchFilter) {
            // Compared only by key, so filters with different names or values can still be equal;
            // the argument's key must be non-null.
            return ((SearchFilter) obj).getKey().equalsIgnoreCase(getKey());
        }
        return super.equals(obj);
    }

    public void setValues(List<SearchFilterValue> filterValues) {
        this.values = new SearchFilterValue[filterValues.size()];
        for (int i = 0; i < filterValues.size(); i++) {
            this.values[i] = filterValues.get(i);
        }
    }

    // only appends when there is already at least one value
    public void addValue(SearchFilterValue filterItem) {
        if (this.values.length > 0) {
            // Copies into a growable list because arrays have a fixed length, then writes back
            // into a new array one longer.
            List<SearchFilterValue> temp = new ArrayList(Arrays.asList(this.values));
            temp.add(filterItem);
            this.values = new SearchFilterValue[temp.size()];
            temp.toArray(this.values);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.key);
        dest.writeTypedArray(this.values, flags);
    }
}
