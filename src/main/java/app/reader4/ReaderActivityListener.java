/*
 * Callback that is handed a BaseActivity when one is reported active.
 */
package app.reader4;

import app.reader.panel.BaseActivity;

public interface ReaderActivityListener {

  void onReaderAttached(BaseActivity baseActivity);
}
