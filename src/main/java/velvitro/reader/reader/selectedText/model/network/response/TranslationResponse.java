package velvitro.reader.reader.selectedText.model.network.response;

import n8.c_2;

/**
 * Result of a selected-word translation; the fields are filled from JSON keys of the same names.
 */
public class TranslationResponse {
    @c_2("detectedLanguage")
    String detectedLanguage;
    @c_2("languages")
    Language[] languages;
    @c_2("targetLanguage")
    String targetLanguage;
    @c_2("translatedText")
    String translatedText;
    @c_2("word")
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
     * One selectable target language: a code in language and a display name in name.
     */
    public static class Language {
        @c_2("language")
        String language;
        @c_2("name")
        String name;

        public String getLanguage() {
            return language;
        }

        public String getName() {
            return name;
        }
    }
}
