/*
 * Reader settings contract: each setter takes one formatting value, namely margin, font,
 * alignment, text size or line spacing, whatever its name says.
 */
package contracts;

import app.core.format.FontFamily;
import app.core.format.LineSpacing;
import app.core.format.MarginSize;
import app.core.format.TextAlign;
import app.core.format.TextSize;
import readersettings.ReaderSettings;

public interface ReaderContract {

    ReaderSettings getController();

    void setPageListener(MarginSize s);

    void setZoomListener(FontFamily f);

    void setAnnotationListener(TextAlign t);

    void setBookmarkListener(TextSize t);

    void setSearchListener(LineSpacing l);
}
