/*
 * load builds a ReaderSettings with its own defaults and overwrites each field from the stored row
 * when one exists; save writes every field into one row with the record_id. Enum columns are read
 * through pick, which maps a number to a constant by index and falls back to the default on null
 * or out-of-range values. save writes getNumVal, so the two agree only while getNumVal equals the
 * constant's position.
 */
package settings;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import android.database.sqlite.SQLiteDatabase;

import app.core.format.ColumnMode;
import app.core.format.FontFamily;
import app.core.format.LineSpacing;
import app.core.format.MarginSize;
import app.core.format.TextAlign;
import app.core.format.TextSize;
import app.core.format.Theme;

import readersettings.ReaderSettings;

import velvitro.reader.base.view.App;

/**
 * Loads and saves the reader settings of a title in table ReaderSetting. Each format enum is stored
 * by its number, which is its position in the enum.
 */
public class SettingsStore {

    public ReaderSettings load(String recordId) {
        ReaderSettings settings = new ReaderSettings(recordId);
        SupportSQLiteDatabase db = App.getDatabase().getOpenHelper().getReadableDatabase();
        // The column order in this SELECT fixes the indexes 0 to 7 used below.
        try (Cursor cursor = db.query("SELECT font_family, interline_size, margin_size, text_size, themes, column_number, text_align, brightness FROM ReaderSetting WHERE record_id = ?", new Object[]{recordId})) {
            // No row means the defaults from the ReaderSettings constructor come back unchanged.
            if (cursor.moveToFirst()) {
                settings.fontFamily = pick(FontFamily.values(), cursor, 0, settings.fontFamily);
                settings.lineSpacing = pick(LineSpacing.values(), cursor, 1, settings.lineSpacing);
                settings.margin = pick(MarginSize.values(), cursor, 2, settings.margin);
                settings.textSize = pick(TextSize.values(), cursor, 3, settings.textSize);
                settings.theme = pick(Theme.values(), cursor, 4, settings.theme);
                settings.columnMode = pick(ColumnMode.values(), cursor, 5, settings.columnMode);
                settings.textAlign = pick(TextAlign.values(), cursor, 6, settings.textAlign);
                // Brightness has no fallback and is taken as stored.
                settings.brightness = cursor.getInt(7);
            }
        }
        return settings;
    }

    public void save(ReaderSettings settings) {
        ContentValues values = new ContentValues();
        values.put("record_id", settings.recordId);
        // A null enum is written as SQL NULL, which pick later turns back into the default.
        values.put("font_family", settings.fontFamily == null ? null : settings.fontFamily.getNumVal());
        values.put("interline_size", settings.lineSpacing == null ? null : settings.lineSpacing.getNumVal());
        values.put("margin_size", settings.margin == null ? null : settings.margin.getNumVal());
        values.put("text_size", settings.textSize == null ? null : settings.textSize.getNumVal());
        values.put("themes", settings.theme == null ? null : settings.theme.getNumVal());
        values.put("column_number", settings.columnMode == null ? null : settings.columnMode.getNumVal());
        values.put("text_align", settings.textAlign == null ? null : settings.textAlign.getNumVal());
        values.put("brightness", settings.brightness);
        // CONFLICT_REPLACE deletes any row the new one conflicts with and then inserts, rather
        // than failing.
        App.getDatabase().getOpenHelper().getWritableDatabase()
                .insert("ReaderSetting", SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    private static <E extends Enum<E>> E pick(E[] values, Cursor cursor, int column, E fallback) {
        if (cursor.isNull(column)) return fallback;
        int number = cursor.getInt(column);
        // For an enum of three constants, 2 gives the third, while 3 or -1 give the fallback.
        return number >= 0 && number < values.length ? values[number] : fallback;
    }
}
