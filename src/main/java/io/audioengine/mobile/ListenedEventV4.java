/*
 * Models a listening event keyed by a playlist token and carrying a playback speed, stored in the
 * listenedEventsv4 table and sent as JSON. MAPPER reads a row into an event, Builder produces
 * ContentValues with the same column names, canExtendWith tests whether a new position continues
 * the event, and end stamps the closing data.
 */
package io.audioengine.mobile;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

import rx.functions.Func1;

class ListenedEventV4 extends BaseListenedEvent {
  static final String TABLE = "listenedEventsv4";

  static final String EVENT_LIST_QUERY = "SELECT * FROM " + TABLE;

  /**
   * Columns are looked up by name, so a missing column throws IllegalArgumentException; getFloat
   * returns a primitive that is boxed into mSpeedControl.
   */
  static final Func1<Cursor, ListenedEventV4> MAPPER =
      new Func1<Cursor, ListenedEventV4>() {
        @Override public ListenedEventV4 call(Cursor cursor) {
          ListenedEventV4 event = new ListenedEventV4();
          event.id = ListeningDb.getInt(cursor, "id");
          event.mPlaylistToken = ListeningDb.getString(cursor,"playlistToken");
          event.mPartNumber = ListeningDb.getInt(cursor, "partNumber");
          event.mChapterNumber = ListeningDb.getInt(cursor, "chapterNumber");
          event.mStartPosition = ListeningDb.getLong(cursor, "startPosition");
          event.mEndPosition = ListeningDb.getLong(cursor, "endPosition");
          event.mTimestamp = ListeningDb.getString(cursor, "timestamp");
          event.mPathToEar = ListeningDb.getString(cursor, "pathToEar");
          event.mScreenState = ListeningDb.getString(cursor, "screenState");
          event.mSpeedControl = ListeningDb.getFloat(cursor, "speedControl");
          return event;
        }
      };

  @SerializedName("playlist_token") String mPlaylistToken;

  @SerializedName("speed_control") Float mSpeedControl;

  ListenedEventV4() {
    super();
  }

  /**
   * Start and end both begin at startPosition via the base constructor.
   */
  ListenedEventV4(String playlistToken, int partNumber, int chapterNumber, long startPosition) {
    super(partNumber, chapterNumber, startPosition);
    mPlaylistToken = playlistToken;
  }

  /** Determines if the event can be considered an extension of the current event */
  @Override boolean canExtendWith(String contentId, int partNumber, int chapterNumber,
      long startPosition) {

    // True when part and chapter match and the new start equals the stored end or is 1 or 2 past
    // it; with end 500, starts 500 to 502 extend while 503 does not. A null contentId, or a null
    // stored part, chapter or end, throws NullPointerException.
    return (contentId.equals(contentId) && mPartNumber == partNumber
        && mChapterNumber == chapterNumber && ((mEndPosition == startPosition - 1)
        || (mEndPosition == startPosition - 2) || (mEndPosition == startPosition)));
  }

  /**
   * This overload has a different signature from the base end, so a two-argument end call still
   * compiles but leaves mSpeedControl unchanged; the base call sets the UTC timestamp, screen
   * state and path first.
   */
  void end(String mPathToEar, String mScreenState, Float speedControl) {
    super.end(mPathToEar, mScreenState);
    this.mSpeedControl = speedControl;
  }

  /**
   * Leaves out positions, timestamp and speed, so two events at different positions can print the
   * same text.
   */
  @Override public String toString() {
    return "id: " + id + " playlist token: " + mPlaylistToken
        + " part " + mPartNumber + " chapter " + mChapterNumber;
  }

  /**
   * As with the V3 builder, build returns the live ContentValues rather than a copy, and unset
   * columns are omitted.
   */
  static final class Builder {
    private final ContentValues values = new ContentValues();

    public ContentValues build() {
      return values;
    }

    public Builder chapterNumber(Integer chapterNumber) {
      values.put("chapterNumber", chapterNumber);
      return this;
    }

    public Builder endPosition(Long endPosition) {
      values.put("endPosition", endPosition);
      return this;
    }

    public Builder id(Integer id) {
      values.put("id", id);
      return this;
    }

    public Builder partNumber(Integer partNumber) {
      values.put("partNumber", partNumber);
      return this;
    }

    public Builder pathToEar(String pathToEar) {
      values.put("pathToEar", pathToEar);
      return this;
    }

    public Builder playlistToken(String playlistToken) {
      values.put("playlistToken", playlistToken);
      return this;
    }

    public Builder screenState(String screenState) {
      values.put("screenState", screenState);
      return this;
    }

    public Builder speedControl(Float speedControl) {
      values.put("speedControl", speedControl);
      return this;
    }

    public Builder startPosition(Long startPosition) {
      values.put("startPosition", startPosition);
      return this;
    }

    public Builder timestamp(String timestamp) {
      values.put("timestamp", timestamp);
      return this;
    }
  }
}
