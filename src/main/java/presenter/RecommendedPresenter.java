/*
 * Sits between RecommendedView and ChapterPresenter. It asks the model for data or an action with
 * itself as the ChapterView callback, and the model answers through refresh, showMessage, hide or
 * showChapter, each of which ends the loading state. Most changes end in showState, which shows
 * either the list or the empty state depending on what the model has stored.
 */
package presenter;

import app.cache.model.RecommendedEntity;
import app.cache.view.ChapterPresenter;
import app.cache.view.ChapterView;

import velvitro.reader.recommended.view.RecommendedView;

/**
 * Presenter of the recommendations tab: loads the patron's recommendations into the local store
 * (ChapterPresenter), pages through the active ones, and borrows (accept) or hides (reject) one.
 */
public class RecommendedPresenter implements ChapterView, RecommendedView.RemoveCallback {

    private final RecommendedView view;
    private final ChapterPresenter model;
    /**
     * Set by onStart and cleared only by onStop, which pause calls when needed.
     */
    private boolean tutorialRunning;

    public RecommendedPresenter(RecommendedView view) {
        this.view = view;
        this.model = new ChapterPresenter();
    }

    public void load() {
        view.setLoading(true);
        // This presenter is the callback, and the spinner stays until one of the ChapterView
        // methods answers.
        model.loadData(this);
    }

    /** The tutorial is showing: the pages wait behind it. */
    public void onStart() {
        tutorialRunning = true;
    }

    public void onStop() {
        tutorialRunning = false;
        showState();
    }

    /** The tab was left: a running tutorial is closed. */
    public void pause() {
        if (tutorialRunning) onStop();
    }

    public int getCount() {
        return model.getChapterCount();
    }

    public RecommendedEntity getItem(int position) {
        return model.getChapter(position);
    }

    public RecommendedEntity getRecommendation(int position) {
        // Does the same lookup as getItem.
        return model.getChapter(position);
    }

    public void acceptRecommendation(RecommendedEntity entity) {
        if (entity == null) return;
        view.setLoading(true);
        // The spinner stays on until one of the ChapterView callbacks answers, such as showChapter
        // once the checkout is made.
        model.attachView(entity, this);
    }

    public void rejectRecommendation(RecommendedEntity entity) {
        if (entity == null) return;
        // The model is updated before showState, and the snackbar gets this presenter as its
        // RemoveCallback for undo.
        model.saveChapter(entity);
        showState();
        view.showRemoveCheckoutSnackbar(entity, this);
    }

    /** Undo of a rejection: the recommendation is active again. */
    @Override
    public void remove(RecommendedEntity entity) {
        // The flag is reset before the model call, so the entity goes back as active.
        entity.setDeleted(false);
        model.deleteChapter(entity);
        showState();
    }

    /** The checkout of a recommendation was made: it leaves the list. */
    @Override
    public void showChapter(RecommendedEntity entity) {
        view.setLoading(false);
        model.saveChapter(entity);
        view.showAcceptCheckoutMessage();
        showState();
    }

    /** Nothing was recommended and nothing is stored. */
    @Override
    public void refresh() {
        view.setLoading(false);
        view.showEmptyState();
    }

    @Override
    public void showMessage(String msg) {
        view.setLoading(false);
        // Without text the whole tab shows the error state; with text, a dialog shows over the
        // current state.
        if (msg == null || msg.isEmpty()) {
            view.showErrorState();
        } else {
            view.showErrorDialog(msg);
        }
    }

    /** Loading ended: the stored recommendations are shown. */
    @Override
    public void hide() {
        view.setLoading(false);
        showState();
    }

    private void showState() {
        if (model.hasChapters()) {
            view.showRecommendedList();
        } else {
            view.showEmptyState();
        }
    }
}
