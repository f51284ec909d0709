package velvitro.reader.main.model.network.response;

import java.util.List;
import java.util.Locale;

import n8.c_2;

/**
 * Configuration read from the network response; each field defaults to a value used when the key
 * is absent, so features stay off unless enabled.
 */
public class LibraryConfig {

    @c_2("historyEnabled")
    public boolean historyEnabled = false;
    @c_2("visualizationHistoryEnabled")
    public boolean visualizationHistoryEnabled = false;

    @c_2("statisticsEnabled")
    public boolean statisticsEnabled = false;

    @c_2("dateFormatString")
    public String dateFormatString = "dd/MM/yyyy";

    @c_2("helpEnabled")
    public boolean helpEnabled = false;

    @c_2("bookClubEnabled")
    public boolean bookClubEnabled = false;

    @c_2("registrationEnabled")
    public boolean registrationEnabled = false;

    @c_2("bookClub")
    public BookClubInfo bookClub = null;

    @c_2("urlRegistration")
    String urlRegistration ="";

    @c_2("clientId")
    String clientId ="";

    @c_2("urls")
    LocalizedUrl[] urls = null;

    @c_2("recommended")
    RecommendedConfig recommended = null;

    @c_2("virtualCardEnabled")
    private boolean virtualCardEnabled = false;

    public static class AccessibilityConfig {
        @c_2("openDyslexicEnabled")
        public boolean openDyslexicEnabled = false;

        @c_2("readerTTSEnabled")
        public boolean readerTTSEnabled = false;
    }
    /**
     * The serialized key is spelled "accesibility"; the field name differs, so changing the key
     * string breaks reading it.
     */
    @c_2("accesibility")
    AccessibilityConfig accessibility = null;

    /**
     * Returns the localized value of the first entry named "help", ignoring case, or an empty
     * string when urls is null or has no such entry.
     */
    public String getHelpUrl() {

        if (urls!=null){
            for (LocalizedUrl url : urls){
                // An entry whose name is null throws here, since equalsIgnoreCase is called on it.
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

    public static class RecommendedConfig{
        @c_2("enabled")
        public boolean enabled  = false;

        @c_2("tenantId")
        public String tenantId ="";
        @c_2("host")
        public String host = "";
    }

    public static class BookClubInfo{
        @c_2("url")
        private String url;
        @c_2("titles")
        private List<Object> titles = null;
    }


    public static class LocalizedUrl{
        @c_2("name")
        public String name = "";
        @c_2("values")
        public LocalizedValues values;

        /**
         * Picks the value for the device's default language; any language other than the six
         * listed falls back to English, which may itself be null.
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

        public class LocalizedValues {
            @c_2("en")
            String english;

            @c_2("es")
            String spanish;

            @c_2("fr")
            String french;

            @c_2("ca")
            String catalan;

            @c_2("gl")
            String galician;

            @c_2("eu")
            String basque;
        }

    }
}
