/*
 * Represents one selectable value of a search filter: its name, display name, code, hit count,
 * optional tags and a selection flag. Name, display name, code, count and tags go through a
 * parcel, but the selected flag does not, so a value read back from a parcel starts unselected.
 */
package app.search2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.search.model.network.response.SearchFacet;

public class SearchFilterValue implements Parcelable {
    public static final Creator<SearchFilterValue> CREATOR = new Creator<SearchFilterValue>() {
        @Override
        public SearchFilterValue createFromParcel(Parcel in) {
            return new SearchFilterValue(in);
        }

        @Override
        public SearchFilterValue[] newArray(int size) {
            return new SearchFilterValue[size];
        }
    };
    private String displayName;
    private final int count;
    private boolean selected;
    private String code;
    private String name;
    /**
     * Left null by the two-argument and FacetValue constructors; getTags covers that by returning
     * an empty list.
     */
    private List<String> tags;

    public SearchFilterValue(String name, int count) {
        this.displayName = "";
        this.code = "";
        this.name = name;
        this.count = count;
    }

    public SearchFilterValue(String name, int count, List<String> tags) {
        this.displayName = "";
        this.code = "";
        this.name = name;
        this.count = count;
        // A null tags argument becomes a new empty list here.
        this.tags = tags == null ? new ArrayList() : tags;
    }

    public SearchFilterValue(String name, String display, String code, int count, List<String> tags) {
        this.displayName = "";
        this.code = "";
        this.name = name;
        this.displayName = display;
        this.count = count;
        this.code = code;
        this.tags = tags == null ? new ArrayList() : tags;
    }

    /**
     * Package-private, for SearchFilter's facet conversion. The facet's value becomes the count
     * and its icon id becomes the code, while displayName stays "" and tags stays null.
     */
    SearchFilterValue(SearchFacet.FacetValue facetValue) {
        this.displayName = "";
        this.code = "";
        this.name = facetValue.getName();
        this.count = facetValue.getValue();
        this.code = facetValue.getIconId();
    }

    /**
     * Reads in exactly the writeToParcel order: name, display name, code, count, tags.
     */
    protected SearchFilterValue(Parcel in) {
        this.displayName = "";
        this.code = "";
        this.name = in.readString();
        this.displayName = in.readString();
        this.code = in.readString();
        this.count = in.readInt();
        this.tags = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.displayName);
        dest.writeString(this.code);
        dest.writeInt(this.count);
        dest.writeStringList(this.tags);
    }

    public List<String> getTags() {
        // A null tag list yields a new empty list on each call, so anything added to that list is
        // not kept.
        return this.tags == null ? new ArrayList() : this.tags;
    }

    public String getCode() {
        // Returns "" whenever the stored code is null.
        return this.code == null ? "" : this.code;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return this.name;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public int getCount() {
        return this.count;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
