/*
 * Gson model for one search facet: a name, a display label and its selectable values. Gson keeps
 * the "" defaults when a key is absent, but an explicit JSON null overrides them.
 */
package velvitro.reader.search.model.network.response;

import com.google.gson.annotations.SerializedName;

public class SearchFacet {

    @SerializedName("name")
    String name = "";

    @SerializedName("label")
    String label = "";

    @SerializedName("values")
    FacetValue[] values;

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public FacetValue[] getValues() {
        return values;
    }

    /**
     * The only setter, so the label can be replaced after parsing.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public static class FacetValue {
        @SerializedName("iconId")
        String iconId = "";

        @SerializedName("name")
        String name = "";

        @SerializedName("value")
        int value = 0;

        public String getIconId() {
            return iconId;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
