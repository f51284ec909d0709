/*
 * A base event extended with a chapter and an audio flag, both set only through setters and
 * serialized as "chapter" and "isAudio".
 */
package app.analytics;

import com.google.gson.annotations.SerializedName;

public class ReaderEvent extends BaseEvent {

    @SerializedName("chapter")
    private String chapter;

    @SerializedName("isAudio")
    private boolean audio;

    public String getChapter() {
        return chapter;
    }

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }
}
