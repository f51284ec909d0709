/*
 * Gson model of an article lookup reply: a title plus an array of sections mapped from the JSON
 * keys text, id, toclevel, anchor and line. Only line and text are readable from a section.
 */
package velvitro.reader.reader.selectedText.model.network.response;

import com.google.gson.annotations.SerializedName;

public class ArticleResponse {

    @SerializedName("sections")
    private Section[] sections;
    /**
     * title has no SerializedName, so Gson matches it by field name. It starts as an empty string
     * and stays that way when the key is absent from the reply.
     */
    private String title = "";

    public String getTitle() {
        return title;
    }

    public Section[] getSections() {
        return sections;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public static class Section {

        @SerializedName("text")
        private String text;
        @SerializedName("id")
        private String identifier;
        @SerializedName("toclevel")
        private String tocLevel;

        @SerializedName("anchor")
        private String anchor;

        @SerializedName("line")
        private String line;

        public String getLine() {
            return line;
        }

        public String getText() {
            return text;
        }
    }
}
