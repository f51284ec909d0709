/*
 * Holds one catalogue section's position, raw data and display text, and chooses the text to show.
 * A translation for the current language code found inside the data wins over the stored text, and
 * the stored text wins over a default title picked from the section's type.
 */
package catalogue;

import java.util.List;

import app.review.RecordItem;

import com.google.gson.Gson;

import app.util2.AppPreferences;

import velvitro.reader.base.view.App;

import org.json.JSONException;
import org.json.JSONObject;

public class CatalogueSection {
    private List<RecordItem> entries = null;

    private String catalogueType;

    private String text;
    private Object data;
    private Integer position;
    private List<Object> extras = null;

    public CatalogueSection(int position, String sectionText) {
        this.position = position;
        this.text = sectionText;
    }

    public String getText() {
        try {
            // The data is round-tripped through Gson to JSON so any object shape can be searched
            // for a key named after the language code. A missing key or text throws JSONException
            // and leaves the text as it was.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(getData()));
            JSONObject jsonObjectTranslation = jsonObject.getJSONObject(AppPreferences.getInstance().getLanguageCode());
            if (!jsonObjectTranslation.getString("text").isEmpty()) {
                // This overwrites the field, so a translation found once is kept even if a later
                // call finds none.
                text = jsonObjectTranslation.getString("text");
            }
        } catch (JSONException e) {
            // no translations
        }

        return text == null ? App.getStringResource(getCatalogueType().getTitleResId()) : text;
    }

    public Integer getPosition() {
        return position;
    }

    public CatalogueType getCatalogueType() {
        return CatalogueType.fromTypeCatalog(catalogueType);
    }

    public Object getData() {
        return data;
    }
}
