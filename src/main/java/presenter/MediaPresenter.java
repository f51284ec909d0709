/*
 * Declares the calls only: the rate is a raw double with no range checked here, and the settings
 * are read through getReaderSettings rather than passed in.
 */
package presenter;

import readersettings.ReaderSettings;

/**
 * The media-overlay controls of the reader's navigation bar (app.reader.presenter2.NavigationPresenter
 * implements them; the media pop-up drives them): step back, the title's reader settings for the
 * pop-up's colours, the two overlay actions and the playback rate.
 */
public interface MediaPresenter {

    void previousMediaOverlay();

    ReaderSettings getReaderSettings();

    void nextMediaOverlay();

    void toggleMediaOverlay();

    void setMediaOverlayRate(double rate);
}
