/*
 * Static helpers that read cursor columns by name; each goes through getColumnIndexOrThrow, so an
 * unknown column name throws IllegalArgumentException instead of returning a default.
 */
package io.audioengine.mobile;

import android.database.Cursor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Helpers for working with the DB */
final class ListeningDb {
  static final int BOOLEAN_TRUE = 1;

  public static final int BOOLEAN_FALSE = 0;

  /**
   * Throwing here blocks instances even if the private constructor is reached by reflection.
   */
  private ListeningDb() {
    throw new AssertionError("No instances.");
  }

  static int getInt(Cursor cursor, String columnKey) {
    return cursor.getInt(cursor.getColumnIndexOrThrow(columnKey));
  }

  static float getFloat(Cursor cursor, String columnKey) {
    return cursor.getFloat(cursor.getColumnIndexOrThrow(columnKey));
  }

  static long getLong(Cursor cursor, String columnKey) {
    return cursor.getLong(cursor.getColumnIndexOrThrow(columnKey));
  }

  static String getString(Cursor cursor, String columnKey) {
    return cursor.getString(cursor.getColumnIndexOrThrow(columnKey));
  }

  /**
   * Only exactly 1 counts as true; 0, 2 or -1 all read false.
   */
  static boolean getBoolean(Cursor cursor, String columnKey) {
    return getInt(cursor, columnKey) == BOOLEAN_TRUE;
  }

  /**
   * Expects text in the pattern with a literal trailing Z, read as UTC; a null column and text
   * that fails to parse both yield null, so callers cannot tell the two apart.
   */
  static Date getDate(Cursor cursor, String columnKey) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    Date dateVal = null;
    if(getString(cursor,columnKey)!=null) {
      try {
        dateVal = format.parse(getString(cursor, columnKey));
      } catch (ParseException e) {
        StringBuilder sb = new StringBuilder();
        sb.append("Exception parsing date: ").append(e.getMessage());
      }
    } else {
      dateVal = null;
    }

    return dateVal;
  }
}
