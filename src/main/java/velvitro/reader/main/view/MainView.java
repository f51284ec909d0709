/*
 * Declares the operations that a MainActivity-style screen offers to the code driving it: showing
 * sections, records, media, search and error or status messages, controlling toolbar, tabs, badge
 * and loading indicators, and answering queries such as the font scale, login state and
 * permission. MainViewListener is a separate callback pair for picking or dismissing a type. The
 * interface holds no state and sets no call order; each implementation decides what each method
 * does.
 */
package velvitro.reader.main.view;

import app.review.RecordItem;

import app.model2.Product;

import app.loan.AudiobookItem;

import app.analytics3.ScreenType;

import java.util.List;

import app.session.model.DeviceSession;

import app.patrons.PatronsResponseTutors;

public interface MainView {

    /**
     * Callback pair: onSelected reports the chosen type string, onDismissed reports that no choice
     * was made.
     */
    interface MainViewListener {
        void onSelected(String type);
        void onDismissed();
    }

    void showMediaPlayer(final RecordItem recordItem, final ScreenType screenType);

    void showProgress();

    void showNoResults();

    void showBook(final follow.FollowedAuthor book);

    void goBack();

    void showSignIn();

    void showErrorMessage(final String error);

    void showSuccessMessage(final String successMessage);

    void openBook(final follow.FollowedAuthor book);

    void openSection(final String type, final ScreenType screenType);

    void showRecordPreview(final Product record);

    /**
     * Returns the current font scale as a float, for callers that size content.
     */
    float getFontScale();

    void showFilter(final AudiobookItem value1);

    void hideKeyboard();

    /**
     * One switch for the loading indicator, next to showProgress, which takes no argument.
     */
    void setLoadingVisible(boolean status);
    void showHome();

    void showPictureOptions();

    void showTitle(String title);

    void showSubtitle(String subtitle);

    void setSelectedTab(int selectedTab);

    void refreshList();

    void showNoConnection();

    void showCategories(List<PatronsResponseTutors> listCategory);

    void closeSearch();

    boolean hasPermission();

    void setToolbarVisible(boolean visible);

    void showSettings();

    void showSnackbar(String message);

    void showDialog(String message);

    void showRecordDetail(Product product);

    void showSearchBar();

    void showLoadingMore();

    void showEmptyView();

    void showAuthor(String token);

    void showLoggedOut(String message);

    /**
     * Takes a boxed Boolean, so an implementation may receive null as well as true or false.
     */
    void setRefreshing(Boolean status);

    void hideBottomBar();

    void refreshMenu();

    boolean isLoggedIn();

    void clearBackStack();

    /**
     * Receives the notification count to show on the badge.
     */
    void showBadge(int numberNotifications);

    void scrollToTop();

    void reloadData();

    void openSearchWithQuery(String text, String keyQueryById);

    void showHighlights(List<DeviceSession> list);

    void showPublisher(String token);

    void showFavorites();

    void showHistory();

    /**
     * Takes a zero-based position or an index as the implementation defines it; setSelectedTab
     * also takes an int index.
     */
    void showTabAt(int position);

    void showWelcome();

    void showWarning(String cannotReach);

    void showOnboarding();

    void showTutorial();
}
