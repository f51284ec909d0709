/*
 * Plain holder that is read and written through getters and setters, with no logic beyond the
 * lastView fallback.
 */
package playback;

import app.util2.AppPreferences;
import com.google.gson.annotations.SerializedName;

/**
 * Reading position for one content item, serialized by the SerializedName names; chapter is a string
 * here, unlike in PlaybackRecord.
 */
public class ReadingProgress {

	public ReadingProgress() {
	}

	@SerializedName(value = "id")
	private String contentId;

	@SerializedName(value = "mediaId")
	private String mediaId;

	@SerializedName(value = "chapter")
	private String chapter;

	@SerializedName(value = "position")
	private long position = 0;

	@SerializedName(value = "percentage")
	private double percentage;

	@SerializedName(value = "lastView")
	private long lastView = 0;

	/**
	 * Filled from AppPreferences when the object is created; no setter exists for it, so it keeps
	 * that value.
	 */
	@SerializedName(value = "userId")
	private String  userId = AppPreferences.getInstance().getUserId();

	public String getChapter() {
		return chapter;
	}

	public String getContentId() {
		return contentId;
	}

	public long getLastView() {
		// Zero means no view time was ever stored, so the current clock time is returned instead.
		// Each call then gives a new value until setLastView stores a non-zero time.
		if (lastView == 0){
			return System.currentTimeMillis();
		}
		return lastView;
	}

	public String getMediaId() {
		return mediaId;
	}

	public double getPercentage() {
		return percentage;
	}

	public long getPosition() {
		return position;
	}

	public void setChapter(String chapter) {
		this.chapter = chapter;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public void setLastView(long lastView) {
		this.lastView = lastView;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public void setPercentage(double percentage) {
		this.percentage = percentage;
	}

	public void setPosition(long position) {
		this.position = position;
	}
}
