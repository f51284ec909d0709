/*
 * Gson model of a translation reply: the looked-up word, its translated text, the detected and
 * target languages, and the languages offered as alternatives.
 * FragmentReaderWidget.updateTranslation reads word and languages to fill its language picker.
 */
package velvitro.reader.reader.selectedText.model.network.response;

import com.google.gson.annotations.SerializedName;

public class TranslationResponse {
    @SerializedName("detectedLanguage")
    String detectedLanguage;
    @SerializedName("languages")
    Language[] languages;
    @SerializedName("targetLanguage")
    String targetLanguage;
    @SerializedName("translatedText")
    String translatedText;
    @SerializedName("word")
    String word;

    public String getDetectedLanguage() {
        return detectedLanguage;
    }

    public Language[] getLanguages() {
        return languages;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    public String getWord() {
        return word;
    }

    /**
     * One selectable language. The code in language is what FragmentReaderWidget sends to the
     * presenter when that row is picked. name is the text shown in the picker row.
     */
    public static class Language {
        @SerializedName("language")
        String language;
        @SerializedName("name")
        String name;

        public String getLanguage() {
            return language;
        }

        public String getName() {
            return name;
        }
    }
}
