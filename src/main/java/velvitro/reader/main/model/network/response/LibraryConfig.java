/*
 * Gson model of a library's configuration: feature switches, date format, registration and help
 * links, recommendation and accessibility settings. Every field has an initializer, so a key
 * missing from the JSON leaves its default, while an explicit JSON null overwrites it. getHelpUrl
 * scans the localized URL list for the help entry, and LocalizedUrl.getLocalizedValue picks the
 * text that matches the device language.
 */
package velvitro.reader.main.model.network.response;

import java.util.List;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;

public class LibraryConfig {

    @SerializedName("historyEnabled")
    public boolean historyEnabled = false;
    @SerializedName("visualizationHistoryEnabled")
    public boolean visualizationHistoryEnabled = false;

    @SerializedName("statisticsEnabled")
    public boolean statisticsEnabled = false;

    @SerializedName("dateFormatString")
    public String dateFormatString = "dd/MM/yyyy";

    @SerializedName("helpEnabled")
    public boolean helpEnabled = false;

    @SerializedName("bookClubEnabled")
    public boolean bookClubEnabled = false;

    @SerializedName("registrationEnabled")
    public boolean registrationEnabled = false;

    @SerializedName("bookClub")
    public BookClubInfo bookClub = null;

    @SerializedName("urlRegistration")
    String urlRegistration ="";

    @SerializedName("clientId")
    String clientId ="";

    /**
     * Stays null when the JSON has no urls key; getHelpUrl checks for that before scanning.
     */
    @SerializedName("urls")
    LocalizedUrl[] urls = null;

    @SerializedName("recommended")
    RecommendedConfig recommended = null;

    @SerializedName("virtualCardEnabled")
    private boolean virtualCardEnabled = false;

    /**
     * Grouped settings read from the JSON object under the accesibility key, spelled as the field
     * annotation below has it.
     */
    public static class AccessibilityConfig {
        @SerializedName("openDyslexicEnabled")
        public boolean openDyslexicEnabled = false;

        @SerializedName("readerTTSEnabled")
        public boolean readerTTSEnabled = false;
    }
    @SerializedName("accesibility")
    AccessibilityConfig accessibility = null;

    /**
     * Returns the localized value of the first entry whose name equals help in any letter case,
     * and an empty string when urls is null or no entry matches; an empty string is never confused
     * with a missing list.
     */
    public String getHelpUrl() {

        if (urls!=null){
            for (LocalizedUrl url : urls){
                if(url.name.equalsIgnoreCase("help")){
                    return url.getLocalizedValue();
                }
            }
        }

        return "";
    }

    public String getUrlRegistration(){
        return urlRegistration;
    }

    /** The library's API address; its host is trusted by the in-app web view. */
    @SerializedName("apiUrl")
    String apiUrl = "";

    /** The library's web host; trusted by the in-app web view. */
    @SerializedName("host")
    String host = "";

    public String getApiUrl() {
        return apiUrl;
    }

    public String getHost() {
        return host;
    }

    public static class RecommendedConfig{
        @SerializedName("enabled")
        public boolean enabled  = false;

        @SerializedName("tenantId")
        public String tenantId ="";
        @SerializedName("host")
        public String host = "";
    }

    public static class BookClubInfo{
        @SerializedName("url")
        private String url;
        @SerializedName("titles")
        private List<Object> titles = null;
    }


    /**
     * One named link with its text per language; getHelpUrl finds entries by name.
     */
    public static class LocalizedUrl{
        @SerializedName("name")
        public String name = "";
        @SerializedName("values")
        public LocalizedValues values;

        /**
         * Chooses by the two-letter language of the default locale, for example fr for a French
         * device, giving values.french. Any language outside the six listed falls back to English.
         * The result is null when the JSON lacked the chosen language key.
         */
        public String getLocalizedValue(){
            String language = Locale.getDefault().getLanguage();

            if(language.equalsIgnoreCase("en")){
                return values.english;
            }else if(language.equalsIgnoreCase("es")){
                return values.spanish;
            }else if(language.equalsIgnoreCase("fr")){
                return values.french;
            }else if(language.equalsIgnoreCase("ca")){
                return values.catalan;
            }else if(language.equalsIgnoreCase("gl")){
                return values.galician;
            }else if(language.equalsIgnoreCase("eu")){
                return values.basque;
            }

            return values.english;
        }

        /**
         * Non-static inner class holding one string per language code; each field stays null when
         * its key is absent.
         */
        public class LocalizedValues {
            @SerializedName("en")
            String english;

            @SerializedName("es")
            String spanish;

            @SerializedName("fr")
            String french;

            @SerializedName("ca")
            String catalan;

            @SerializedName("gl")
            String galician;

            @SerializedName("eu")
            String basque;
        }

    }
}
