/*
 * Wraps a search suggestion as a parcelable facet entry holding its filter key, label and record
 * id. It maps the key to an icon and a title resource for display. The parcel constructor reads
 * the three strings in the order writeToParcel writes them (label, key, value), so the two must
 * change together.
 */
package app.search2;

import android.os.Parcel;
import android.os.Parcelable;

import es.velvitro.cra.R;

import velvitro.reader.search.model.network.response.SearchSuggestion;

public class SearchFacetInfo implements Parcelable {
    public static final Creator<SearchFacetInfo> CREATOR = new Creator<SearchFacetInfo>() {
        @Override
        public SearchFacetInfo createFromParcel(Parcel in) {
            return new SearchFacetInfo(in);
        }

        @Override
        public SearchFacetInfo[] newArray(int size) {
            return new SearchFacetInfo[size];
        }
    };
    final String key;
    final String label;
    final String value;

    public SearchFacetInfo(SearchSuggestion campo) {
        this.label = campo.getLabel();
        this.key = campo.getFilter();
        this.value = campo.getRecordId();
    }

    private SearchFacetInfo(Parcel in) {
        this.label = in.readString();
        this.key = in.readString();
        this.value = in.readString();
    }

    public String getKey() {
        return this.key;
    }

    public String getLabel() {
        return this.label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.label);
        parcel.writeString(this.key);
        parcel.writeString(this.value);
    }

    public int getIconRes() {
        // Keys match ignoring case, so "FNDPARTTITLE_SS" also gets the title icon. Any other key,
        // including an empty one, gets the subject icon. The key must be non-null.
        if (this.key.equalsIgnoreCase("fndPartTitle_ss")) {
            return R.drawable.i_title_24;
        }
        if (this.key.equalsIgnoreCase("fndPartAuthor_ss")) {
            return R.drawable.i_user_24;
        }
        if (this.key.equalsIgnoreCase("fndPartPublisher_ss")) {
            return R.drawable.i_publisher_24;
        }
        return R.drawable.i_subject_24;
    }

    /**
     * Checks the same three keys as getIconRes, so each icon stays paired with its title, and
     * unknown keys fall back to the subject title.
     */
    public int getTitleRes() {
        if (this.key.equalsIgnoreCase("fndPartTitle_ss")) {
            return R.string.STRING_TITLE;
        }
        if (this.key.equalsIgnoreCase("fndPartAuthor_ss")) {
            return R.string.STRING_AUTHOR;
        }
        if (this.key.equalsIgnoreCase("fndPartPublisher_ss")) {
            return R.string.STRING_SEARCH_PUBLISHER;
        }
        return R.string.STRING_SEARCH_SUBJECT;
    }

    public String getValue() {
        return this.value;
    }
}
