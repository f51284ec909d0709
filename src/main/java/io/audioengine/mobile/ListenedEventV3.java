/*
 * Models a listening event keyed by content, account and checkout, stored in the listenedEvents
 * table and sent as JSON. MAPPER turns a query row into an event, Builder writes ContentValues
 * under the same column names, and canExtendWith decides whether a new playback position continues
 * this event rather than starting another.
 */
package io.audioengine.mobile;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

import rx.functions.Func1;

class ListenedEventV3 extends BaseListenedEvent {
  static final String TABLE = "listenedEvents";

  static final String EVENT_LIST_QUERY = "SELECT * FROM " + TABLE;

  /**
   * Reads every column by name through ListeningDb, so a row missing any of them throws
   * IllegalArgumentException; the id comes from the row but stays out of JSON because the field is
   * transient.
   */
  static final Func1<Cursor, ListenedEventV3> MAPPER =
      new Func1<Cursor, ListenedEventV3>() {
        @Override public ListenedEventV3 call(Cursor cursor) {
          ListenedEventV3 event = new ListenedEventV3();
          event.id = ListeningDb.getInt(cursor, "id");
          event.mContentId = ListeningDb.getString(cursor, "contentId");
          event.mAccountId = ListeningDb.getString(cursor, "accountId");
          event.mCheckoutId = ListeningDb.getString(cursor, "checkoutId");
          event.mPartNumber = ListeningDb.getInt(cursor, "partNumber");
          event.mChapterNumber = ListeningDb.getInt(cursor, "chapterNumber");
          event.mStartPosition = ListeningDb.getLong(cursor, "startPosition");
          event.mEndPosition = ListeningDb.getLong(cursor, "endPosition");
          event.mTimestamp = ListeningDb.getString(cursor, "timestamp");
          event.mPathToEar = ListeningDb.getString(cursor, "pathToEar");
          event.mScreenState = ListeningDb.getString(cursor, "screenState");
          return event;
        }
      };

  @SerializedName("audiobook_id") String mContentId;

  @SerializedName("account_id") String mAccountId;

  @SerializedName("checkout_id") String mCheckoutId;

  ListenedEventV3() {
    super();
  }

  /**
   * Through the base constructor the end position starts equal to the start position, so a new
   * event covers zero length.
   */
  ListenedEventV3(String contentId, String accountId, String checkoutId, int partNumber,
      int chapterNumber, long startPosition) {
    super(partNumber, chapterNumber, startPosition);
    mContentId = contentId;
    mAccountId = accountId;
    mCheckoutId = checkoutId;
  }

  /** Determines if the event can be considered an extension of the current event */
  @Override public boolean canExtendWith(String contentId, int partNumber, int chapterNumber,
      long startPosition) {

    // True only when content, part and chapter all match and the new start equals the stored end
    // or is 1 or 2 past it. With end 100, starts 100, 101 and 102 extend; 99 and 103 do not. A
    // null mContentId, part, chapter or end throws NullPointerException through equals or
    // unboxing.
    return (mContentId.equals(contentId) && mPartNumber == partNumber
        && mChapterNumber == chapterNumber && ((mEndPosition == startPosition - 1)
        || (mEndPosition == startPosition - 2) || (mEndPosition == startPosition)));
  }

  /**
   * Each setter puts one column under the name MAPPER reads, and columns never set are left out.
   * build returns the builder's own ContentValues, not a copy, so later setter calls change a map
   * already returned.
   */
  static final class Builder {
    private final ContentValues values = new ContentValues();

    public Builder accountId(String accountId) {
      values.put("accountId", accountId);
      return this;
    }

    public ContentValues build() {
      return values;
    }

    public Builder chapterNumber(Integer chapterNumber) {
      values.put("chapterNumber", chapterNumber);
      return this;
    }

    public Builder checkoutId(String checkoutId) {
      values.put("checkoutId", checkoutId);
      return this;
    }

    public Builder contentId(String contentId) {
      values.put("contentId", contentId);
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

    public Builder screenState(String screenState) {
      values.put("screenState", screenState);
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
