package io.audioengine.mobile;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.google.gson.annotations.SerializedName;

abstract class BaseListenedEvent {
  private static final String TAG = "ListenedEvent";

  public static final String TABLE = "listenedEvents";

  /**
   * Row id, filled from the "id" column by the mappers.
   */
  transient Integer id;

  /** The ear playlist path */
  @SerializedName("path_to_ear") public String mPathToEar;

  /** The part number of the content */
  @SerializedName("part_number") public Integer mPartNumber;

  /** The chapter number of the content */
  @SerializedName("chapter_number") public Integer mChapterNumber;

  /** The starting position of the listening event */
  @SerializedName("start_position") public Long mStartPosition;

  /** The ending position of the listening event */
  @SerializedName("end_position") public Long mEndPosition;

  /** The time the event occurred */
  @SerializedName("timestamp") public String mTimestamp;

  @SerializedName("screen_state") public String mScreenState;

  public BaseListenedEvent() {}

  BaseListenedEvent(int partNumber, int chapterNumber, long startPosition) {
    mPartNumber = partNumber;
    mChapterNumber = chapterNumber;
    mStartPosition = startPosition;
    // A new event starts with zero length (end equals start) until it is extended.
    mEndPosition = startPosition;
  }

  abstract boolean canExtendWith(String contentId, int partNumber, int chapterNumber,
      long startPosition);

  /**
   * The parameters shadow the fields, so the "this." prefixes are required.
   */
  void end(String mPathToEar, String mScreenState) {
    // The timestamp is in UTC and has no zone suffix, e.g. 2020-01-02T03:04:05. A new formatter is
    // built on each call because SimpleDateFormat holds mutable state.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    this.mTimestamp = format.format(new Date());
    this.mScreenState = mScreenState;
    this.mPathToEar = mPathToEar;
  }


}
