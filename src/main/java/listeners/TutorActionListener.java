package listeners;

import velvitro.reader.userData.presenter.UserDataPresenter;

/**
 * Host of the tutor e-mail rows (TutorsFieldAdapter, TutorsFieldRowViewHolder).
 */
public interface TutorActionListener {

    /** The presenter that adds, removes and edits the tutor rows. */
    UserDataPresenter getPresenter();

    /** A tutor row was added or removed. */
    void onTutorsChanged();
}
