/*
 * Hosts the suggest-purchase search screen: the search fragment is declared in the layout and
 * looked up once in onCreate. On tablets a right-edge drawer holds the filter panel; it is locked
 * closed so it opens only through toggleFilterDrawer. Back presses, menu clicks and voice-search
 * results go first to the drawer and the search fragment, and only reach the base activity when
 * they do not handle them. Of the many MainView callbacks, only setToolbarVisible and
 * hasPermission do any work; isLoggedIn and getFontScale return fixed values, and the rest are
 * empty.
 */
package velvitro.reader.suggestPurchase.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.reader.panel.BaseActivity;

import app.loan.AudiobookItem;

import butterknife.BindString;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import follow.FollowedAuthor;

import java.util.List;

import app.model2.Product;

import velvitro.reader.main.view.MainView;

import app.patrons.PatronsResponseTutors;

import app.review.RecordItem;

import app.analytics3.ScreenType;

import app.session.model.DeviceSession;

import util.AppUtils;

public class AddSuggestPurchaseActivity extends BaseActivity implements MainView {

    /**
     * Assigned only on tablets and stays null on phones. onOptionsItemSelected checks for null,
     * but toggleFilterDrawer and hasPermission use it directly, so those two need the tablet
     * layout.
     */
    private DrawerLayout drawerLayout;
    /**
     * Filled from the string resource by the binding when ButterKnife.bind runs in onCreate. It
     * becomes the screen title whenever the filter drawer opens or the filter menu item is picked.
     */
    @BindString(R.string.STRING_SEARCH_FILTERS_TITLE)
    String mFilterTitle;

    /**
     * Used without a null check in onBackPressed and onActivityResult, so those rely on the layout
     * always containing the fragment.
     */
    private AddSuggestPurchaseViewFragment searchFragment;

    @Override
    public void onBackPressed() {
        // A true result means the fragment used the press itself (leaving a facet's value list, or
        // clearing filters on a phone), so the activity does not close.
        if (searchFragment.supports()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_suggest_search);
        // Must come after setContentView; it also fills mFilterTitle.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (AppUtils.isTablet()) {
            drawerLayout = findViewById(R.id.drawerLayout);
            // While locked closed the user cannot swipe the drawer open; openDrawer and
            // closeDrawer calls from code still work.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    setTitle(mFilterTitle);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                    // Closing the drawer by any route also hides the search fragment's secondary
                    // view, keeping the two in step.
                    searchFragment.setSecondaryVisible(false);
                }
            });
        }

        // The listener above reads searchFragment only when the drawer moves, which happens after
        // this assignment.
        searchFragment = (AddSuggestPurchaseViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_add_suggest_purchase_search);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While the drawer is open, any menu item only closes it and is consumed, so the base
        // class never sees that click.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.END)) {
            searchFragment.setSecondaryVisible(false);
            drawerLayout.closeDrawer(GravityCompat.END);
            return true;
        }

        // The filter item only changes the title; any other item hides the secondary view. Both
        // then fall through to the base handling.
        if (item.getItemId() == R.id.action_add_suggest_purchase_filter) {
            setTitle(mFilterTitle);
        } else if (searchFragment != null) {
            searchFragment.setSecondaryVisible(false);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The filter fragment is placed in filterContainer only the first time it is passed. The
     * commit is asynchronous, so the drawer may open before the fragment is attached.
     */
    public void toggleFilterDrawer(AddSuggestPurchaseFilterViewFragment filterFragment) {
        if (!filterFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.filterContainer, filterFragment)
                    .commit();
        }

        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    @Override
    public boolean hasPermission() {
        // Called by the filter panel's close button. It returns true only when an open drawer was
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
            return true;
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the voice search request
        if (requestCode == 8) {
            // Null data, including some cancellations, is ignored. With RESULT_OK and an empty
            // result list, the query becomes "". Any other result code clears the search.
            if (data != null) {
                List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (resultCode == RESULT_OK) {
                    searchFragment.setSearchQuery(results.size() > 0 ? results.get(0) : "");
                } else {
                    searchFragment.onSearchCleared();
                }
            }
        } else {
            // Requests with other codes go to the base class, so results for fragments still reach
            // them.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * This and the other empty MainView callbacks below do nothing on this screen.
     */
    @Override
    public void showTabAt(int position) {

    }

    @Override
    public void setToolbarVisible(boolean visible) {
        if (getSupportActionBar() != null) {
            // A visible toolbar gets elevation 0 and a hidden one gets 8, for example
            // setToolbarVisible(false) gives 8.0F.
            getSupportActionBar().setElevation(visible ? 0.0F : 8.0F);
        }
    }

    @Override
    public void showTutorial() {

    }

    @Override
    public void refreshMenu() {

    }

    @Override
    public boolean isLoggedIn() {
        // Always false here, whatever the session holds.
        return false;
    }

    @Override
    public void showSearchBar() {

    }

    @Override
    public void setSelectedTab(int page) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showSubtitle(String subtitle) {

    }

    @Override
    public void showCategories(List<PatronsResponseTutors> it) {

    }

    @Override
    public void showAuthor(String author) {

    }

    @Override
    public void showPublisher(String publisher) {

    }

    @Override
    public void showNoConnection() {

    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void showHome() {

    }

    @Override
    public void showFavorites() {

    }

    @Override
    public void showHistory() {

    }

    @Override
    public void showHighlights(List<DeviceSession> highlights) {

    }

    @Override
    public void showPictureOptions() {

    }

    @Override
    public void showFilter(AudiobookItem book) {

    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void refreshList() {

    }

    @Override
    public void showSignIn() {

    }

    @Override
    public void showMediaPlayer(RecordItem audioBook, ScreenType type) {

    }

    @Override
    public void showLoggedOut(String message) {

    }

    @Override
    public void openSection(String bookId, ScreenType type) {

    }

    @Override
    public void showSettings() {

    }

    @Override
    public void clearBackStack() {

    }

    @Override
    public void openSearchWithQuery(String searchType, String text) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showLoadingMore() {

    }

    @Override
    public void hideBottomBar() {

    }

    @Override
    public void reloadData() {

    }

    @Override
    public void setLoadingVisible(boolean visible) {

    }

    @Override
    public void closeSearch() {

    }

    @Override
    public void setRefreshing(Boolean refreshing) {

    }

    @Override
    public void showSnackbar(String msg) {

    }

    @Override
    public void showDialog(String msg) {

    }

    @Override
    public void showSuccessMessage(String message) {

    }

    @Override
    public void showErrorMessage(String errorMessage) {

    }

    @Override
    public void showWelcome() {

    }

    @Override
    public void showWarning(String msg) {

    }

    @Override
    public void showNoResults() {

    }

    @Override
    public void showOnboarding() {

    }

    @Override
    public void showAlertDialog(int title, int msg, int ok, DialogInterface.OnClickListener onOkListener) {

    }

    @Override
    public void showRecordDetail(Product product) {

    }

    @Override
    public void showRecordPreview(Product product) {

    }

    @Override
    public void showBook(FollowedAuthor book) {

    }

    @Override
    public void openBook(FollowedAuthor book) {

    }

    @Override
    public float getFontScale() {
        // Returns 0 instead of a measured scale.
        return 0;
    }

    @Override
    public void showBadge(int number) {
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void goBack() {

    }
}
