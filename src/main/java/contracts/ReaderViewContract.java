/*
 * Reader view contract: set a page, expose settings, accept theme and column mode.
 */
package contracts;

import app.core.format.ColumnMode;
import app.core.format.Theme;
import readersettings.ReaderSettings;

public interface ReaderViewContract {

    void setPage(int page);

    ReaderSettings getController();

    void setSelectionListener(Theme t);

    void setLoadListener(ColumnMode c);
}
