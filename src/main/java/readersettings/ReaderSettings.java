/*
 * Room maps each public field to its named column, with record_id as the key, so there is at most
 * one row per title.
 */
package readersettings;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.core.format.ColumnMode;
import app.core.format.FontFamily;
import app.core.format.LineSpacing;
import app.core.format.MarginSize;
import app.core.format.TextAlign;
import app.core.format.TextSize;
import app.core.format.Theme;

/**
 * The reader settings of one title (table ReaderSetting). The format values are stored by their
 * number; a title with no row reads with the defaults set here.
 */
@Entity(tableName = "ReaderSetting")
public class ReaderSettings {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "record_id")
    public String recordId;
    @ColumnInfo(name = "font_family")
    public FontFamily fontFamily = FontFamily.DEFAULT;
    @ColumnInfo(name = "interline_size")
    public LineSpacing lineSpacing = LineSpacing.M_MEDIUM;
    @ColumnInfo(name = "margin_size")
    public MarginSize margin = MarginSize.M_MEDIUM;
    @ColumnInfo(name = "text_size")
    public TextSize textSize = TextSize.TS_MEDIUM;
    @ColumnInfo(name = "themes")
    public Theme theme = Theme.WHITE_THEME;
    @ColumnInfo(name = "column_number")
    public ColumnMode columnMode = ColumnMode.AUTO;
    @ColumnInfo(name = "text_align")
    public TextAlign textAlign = TextAlign.DEFAULT;
    @ColumnInfo(name = "brightness")
    public int brightness = 50;

    /**
     * Sets only the key, and every other field keeps its initializer: new ReaderSettings(id) has
     * text size TS_MEDIUM, the white theme and brightness 50 until changed. Room can build rows
     * through this constructor, since its parameter matches the recordId field, and it fills the
     * other columns through the public fields.
     */
    public ReaderSettings(@NonNull String recordId) {
        this.recordId = recordId;
    }
}
