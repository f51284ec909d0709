/*
 * Callback pair for a tutor list: either the list itself or an empty notice.
 */
package app.library;

import app.patrons.PatronsResponseTutors;

import java.util.List;

public interface ListCallback {
    void onList(List<PatronsResponseTutors> tutors);

    void onEmpty();
}
