package loan.model;

import com.google.gson.annotations.SerializedName;

/**
 * One chapter entry. The boxed numbers stay null when their keys are missing, rather than
 * defaulting to 0.
 */
public class Chapter {
    
    /**
     * These two fields have no SerializedName, so they are not read from the payload.
     */
    public String reference;
    
    public String contentName;
    
    @SerializedName("part_number")
    public Integer partNumber;
    
    @SerializedName("chapter_number")
    public Integer chapterNumber;
    
    @SerializedName("duration")
    public Long duration;
    
    @Override
    public String toString() {
        return "Content " + contentName + ", Part " + partNumber + ", " + "Chapter "
                + chapterNumber;
    }
}
