/*
 * Declares the calls only; the loan button state arrives as a plain int whose values the presenter
 * chooses.
 */
package recordview;

/**
 * The secondary record view (issue dates of a magazine) that RecordDetailPresenter drives: the loan
 * button state, the loading view and a refresh once the availability of the selected issue is in.
 */
public interface PhysicalView {

    void dismissView();

    void refreshPhysicalView();

    void setButtonState(int loanButton);

    void hideLoading();
}
