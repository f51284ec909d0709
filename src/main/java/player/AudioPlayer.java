/*
 * Records listening time as rows through StatisticsEventDao and holds at most one session in
 * memory. trackProgress opens a row when one is needed and moves its close time to each report;
 * pause marks the row closed; resume can open a follow-on row that copies the paused row's place.
 * Each row is inserted once and afterwards only updated, by its id.
 */
package player;

import app.statistics2.StatisticsEventDao;

import java.util.Objects;

import model.usage.ResourceType;

import statsentity.StatisticsEntry;

import velvitro.reader.base.view.App;

/**
 * Listening statistics of the audio or video title being played: each played stretch is one
 * session row (table StatisticsEventReader: loan, record, chapter, percentage, opened and last
 * reported times), which the statistics sync sends to the audio/video statistics and then deletes.
 */
public class AudioPlayer {

    /**
     * Obtained when the object is built, so App.getDatabase() must already be ready at that point.
     */
    private final StatisticsEventDao sessions = App.getDatabase().statisticsEventDao();

    /**
     * The last session opened, whether closed or not; resume reads a closed one in order to reopen
     * it.
     */
    private StatisticsEntry session;

    /**
     * A progress report of the player: the open session of the loan goes on to now, or a new one
     * opens (first report, after pause, or another loan: the other loan's session then ends).
     */
    public void trackProgress(String checkoutId, String recordId, String chapter, double percent, ResourceType type) {
        // For example, reports for loan A at 1000 and 5000 ms give one row that opens at 1000 and
        // closes at 5000; a report for loan B at 9000 then closes A's row at 9000 and opens a row
        // for B. pause() does nothing when the session is null or already closed.
        if (session == null || session.isClosed() || !Objects.equals(checkoutId, session.getCheckoutId())) {
            pause();
            // A type other than AUDIO or VIDEO opens a row with both flags false.
            open(checkoutId, recordId, type == ResourceType.AUDIO, type == ResourceType.VIDEO);
        }
        session.setChapter(chapter);
        session.setReadingPercentage(percent);
        // The close time moves to each report, so an open row always spans from the first report
        // to the latest.
        session.setDateClose(System.currentTimeMillis());
        sessions.update(session);
    }

    /** Playback stopped: the open session ends now. */
    public void pause() {
        if (session != null && !session.isClosed()) {
            session.setDateClose(System.currentTimeMillis());
            session.setClosed(true);
            sessions.update(session);
        }
    }

    /**
     * Playback goes on after pause. With newSession a session of the title paused last opens now
     * (at its chapter and percentage); else it opens with the player's next progress report.
     */
    public void resume(boolean newSession) {
        // Needs a closed session; with an open session or none, nothing happens. The paused row
        // stays closed, and session then points at the new row.
        if (newSession && session != null && session.isClosed()) {
            final StatisticsEntry paused = session;
            open(paused.getCheckoutId(), paused.getRecordId(), paused.isAudio(), paused.isVideo());
            // open() has already inserted the row, so copying the chapter and percentage needs the
            // update below.
            session.setChapter(paused.getChapter());
            session.setReadingPercentage(paused.getReadingPercentage());
            sessions.update(session);
        }
    }

    private void open(String checkoutId, String recordId, boolean audio, boolean video) {
        final long now = System.currentTimeMillis();
        session = new StatisticsEntry();
        session.setCheckoutId(checkoutId);
        session.setRecordId(recordId);
        session.setDateOpen(now);
        session.setDateClose(now);
        session.setAudio(audio);
        session.setVideo(video);
        // insert returns the row id, and keeping it lets later update calls reach this row.
        session.setId(sessions.insert(session));
    }
}
