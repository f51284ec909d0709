package velvitro.reader.reader.selectedText.model.network.response;

import n8.c_2;

/**
 * Article lookup result. The title is not read from JSON, so it stays empty unless setTitle is
 * called.
 */
public class ArticleResponse {

    @c_2("sections")
    private Section[] sections;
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


    /**
     * One section of an article; only line and text are read outside this class.
     */
    public static class Section {

        @c_2("text")
        private String text;
        @c_2("id")
        private String identifier;
        @c_2("toclevel")
        private String tocLevel;

        @c_2("anchor")
        private String anchor;

        @c_2("line")
        private String line;

        public String getLine() {
            return line;
        }

        public String getText() {
            return text;
        }
    }
}
