/*
 * Screen fragment listing recommendations. onCreateView binds the views, sets the title, creates a
 * RecommendedPresenter with this fragment as its view, and wires the pages and tutorial views,
 * keeping the tutorial hidden at first. onViewCreated then asks the presenter to load. The
 * presenter drives the screen through the RecommendedView methods, each of which posts its
 * visibility or text changes onto the affected views. The tutorial reports start and stop back
 * through PresenterCallbacks, which forward to the presenter, and the host activity supplies
 * MainView for toolbar and progress control.
 */
package velvitro.reader.recommended.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.model.RecommendedEntity;
import app.reader4.BaseFragment;
import app.ui.StyledAlertDialogBuilder;

import presenter.RecommendedPresenter;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import es.velvitro.cra.R;

import velvitro.reader.main.view.MainView;
import velvitro.reader.recommended.view.recommendedPages.RecommendedPagesView;
import velvitro.reader.recommended.view.tutorial.RecommendedTutorialView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class RecommendedFragment extends BaseFragment implements RecommendedView, RecommendedView.PresenterCallbacks {

    @BindString(R.string.RECOMMENDATIONS)
    String mTitle;
    @BindView(R.id.recommended_empty_view_text)
    TextView recommendedEmptyViewText;
    @BindView(R.id.recommended_tutorial_view)
    RecommendedTutorialView recommendedTutorialView;
    @BindView(R.id.recommended_empty_list)
    View emptyListView;
    @BindView(R.id.recommended_pages_view)
    RecommendedPagesView recommendedPagesView;
    @BindView(R.id.loading_view)
    NotTouchableLoadingView onLoadingView;
    private MainView mainView;
    private RecommendedPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recommended, container, false);
        ButterKnife.bind(this, rootView);

        // mTitle is only filled by ButterKnife.bind, so this must follow the bind call.
        setTitleAndShow(mTitle);

        // A new presenter is created each time the view is created, and it must exist before the
        // pages view receives it and before onViewCreated calls load.
        presenter = new RecommendedPresenter(this);

        recommendedPagesView.setRecommendedPresenter(presenter);
        recommendedPagesView.setupPager(getContext(), getChildFragmentManager());
        recommendedTutorialView.setRecommendedTutorialInterface(this);
        recommendedTutorialView.setupTutorial(getContext(), getChildFragmentManager());
        // Stays hidden until the presenter calls setTutorialVisible(true).
        recommendedTutorialView.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);

        if (isVisibleToUser) {
            presenter.pause();
            mainView.setToolbarVisible(true);
        } else
            mainView.setToolbarVisible(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.load();
    }

    @Override
    public void showRecommendedList() {
        emptyListView.post(this::hideEmptyList);
        recommendedPagesView.post(this::showRecommendedPages);
    }

    @Override
    public void showErrorState() {
        recommendedEmptyViewText.post(this::showNotAvailableText);
        emptyListView.post(this::showEmptyListNotAvailable);
        recommendedPagesView.post(this::hidePagesOnEmpty);
    }

    @Override
    public void showEmptyState() {
        // Posted like the other views, so the text is set on the UI thread.
        recommendedEmptyViewText.post(() -> recommendedEmptyViewText.setText(R.string.STRING_RECOMMENDED_EMPTY_LIST));
        emptyListView.post(this::showEmptyList);
        recommendedPagesView.post(this::hidePagesView);
    }

    @Override
    public void showRemoveCheckoutSnackbar(RecommendedEntity entity, RemoveCallback callback) {
        Snackbar.make(requireView(), R.string.STRING_RECOMMENDED_MESSAGE_REMOVE_CHECKOUT, Snackbar.LENGTH_LONG)
                .setAction(R.string.STRING_UNDO, view -> {
                   if(callback!= null){
                       callback.remove(entity);
                   }
                }).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainView) {
            mainView = (MainView) context;
        }
    }

    @Override
    public void showErrorDialog(String s) {
        new StyledAlertDialogBuilder(getContext())
                .setTitle(getString(R.string.ALERT_TITLE_ERROR))
                .setMessage(s)
                .setCancelable(false)
                .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, RecommendedFragment::dismissDialog)
                .show();
    }

    /**
     * @return A new instance of fragment RecommendedFragment.
     */
    public static RecommendedFragment newInstance() {
        RecommendedFragment fragment = new RecommendedFragment();

        return fragment;
    }

    private void hideEmptyList() {
        emptyListView.setVisibility(View.GONE);
    }

    private void showRecommendedPages() {
        // Refreshed before it is made visible, so the pager has current content when it appears.
        recommendedPagesView.refresh();
        recommendedPagesView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTutorialVisible(boolean visible) {
        recommendedTutorialView.post(()->updateTutorialVisibility(visible));
    }

    @Override
    public void showAcceptCheckoutMessage() {
        Snackbar.make(requireView(), R.string.STRING_RECOMMENDED_MESSAGE_ACCEPT_CHECKOUT, Snackbar.LENGTH_LONG)
                .setAction(R.string.BOOKSHELF_SECTION_TITLE, this::onAcceptClick).show();
    }

    @Override
    public void setLoading(boolean isLoading) {
        onLoadingView.post(()->setLoadingVisible(isLoading));
    }

    /**
     * True shows the loading view, false hides it.
     */
    private void setLoadingVisible(boolean isLoading) {
        onLoadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    private void updateTutorialVisibility(boolean visible) {
        // True shows the tutorial, false hides it.
        recommendedTutorialView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onAcceptClick(View view) {
        mainView.showProgress();
    }

    private void showEmptyList() {
        emptyListView.setVisibility(View.VISIBLE);
    }

    private void hidePagesView() {
        recommendedPagesView.setVisibility(View.GONE);
    }

    /**
     * Static, so it fits DialogInterface.OnClickListener as a method reference without keeping the
     * fragment.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void showNotAvailableText() {
        recommendedEmptyViewText.setText(R.string.STRING_RECOMMENDED_NOT_AVAILABLE_LIST);
    }

    private void showEmptyListNotAvailable() {
        emptyListView.setVisibility(View.VISIBLE);
    }

    private void hidePagesOnEmpty() {
        recommendedPagesView.setVisibility(View.GONE);
    }

    @Override
    public void onTutorialStart() {
        presenter.onStart();
    }

    @Override
    public void onTutorialStop() {
        presenter.onStop();
    }
}
