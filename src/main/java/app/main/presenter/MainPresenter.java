/*
 * Routes intents delivered to the main screen: launcher starts, deep links, notifications and
 * in-app actions. It decides whether login, SSO terms acceptance or direct navigation comes next,
 * and the login, list and notify callbacks it implements drive the view afterwards. Shared flags
 * link the flows. sessionStarted guards initOnce. waitingForLogin marks an offline SSO start and
 * changes how login callbacks react. pendingCheck lets a later "check_screen_show" call
 * showNextScreen. lastAction holds the latest intent action, which onStart reads.
 */
package app.main.presenter;

import android.content.Intent;

import app.bookmark.Bookmark;

import app.core.http.CookieHelper;

import app.library.ListCallback;
import app.library.LibraryLoader;
import app.library.LoadCallback;

import app.login.LoginPresenter;

import app.model2.Product;

import app.notification.NotificationType;

import app.patron.PatronInfoRepository;

import app.patron2.PatronsResponse;

import app.patrons.PatronsResponseTutors;

import app.search.facets.SearchFacets;

import app.session.model.DeviceSession;

import app.upload.ErrorCallback;
import app.upload.ProfilePictureManager;
import app.upload.UploadCallback;

import app.util2.AppDirectories;
import app.util2.AppPreferences;

import download.DateParser;

import app.analytics2.AnalyticsTracker;

import es.velvitro.cra.R;

import app.analytics3.ScreenType;

import loader.ItemLoader;

import velvitro.changepass.ChangePassLauncher;

import velvitro.reader.base.view.App;
import velvitro.reader.logIn.model.LoginInteractImpl;
import velvitro.reader.loginredirect.LoginRedirector;
import velvitro.reader.main.view.MainView;

import logging.AppLogger;

import mainnotify.LoginView;
import mainnotify.MainNotifyListener;

import whatsnew.WhatsNewVisibilityChecker;

import app.di.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainPresenter implements LoginView, LoadCallback, ListCallback, MainNotifyListener {

  private final MainView mainView;
  private final LibraryLoader sessionManager;
  private final LoginInteractImpl loginInteractor;
  private final ItemLoader syncManager;
  private final DateParser libraryStore;
  private final PatronInfoRepository analyticsTracker;
  private final ProfilePictureManager pushRegistrar;
  /**
   * Read once from resources in the constructor; a launcher start with this set goes through
   * refreshList instead of the normal flow.
   */
  private final boolean forceLogin;
  private final boolean ssoLoginRequired;
  /**
   * Cleared by onResumeMain so initOnce runs again after a resume.
   */
  private boolean sessionStarted = false;
  /**
   * Set only when an SSO, non-guest start finds no internet; onRetry clears it.
   */
  private boolean waitingForLogin = false;
  private boolean pendingCheck;
  /**
   * Null until handleIntent or handleNewIntent sees an action, and onStart dereferences it, so one
   * of them must run first.
   */
  private String lastAction;

  public MainPresenter(MainView mainView) {
    this.mainView = mainView;
    sessionManager = new LibraryLoader();
    loginInteractor = new LoginInteractImpl();
    new LoginPresenter();
    syncManager = new ItemLoader();
    libraryStore = new DateParser();
    analyticsTracker = new PatronInfoRepository();
    pushRegistrar = new ProfilePictureManager();
    forceLogin =
        App.getAppContext().getResources().getBoolean(R.bool.forceLoginAtOpening);
    ssoLoginRequired =
        App.getAppContext().getResources().getBoolean(R.bool.needSSOLoginAtOpening);
  }

  // ============= Handle Intents =============

  public void handleActivityResult(int requestCode, int resultCode, Intent data) {

  }

  /**
   * The pattern picks the last run of digits, the one with no digit after it, so
   * ".../list/12/item/345" yields "345". "/list/" is tested before "collectionId". When the loader
   * is not ready, the id is stored as pending navigation instead of being opened.
   */
  private void openBookFromUrl(String url) {
    Pattern pattern = Pattern.compile("(\\d+)(?!.*\\d)");
    Matcher matcher = pattern.matcher(url);
    if (matcher.find()) {
      String resourceId = matcher.group();
      if (sessionManager.isReady()) {
        mainView.closeSearch();
        if (url.contains("/list/")) {
          mainView.showErrorMessage(resourceId);
        } else if (url.contains("collectionId")) {
          mainView.showAuthor(resourceId);
        } else {
          mainView.openSection(resourceId, ScreenType.EXTERNAL_REQUEST);
        }
      } else {
        AppPreferences.getInstance().setPendingNavigationResource(resourceId);
      }
    } else if (url.contains("//logout")) {
      // The logout check applies only when the URL has no digits at all.
      mainView.showTutorial();
    }
  }

  /**
   * Session setup and the bookmark flush happen before routing. An SSO user who has not accepted
   * terms has the link stored for later and is sent to the ChangePassLauncher flow instead.
   */
  private void handleLaunchIntent(Intent intent) {
    initOnce();
    refreshDownloadQueue();
    if (needsSsoLogin()) {
      if (intent.getDataString() != null) {
        AppPreferences.getInstance().setPendingDeeplinking(intent.getDataString());
      }
      new ChangePassLauncher(App.getCurrentActivity()).launch();
    } else if (intent.getDataString() != null) {
      openBookFromUrl(intent.getDataString());
    } else {
      proceedToHome(false);
      showLibraryOrHome();
    }
  }

  /**
   * A missing special token leads either to a list refresh or to a saved-credentials login with
   * this presenter as callback, depending on a resource flag; otherwise the flow continues as if
   * retrying.
   */
  private void checkLoginState() {
    if (AppPreferences.getInstance().isSpecialTokenMissing()) {
      if (App.getBooleanResource(R.bool.specialToken)) {
        mainView.refreshList();
      } else {
        loginInteractor.loginWithSavedCredentials(this);
      }
    } else {
      onRetry();
    }
  }

  /**
   * Stores the intent's data URI as the pending deep link, replayed later by reloadLastUrl.
   */
  private void handleDataIntent(Intent intent) {
    if (intent.getDataString() != null) {
      AppPreferences.getInstance().setPendingDeeplinking(intent.getDataString());
    }
  }

  private boolean needsSsoLogin() {
    // Boolean.FALSE.equals makes a null terms value count as not needing SSO login; only an
    // explicit false does.
    return AppPreferences.getInstance().getClientLibrary().isSSO()
        && Boolean.FALSE.equals(AppPreferences.getInstance().getPatronsResponse().getTermsAccepted());
  }

  /**
   * Returns false when the action was handled as a notification and true when callers should keep
   * processing. A reminder for a logged-in user falls through to true. Exact keys are checked
   * before the generic "notification" substring. An action that only contains that substring
   * tracks no event but still shows results and onboarding.
   */
  private boolean handleNotificationIntent(Intent intent) {
    if (intent.getAction() != null) {
      AnalyticsTracker tracker = (AnalyticsTracker)
          ServiceLocator.get(AnalyticsTracker.class);

      if (intent.getAction().equalsIgnoreCase(
          NotificationType.NOTIFICATION_UNLINKED.getKey())) {
        tracker.trackEvent("EVENT_NOTIFICATION_OPEN_TYPE4");
        mainView.hideBottomBar();
        return false;
      } else if (intent.getAction().equalsIgnoreCase(
          NotificationType.NOTIFICATION_DOWNLOAD_FILE.getKey())) {
        String extra = intent.getStringExtra("notification_extra");
        mainView.showSnackbar(extra);
        return false;
      } else if (intent.getAction().equalsIgnoreCase(
          NotificationType.NOTIFICATION_REMINDER.getKey())) {
        if (!mainView.isLoggedIn()) {
          mainView.showNoResults();
          showLibraryOrHome();
          return false;
        }
      } else if (intent.getAction().contains("notification")) {
        if (intent.getAction().equalsIgnoreCase(
            NotificationType.NOTIFICATION_HOLD.getKey())) {
          tracker.trackEvent("EVENT_NOTIFICATION_OPEN_TYPE1");
        } else if (intent.getAction().equalsIgnoreCase(
            NotificationType.NOTIFICATION_EXPIRED.getKey())) {
          tracker.trackEvent("EVENT_NOTIFICATION_OPEN_TYPE2");
        } else if (intent.getAction().equalsIgnoreCase(
            NotificationType.NOTIFICATION_NORMAL.getKey())) {
          tracker.trackEvent("EVENT_NOTIFICATION_OPEN_TYPE3");
        }
        mainView.showNoResults();
        mainView.showOnboarding();
        return false;
      }
    }
    return true;
  }

  /**
   * The text is ignored; the welcome screen is shown only while an offline SSO start is waiting.
   */
  private void handleLoginResult(String text) {
    if (waitingForLogin) {
      mainView.showWelcome();
    }
  }

  // ============= SESSION Methods =============

  public void openWelcome() {
    App.backupSettings();
    new LoginRedirector(App.getCurrentActivity()).redirectToLogin();
  }

  public void showIntroIfNeeded() {
    if (AppPreferences.getInstance().isIntroRequired()) {
      AnalyticsTracker tracker = (AnalyticsTracker)
          ServiceLocator.get(AnalyticsTracker.class);
      tracker.trackEvent("EVENT_INTROPAGE_SHOW");
      sessionManager.resetSession();
      mainView.reloadData();
    }
  }

  /**
   * Clearing to an empty string afterwards stops the link from being replayed; hasPendingAccount
   * treats empty as none.
   */
  public void reloadLastUrl() {
    openBookFromUrl(AppPreferences.getInstance().getPendingDeeplinking());
    AppPreferences.getInstance().setPendingDeeplinking("");
  }

  /**
   * Queries all bookmarks twice, once for pending additions and once for pending deletions. Each
   * non-empty batch is sent in a single call.
   */
  public void refreshDownloadQueue() {
    List<Bookmark> downloads = new ArrayList<>();
    for (Bookmark item : App.getDatabase().bookmarkDao().getAll()) {
      if (item.isPendingAdd()) downloads.add(item);
    }
    if (!downloads.isEmpty()) libraryStore.postBookmarks(downloads);

    List<Bookmark> deletions = new ArrayList<>();
    for (Bookmark item : App.getDatabase().bookmarkDao().getAll()) {
      if (item.isPendingDel()) deletions.add(item);
    }
    if (!deletions.isEmpty()) libraryStore.deleteBookmarks(deletions);
  }

  /**
   * Runs the login check and loader refresh only on the first call after sessionStarted is
   * cleared.
   */
  public void initOnce() {
    if (!sessionStarted) {
      sessionStarted = true;
      checkLoginState();
      sessionManager.refresh();
    }
  }

  /**
   * The what's-new check takes the view's font scale. If nothing is shown, pendingCheck is set so
   * a later "check_screen_show" intent can run showNextScreen.
   */
  public void proceedToHome(boolean forward) {
    WhatsNewVisibilityChecker checker = (WhatsNewVisibilityChecker)
        ServiceLocator.get(WhatsNewVisibilityChecker.class);
    if (checker.shouldShow(mainView.getFontScale())) {
      mainView.showHistory();
    } else {
      if (forward) showNextScreen();
      pendingCheck = true;
    }
  }

  @Override
  public void onList(List<PatronsResponseTutors> data) {
    // The stored patron response is marked as having tutors and written back before the categories
    // are shown.
    PatronsResponse response = AppPreferences.getInstance().getPatronsResponse();
    response.setTutorsFilled(Boolean.TRUE);
    AppPreferences.getInstance().setPatronsResponse(response);
    mainView.showCategories(data);
  }

  @Override
  public void onLoginRequired() {
    // While waiting for an offline SSO login, the welcome screen is shown instead of refreshing
    // the list.
    if (waitingForLogin) {
      mainView.showWelcome();
    } else {
      mainView.refreshList();
    }
  }

  // ============= NOTIFYVIEW Methods =============

  @Override
  public void onStart() {
    // Skipped after a language change, since that path already routes the screen in handleIntent.
    if (!lastAction.equalsIgnoreCase("action_settings_language")) {
      if (!needsSsoLogin()) {
        proceedToHome(true);
      } else {
        new ChangePassLauncher(App.getCurrentActivity()).launch();
      }
    }
  }

  @Override
  public void onRetry() {
    // The loader is reloaded with the current language code; a null code becomes "" in
    // updateToken.
    updateToken(AppPreferences.getInstance().getLanguageCode());
    loginInteractor.resetOfflineMode();
    // The menu refresh depends on waitingForLogin, so it must be read before the flag is cleared
    // below.
    if (!waitingForLogin) mainView.refreshMenu();
    mainView.showSettings();
    waitingForLogin = false;
    mainView.setLoadingVisible(false);
  }

  @Override
  public void onDone() {
    AppPreferences.getInstance().getPatronsResponse();
    // The list is fetched only when the search filters match, with this presenter as callback; the
    // no-connection view is shown in either case.
    if (new SearchFacets().isFilterMatched()) {
      sessionManager.fetchList(this);
    }
    mainView.showNoConnection();
  }

  @Override
  public void onAccountSelected(String account) {
    loginInteractor.loginWithToken(
        AppPreferences.getInstance().getClientLibrary(),
        AppPreferences.getInstance().getProfile(),
        account, this);
  }

  public void showNextScreen() {
    // With search filters, the configured interests are copied into preferences and a badge of 1
    // is shown; otherwise the intro check runs.
    if (AppPreferences.getInstance().hasSearchFilters()) {
      AppPreferences.getInstance()
          .setUserInterests(AppPreferences.getInstance().getConfigurationResponse().getUserInterests());
      mainView.showBadge(1);
    } else {
      showIntroIfNeeded();
    }
  }

  public void showLibraryOrHome() {
    // Progress is shown only when there are tasks and no pending navigation resource; otherwise
    // the search is closed.
    if (!libraryStore.getTasks().isEmpty()
        && AppPreferences.getInstance().getPendingNavigationResource().isEmpty()) {
      mainView.showProgress();
    } else {
      mainView.closeSearch();
    }
  }

  // ============= ACTIVITY LIFECYCLE =============

  public void handleIntent(Intent content) {
    // Intents that are null or have no action are ignored. lastAction is recorded before any
    // routing so onStart can see it.
    if (content != null && content.getAction() != null) {
      lastAction = content.getAction();
      AppLogger.log("New MainNotifyIntent", lastAction);

      if (handleNotificationIntent(content)) {
        if (lastAction.equalsIgnoreCase("action_user_logged")) {
          mainView.showNoResults();
          // After a login, a stored deep link takes priority over the library or home choice;
          // onRetry runs in both cases.
          if (hasPendingAccount()) {
            reloadLastUrl();
          } else {
            showLibraryOrHome();
          }
          onRetry();
        } else if (lastAction.equalsIgnoreCase("action_load_view_by_menu_id")) {
          mainView.showNoResults();
          // The menu id defaults to -1 when the extra is missing.
          int menuId = content.getIntExtra("bundle_menu_item_id", -1);
          mainView.showTabAt(menuId);
        } else if (lastAction.equalsIgnoreCase("action_settings_language")) {
          mainView.showNoResults();
          showLibraryOrHome();
          mainView.showSubtitle(AppPreferences.getInstance().getLanguageCode());
        } else if (lastAction.equalsIgnoreCase("android.intent.action.MAIN")
            || lastAction.equalsIgnoreCase("android.intent.action.VIEW")
            || lastAction.equalsIgnoreCase("org.chromium.arc.intent.action.VIEW")) {
          // A launcher start with forceLogin only refreshes the list and stores the deep link,
          // then returns before the SSO checks.
          if (content.getCategories() != null
              && content.getCategories().contains("android.intent.category.LAUNCHER")
              && forceLogin) {
            mainView.refreshList();
            handleDataIntent(content);
            return;
          }
          mainView.showNoResults();
          // SSO, non-guest users go through the connectivity check. Offline, the presenter waits
          // for login with the loading indicator on. Online, ssoLoginRequired decides between
          // storing the link and the full launch flow.
          if (loginInteractor.isSsoLogin() && !AppPreferences.getInstance().isGuestLogin()) {
            if (CookieHelper.hasInternet()) {
              if (ssoLoginRequired) {
                mainView.refreshList();
                handleDataIntent(content);
              } else {
                handleLaunchIntent(content);
              }
            } else {
              mainView.showProgress();
              waitingForLogin = true;
              mainView.setLoadingVisible(true);
            }
          } else {
            handleLaunchIntent(content);
          }
        }
      }
    }
  }

  public void handleNewIntent(Intent content) {
    // Notification actions are handled first. A null action passes through
    // handleNotificationIntent as true and is then skipped by the check below.
    if (handleNotificationIntent(content)) {
      if (content.getAction() != null) {
        lastAction = content.getAction();
        AppLogger.log("New MainNotifyNewIntent", lastAction);

        if (lastAction.equalsIgnoreCase("velvitro.reader.libraryInformationBook.view.action")) {
          if (content.getExtras() != null
              && content.getExtras().containsKey("bundler_record_id")) {
            mainView.showPublisher(content.getExtras().getString("bundler_record_id", ""));
          }
        } else if (lastAction.equalsIgnoreCase("action_load_view_by_menu_id")) {
          int menuId = content.getIntExtra("bundle_menu_item_id", -1);
          mainView.showTabAt(menuId);
          if (content.getBooleanExtra("bundle_refresh_library", false)) {
            mainView.hideKeyboard();
          }
        } else if (lastAction.equalsIgnoreCase("action_request_download_record")) {
          Product record = content.getParcelableExtra("bundler_record");
          boolean isEpub = content.getBooleanExtra("bundle_record_is_epub", false);
          // Direct-download records open the detail view. Previewable ones open detail for EPUB
          // and preview otherwise. Records that are neither are left unshown.
          if (record.getNormalizedTypeInfo().isDirectDownload()) {
            mainView.showRecordDetail(record);
          } else if (record.getNormalizedTypeInfo().isPreviewable()) {
            if (isEpub) {
              mainView.showRecordDetail(record);
            } else {
              mainView.showRecordPreview(record);
            }
          }
        } else if (lastAction.equalsIgnoreCase("action_user_logout")) {
          mainView.showLoggedOut(
              content.getStringExtra("deactivate_user_intent_message"));
        } else if (lastAction.equalsIgnoreCase("action_user_error_token")) {
          mainView.showTitle(
              content.getStringExtra("deactivate_user_intent_message"));
        } else if (lastAction.equalsIgnoreCase("android.intent.action.MAIN")
            || lastAction.equalsIgnoreCase("android.intent.action.VIEW")
            || lastAction.equalsIgnoreCase("org.chromium.arc.intent.action.VIEW")) {
          if (content.getDataString() != null) {
            openBookFromUrl(content.getDataString());
          }
        } else if (lastAction.equalsIgnoreCase("action_return_background")) {
          if (sessionManager.isReady()) {
            // Device registration is checked only when the loader is ready; the SUBJECT extra
            // defaults to true.
            loginInteractor.checkDeviceRegistration(this,
                content.getBooleanExtra("android.intent.extra.SUBJECT", true));
          }
          mainView.showEmptyView();
        } else if (lastAction.equalsIgnoreCase("show_msg")) {
          mainView.showSuccessMessage(content.getStringExtra("show_user_internt_message"));
        } else if (lastAction.equalsIgnoreCase("check_screen_show")) {
          // Continues the flow that proceedToHome left pending.
          if (pendingCheck) showNextScreen();
          mainView.scrollToTop();
        }
      }
    }
  }

  @Override
  public void onLoginSuccess(String text) {
    handleLoginResult(text);
  }

  @Override
  public void onEmpty() {
  }

  @Override
  public void onLoginFailed() {
    mainView.hideBottomBar();
  }

  @Override
  public void onSyncCompleted(List<DeviceSession> highlights) {
    mainView.showHighlights(highlights);
  }

  @Override
  public void onSyncStarted() {
    mainView.showSearchBar();
  }

  @Override
  public void onError(String errorCode, String errorMessage) {
    handleLoginResult(errorCode);
  }

  @Override
  public void onNotice(String message) {
  }

  /**
   * When the loader is ready, the guard is cleared so initOnce repeats the login check and
   * refresh; patron settings are updated on every resume.
   */
  public void onResumeMain() {
    if (sessionManager.isReady()) {
      sessionStarted = false;
      initOnce();
    }
    analyticsTracker.updatePatronSettings();
  }

  public void updateToken(String valueString) {
    sessionManager.loadBook(valueString == null ? "" : valueString, this);
  }

  public void requestPermissions() {
    // Uploads the self photo file; only the error callback is handled, and it goes back.
    pushRegistrar.uploadPicture(AppDirectories.selfPhotoFile(),
        new ErrorCallback() {
          @Override
          public void onError(String e) {
            mainView.goBack();
          }
        });
  }

  public void checkAvailability() {
    // Deletes the picture, and the view goes back whether the delete succeeds or fails.
    pushRegistrar.deletePicture(new UploadCallback() {

      @Override
      public void onSuccess() {
        mainView.goBack();
      }

      @Override
      public void onError(String e) {
        mainView.goBack();
      }
    });
  }

  /**
   * True while a deep link is stored, which is the test handleIntent uses after a login.
   */
  public boolean hasPendingAccount() {
    return !AppPreferences.getInstance().getPendingDeeplinking().isEmpty();
  }
}
