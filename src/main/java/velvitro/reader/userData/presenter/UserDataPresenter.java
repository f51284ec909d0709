/*
 * Wraps a TutorsFieldAdapter: the view's row actions change the adapter's rows directly, and
 * saving reads the filled tutors back from the same adapter. The adapter is the only state this
 * class holds.
 */
package velvitro.reader.userData.presenter;

import java.util.List;

import app.patrons.PatronsResponseTutors;
import app.settings.network.PatronsConfigProvider;
import app.util2.AppPreferences;

import melsanor.TutorsFieldAdapter;

import rx.Single;

/**
 * Edit-profile presenter for the patron's tutors: the row actions edit the tutor list and
 * saveTutors sends its filled e-mails.
 */
public class UserDataPresenter {

    private final TutorsFieldAdapter tutors;

    public UserDataPresenter(TutorsFieldAdapter tutors) {
        this.tutors = tutors;
    }

    public void addTutor() {
        tutors.addRow();
    }

    public void removeTutor(int position) {
        tutors.removeRow(position);
    }

    public void updateTutorEmail(String email, int position) {
        // A row that was just removed reports NO_POSITION.
        if (position >= 0 && position < tutors.getItemCount()) {
            tutors.setTutorMail(email, position);
        }
    }

    /** Posts the filled tutor e-mails; the stored tutors are replaced by the server's answer. */
    public Single<List<PatronsResponseTutors>> saveTutors() {
        // A new config service is built on each save. The Single is returned unsubscribed, so
        // nothing is posted or stored until the caller subscribes, and a failed post leaves the
        // stored tutors as they were.
        return new PatronsConfigProvider().createPatronsConfigService()
                .postPatronsTutors(AppPreferences.getInstance().getUserId(), tutors.getFilledTutors())
                .doOnSuccess(AppPreferences.getInstance()::setPatronsTutors);
    }
}
