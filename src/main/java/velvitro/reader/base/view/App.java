/*
 * Keeps process-wide state in static fields: the application context, the tracked reader activity,
 * screen size, language and app flags. onCreate runs start-up: Play Services, Firebase, logging,
 * features chosen by boolean resources and the stored configuration, dependency modules and night
 * mode. It then registers this object for activity callbacks, connectivity changes and process
 * lifecycle events. Those callbacks update the tracked activity and flags. The static resource and
 * screen helpers read them, preferring the tracked activity and falling back to the application
 * context.
 */
package velvitro.reader.base.view;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.StrictMode;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import es.velvitro.cra.R;

import app.util2.AppDirectories;
import app.util2.AppPreferences;
import util.AppUtils;
import app.util2.DateFormats;
import app.util2.RateThisAppHelper;
import app.util2.UserDataSync;

import app.intents.ReturnToBackgroundIntent;
import app.reader4.ReaderActivityListener;
import app.reader4.ReaderLifecycleCallbacks;
import app.core.http.ConnectivityListener;
import app.core.http.ConnectivityMonitor;
import app.di.AppModules;
import app.reader.panel.BaseActivity;
import logging.AppLogger;
import startup.LibraryInitializer;
import support.ZendeskConfig;
import trees.LogTree;

import java.text.SimpleDateFormat;
import java.util.Locale;

import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.logIn.view.LoginActivity;
import velvitro.reader.main.model.network.response.AppConfig;
import velvitro.reader.main.model.network.response.LibraryConfig;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader_kotlin.ui.splash.views.SplashActivity;

import timber.log.Timber;

import zendesk.chat.Chat;

/**
 * Application class; listens to connectivity changes and keeps track of the current activity.
 */
public class App extends Application implements ConnectivityListener, ReaderActivityListener, LifecycleObserver {

    /**
     * Static, so the helpers below share these values without an App instance; screenWidth and
     * screenHeight are written by both updateScreenSize and updateDisplaySize, and the later call
     * wins.
     */
    private static AudioManager audioManager;
    private static Context appContext;
    private static int screenWidth;
    private static int screenHeight;
    private static boolean mainResumed = false;
    private static boolean visibleActivity = false;
    /**
     * Set only by onReaderAttached; while it is null, the resource helpers fall back to the
     * application context and updateDisplaySize does nothing.
     */
    private static BaseActivity currentActivity;
    private static boolean active = false;
    private final boolean initialized = true;
    public static String language;
    /**
     * Set when connectivity is lost and cleared by the next onConnected, so onPrepareExtras runs
     * once per reconnection.
     */
    private boolean inBackground = false;

    public static void setScreenBrightness(int brightness) {
        // Requires a tracked activity; with none, getCurrentActivity() returns null and this line
        // throws.
        WindowManager.LayoutParams layoutParams = getCurrentActivity().getWindow().getAttributes();
        // The cast comes before the division, so a 0 to 100 value becomes a fraction: 50 gives
        // 0.5f, 100 gives 1.0f.
        layoutParams.screenBrightness = (float) brightness / 100;
        getCurrentActivity().getWindow().setAttributes(layoutParams);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load;
        // the base context is kept so getAppContext works until onCreate replaces it.
        MultiDex.install(this);
        appContext = base;
    }

    /**
     * Method that it's called every time that the app changes of language
     * or the configuration is changed
     *
     * @param configuration the new configuration of the app
     */
    private void updateScreenSize(Configuration configuration) {
        // Configuration sizes are in dp; they are converted to pixels and truncated to int, so
        // both size writers store pixels.
        screenWidth = (int) AppUtils.dpToPx(configuration.screenWidthDp);
        screenHeight = (int) AppUtils.dpToPx(configuration.screenHeightDp);
    }

    /**
     * This method save data into the preferences before the app is cleaned
     */
    public static void backupSettings() {
        // All ten values must be read before clearData, which clears every preference; they are
        // written back right after it.
        String libraryId = AppPreferences.getInstance().getPartnerLibraryId();
        String firebaseToken = AppPreferences.getInstance().getFirebaseToken();
        String profileUrl = AppPreferences.getInstance().getProfileUrl();
        ClientLibrary clientLibrary = AppPreferences.getInstance().getClientLibrary();
        LibraryConfig libraryConfig = AppPreferences.getInstance().getParamsResponse();
        AppConfig appConfig = AppPreferences.getInstance().getConfigurationResponse();
        String libraryName = AppPreferences.getInstance().getOtkToken();
        Float lastStableVersion = AppPreferences.getInstance().getLastVersionWhatsNew();
        int typeItem = AppPreferences.getInstance().getDownloadType();
        long expirationTime = AppPreferences.getInstance().getOtkExpiry();

        clearData();

        AppPreferences.getInstance().setDownloadType(typeItem);
        AppPreferences.getInstance().setConfigurationResponse(appConfig);
        AppPreferences.getInstance().setPartnerLibraryId(libraryId);
        AppPreferences.getInstance().setClientLibrary(clientLibrary);
        AppPreferences.getInstance().setParamsResponse(libraryConfig);
        AppPreferences.getInstance().setFirebaseToken(firebaseToken);
        AppPreferences.getInstance().setProfileUrl(profileUrl);
        AppPreferences.getInstance().setLastVersionWhatsNew(lastStableVersion);
        AppPreferences.getInstance().saveOtkToken(libraryName);
        AppPreferences.getInstance().setOtkExpiry(expirationTime);
    }

    /**
     * Method created to cancel notifications from the NotificationManager
     */
    public static void cancelNotifications() {
        NotificationManager notificationManager = (NotificationManager) getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.cancelAll();
    }

    /**
     * Method used to clear data from the storage, preferences, database and
     * create again the directories structures
     */
    private static void clearData() {
        // Preferences are cleared first, then database tables and directories, which are recreated
        // empty; the first-time flag is set last so clearAll cannot erase it.
        AppPreferences.getInstance().clearAll();
        App.getDatabase().clearAllTables();
        App.clearCache();
        AppDirectories.createDirectories();
        AppPreferences.getInstance().markNotFirstTime();


    }

    /**
     * @return AudioManager
     */
    public static AudioManager getAudioManager() {
        // Looked up from the system once, then reused from the static field.
        if (audioManager == null) {
            audioManager = (AudioManager) getAppContext().getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    /**
     * @param name    name of the resource
     * @param defType type of the resource
     * @return identifier of the resource to search
     */
    public static int getResourceId(String name, String defType) {
        // getIdentifier returns 0 when no resource matches the name and type.
        if (App.getCurrentActivity() != null) {
            return App.getCurrentActivity().getResources().getIdentifier(name, defType, App.getCurrentActivity().getPackageName());
        } else {
            return App.getAppContext().getResources().getIdentifier(name, defType, App.getAppContext().getPackageName());
        }
    }

    /**
     * Asks to the current active activity the screen size
     */
    private static void updateDisplaySize() {
        Activity activity = currentActivity;
        if (activity != null) {
            // Reads the pixel size of the activity's default display; with no tracked activity,
            // the previous sizes stay.
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
        }
    }

    /**
     * Installs the Google Play Services security provider if needed.
     */
    private void checkPlayServices() {
        try {
            // Runs before onCreate sets appContext to this, so the base context from
            // attachBaseContext is used; a repairable failure also shows the Play Services error
            // notification.
            ProviderInstaller.installIfNeeded(getAppContext());
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
            GoogleApiAvailability.getInstance().showErrorNotification(getAppContext(), e.getConnectionStatusCode());
        }
    }

    /**
     * Listener to check the internet connectivity.
     * This is managed from the {@link ConnectivityMonitor}.
     */
    @Override
    public void onDisconnected() {
        AppLogger.setConnected(false);
        // Records the loss so the next onConnected calls onPrepareExtras; onPrepareContent lets
        // the tracked activity react now.
        inBackground = true;
        if (currentActivity != null)
            currentActivity.onPrepareContent();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void appInPauseState() {
    }

    /**
     * Receives ON_START for the whole process through ProcessLifecycleOwner, registered at the end
     * of onCreate.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void appInResumeState() {

        // With MainActivity tracked, ReturnToBackgroundIntent is launched; any other activity
        // except login and splash sets mainResumed. With no tracked activity every instanceof
        // check is false, so mainResumed is set too.
        if (getCurrentActivity() instanceof MainActivity) {
            new ReturnToBackgroundIntent().launch();
        }
        else if (!(getCurrentActivity() instanceof LoginActivity) && !(getCurrentActivity() instanceof SplashActivity)) {
            mainResumed = true;
        }
    }

    /**
     * Listener called by the ReaderLifecycleCallbacks class
     */
    @Override
    public void onReaderAttached(BaseActivity readerActivity) {
        currentActivity = readerActivity;
        // Refreshed at once so the screen helpers match the newly attached activity.
        updateDisplaySize();
    }

    /**
     * Listener to check the internet connectivity.
     * This is managed from the {@link ConnectivityMonitor}.
     */
    @Override
    public void onConnected(int networkType) {
        AppLogger.setConnected(true);
        // Only a connection after onDisconnected acts; the flag is reset first, so repeated calls
        // do nothing more.
        if (inBackground) {
            inBackground = false;
            if (currentActivity != null)
                currentActivity.onPrepareExtras();
        }
    }

    public RenderersFactory createHelper(boolean showNotification) {
        // Mode 0 is DefaultRenderersFactory's EXTENSION_RENDERER_MODE_OFF, so only built-in
        // renderers are used.
        return new DefaultRenderersFactory(this).setExtensionRendererMode(0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps language in step with the configuration's locale; onCreate seeds it from
        // Locale.getDefault.
        language = newConfig.locale.getLanguage();

        updateScreenSize(newConfig);
        AppUtils.hideKeyboard();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        checkPlayServices();

        FirebaseApp.initializeApp(this);

        Timber.plant(new LogTree());

        // Called here so the preferences are set up before the feature checks below read them.
        AppPreferences.getInstance();
        initCrashlytics();
        // From here, getAppContext returns the Application itself instead of the base context.
        appContext = this;
        ButterKnife.setDebug(false);

        language = Locale.getDefault().getLanguage();
        StrictMode.setVmPolicy(
                new StrictMode.VmPolicy.Builder()
                        .build());

        // No activity has attached yet, so these flags come from the application context's
        // resources.
        if (getBooleanResource(R.bool.rateApp))
            RateThisAppHelper.initialize(this);

        // The shareApp resource flag is checked first and short-circuits the sign-up check on the
        // stored configuration.
        if (getBooleanResource(R.bool.shareApp) && AppPreferences.getInstance().getConfigurationResponse().isAllowSignUp())
            UserDataSync.init(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // This object is passed as the listener, which is how currentActivity gets set.
        registerActivityLifecycleCallbacks(new ReaderLifecycleCallbacks(this));

        LibraryInitializer.init(this);

        // Ask to start the connectivity monitor
        ConnectivityMonitor.init();
        ConnectivityMonitor.addListener(this);

        AppModules.startDependencies(this);

        // Reader devices always use night mode; elsewhere the stored settings-mode preference
        // picks night or day.
        if (AppUtils.isOfReaderDevice())
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            if (AppPreferences.getInstance().isSettingsModeEnabled()) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }

        // Chat starts only when the stored configuration enables it, with the account key passed
        // as a string.
        if (AppPreferences.getInstance().getConfigurationResponse().isShowZendesk())
            Chat.INSTANCE.init(this, String.valueOf(ZendeskConfig.getInstance().getAccountKey()));

        // Registered last, so appInResumeState runs only after the rest of start-up.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static void setVisibleActivity(boolean visibleActivity) {
        App.visibleActivity = visibleActivity;
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }

    /** Whether the app intro was shown in this run (AppPreferences.isIntroRequired). */
    private static boolean introShown;

    public static boolean isIntroShown() {
        return introShown;
    }

    public static void setIntroShown(boolean shown) {
        introShown = shown;
    }

    /**
     * Uses the tracked activity's resources if any, otherwise the application context's.
     */
    public static boolean getBooleanResource(int resource) {
        return (getCurrentActivity() != null
                ? getCurrentActivity().getResources()
                : getAppContext().getResources()).getBoolean(resource);
    }

    public static AppDatabase getDatabase() {
        return AppDatabase.getInstance(getAppContext());
    }

    public static void clearCache() {
        // Only deletes the directories; clearData recreates them afterwards.
        AppDirectories.deleteDirectories();
    }

    /** Called by an activity once created: its window now exists, so the screen size is read from it. */
    public static void onActivityPostCreate() {
        updateDisplaySize();
    }

    public static AppCompatActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Method used to retrieve the Date format pattern.
     *
     * @return SimpleDateFormat with the day, month and year pattern.
     */
    public static SimpleDateFormat getDateFormat() {
        // A new formatter is built for each call, so callers never share SimpleDateFormat's
        // mutable state.
        return new SimpleDateFormat(DateFormats.getDayMonthYearPattern());
    }

    public static Context getAppContext() {
        // Holds the base context from attachBaseContext until onCreate, then the Application.
        return appContext;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static String getStringResource(int stringResource) {
        return (getCurrentActivity() != null
                ? getCurrentActivity()
                : getAppContext())
                .getString(stringResource);
    }

    /**
     * quantity is passed twice, once to pick the plural form and once as the first format
     * argument, so 3 selects the form for 3 and inserts 3.
     */
    public static String getQuantityString2(int stringResource, int quantity) {
        return (getCurrentActivity() != null
                ? getCurrentActivity()
                : getAppContext())
                .getResources().getQuantityString(stringResource, quantity, quantity);
    }


    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Method fired on the START_UP that enables the Crashlytics crash collection.
     */
    private void initCrashlytics() {
        // Enables crash collection explicitly, right after the preferences are set up in onCreate.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    public static boolean isMainResumed() {
        return mainResumed;
    }

    public static boolean isVisibleActivity() {
        return visibleActivity;
    }

    public static boolean isActive() {
        return active;
    }

    public static void setMainResumed(boolean mainResumed) {
        App.mainResumed = mainResumed;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
