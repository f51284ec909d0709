/*
 * Decides when to ask the user to rate the app and runs that prompt, keeping its counters and
 * flags in one private SharedPreferences file. initialize must run first: it stores the static
 * prefs handle used by shouldShowPrompt, the button handlers and the record methods, counts this
 * launch, and loads install date, launch count, opt-out flag and ask-later time into static
 * fields. logEvent counts downloads and readings in the same file, and shouldShowPrompt combines
 * those counts with the launch and date rules; showPromptIfNeeded shows the dialog when they pass.
 * Some dialog outcomes opt out for good and others reset the counters and store an ask-later time,
 * and accepting also starts an in-app review or opens the store page.
 */
package app.util2;

import util.AppUtils;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.analytics2.AnalyticsTracker;
import app.ui.StyledAlertDialogBuilder;
import es.velvitro.cra.R;
import app.di.ServiceLocator;

import java.lang.ref.WeakReference;
import java.util.Date;

import velvitro.reader.base.view.App;

public class RateThisAppHelper {

	public interface RateCallback {
		void onAccept();

		void onDecline();

		void onLater();
	}

	public static class RateConfig{
		/**
		 * Days that must pass both since install and since the last ask-later time before the date
		 * rule allows a prompt.
		 */
		private final int daysUntilPrompt; // days after install date
		/**
		 * Launch count at or above which shouldShowPrompt returns true without looking at dates.
		 */
		private final int launchLimit; // launch times

		private String storeUrl = null;
		/**
		 * String resource ids for the dialog; 0 makes showDialog fall back to the built-in
		 * rta_dialog strings.
		 */
		private int
				titleRes = 0,
				messageRes = 0,
				okRes = 0,
				noRes = 0,
				cancelRes = 0;

		public RateConfig(){ this(7, 10); }

		public RateConfig(int daysUntilPrompt, int launchLimit) {
			this.daysUntilPrompt = daysUntilPrompt;
			this.launchLimit = launchLimit;
		}
	}

	//-------------------------------------------------------------------------------------

	private static final String PREF_NAME = "RateThisApp";
	private static final String KEY_INSTALL_DATE = "rta_install_date";
	private static final String KEY_LAUNCH_TIMES = "rta_launch_times";
	private static final String KEY_OPT_OUT = "rta_opt_out";
	private static final String KEY_ASK_LATER_DATE = "rta_ask_later_date";
	private static final String KEY_EVENT_DOWNLOAD = "rta_event_download";
	private static final String KEY_EVENT_READING = "rta_event_reading";

	/**
	 * In-memory copies of the stored values, loaded by initialize; optOut and recordAskLater
	 * update their fields as they write, but clearPrefs leaves these copies unchanged until the
	 * next initialize.
	 */
	private static Date installDate = new Date();
	private static int launchTimes = 0;
	private static boolean optedOut = false;
	private static long askLaterDate = 0L;
	private static boolean eventThresholdMet = false;

	private static RateConfig config = new RateConfig();
	private static SharedPreferences prefs;

	private static RateCallback listener = null;

	/**
	 * Weak, so the helper does not keep a closed dialog alive; showDialog treats a cleared or
	 * collected reference as no dialog showing.
	 */
	private static WeakReference<AlertDialog> dialogRef = null;

	public enum RateEvent{
		DOWNLOAD_EVENT,
		READING_EVENT
	}

	// usa logEvent para relacionar el evento de descarga con el de lectura y presentar la invitacion al usuario
	public static void logEvent(RateEvent type){
		// Uses the application context rather than the static prefs, so events can be counted even
		// before initialize runs; mode 0 is private.
		SharedPreferences prefs = App.getAppContext().getSharedPreferences(PREF_NAME, 0);
		SharedPreferences.Editor editor = prefs.edit();
		if (type == RateEvent.DOWNLOAD_EVENT){
			int download_times = prefs.getInt(KEY_EVENT_DOWNLOAD, 0);
			// The download count is saved asynchronously with apply, while the reading branch
			// writes synchronously with commit; both counters only grow and are compared with 3 in
			// hasEnoughEvents.
			editor.putInt(KEY_EVENT_DOWNLOAD, (download_times + 1)).apply();
		} else if (type == RateEvent.READING_EVENT) {
			int reading_times = prefs.getInt(KEY_EVENT_READING, 0);
			editor.putInt(KEY_EVENT_READING, (reading_times + 1)).commit();
		}
	}

	//-------------------------------------------------------------------------------------

	private static void optOut(Context context) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(KEY_OPT_OUT, true);
		editor.apply();
		// Setting the field too lets shouldShowPrompt refuse at once, without waiting for
		// initialize to reload the flag.
		optedOut = true;
	}

	/**
	 * Checks in order: opt-out, Huawei install source, event threshold, launch count, then the two
	 * date gaps; the first failing check returns false, and a met launch limit returns true before
	 * any date is read. Because config is reset to the defaults once the event check passes, a
	 * config passed to setConfig never reaches a dialog opened through showPromptIfNeeded.
	 */
	public static boolean shouldShowPrompt() {
		if (optedOut) return false;
		// si la app fue instalada desde huawei, ignorar el prompt
		if (AppUtils.isInstalledFromHuawei()) return false;
		// Ignorar el prompt si el usuario no ha realizado descargas o lecturas
		if (!hasEnoughEvents()) return false;

		// Reset to the default config
		setConfig(new RateConfig());

		// Check launch times
		// Permitir presentar el prompt cuando se ha alcanzado el limite de lanzamientos (launch limit)
		if (launchTimes >= config.launchLimit) {
			// Example: with the default limit of 10, the tenth launch counted by initialize is
			// enough once three downloads or three readings exist.
			return true;
		}

		// check ask later date
		askLaterDate = prefs.getLong(KEY_ASK_LATER_DATE, System.currentTimeMillis());

		// check days until prompt
		long daysUntilPromptInMillis = config.daysUntilPrompt * 24 * 60 * 60 * 1000L;

		//Check date of install
		long promptDate = (long) (System.currentTimeMillis() - installDate.getTime());
		// The ask-later time is reread with now as its default, so when none is stored this gap is
		// about zero and only the launch-count rule can pass.
		long askLaterDateDifference = (long) (System.currentTimeMillis() - askLaterDate);

		// Both gaps must reach 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms with the default config,
		// so a prompt declined on day 30 returns no earlier than day 37 unless ten new launches
		// are counted first.
		if (promptDate >= daysUntilPromptInMillis && askLaterDateDifference >= daysUntilPromptInMillis) {
			return true;
		}

		return false;
	}

	/**
	 * Reads the persisted counters through the static prefs, so initialize must have run; 0
	 * downloads and 3 readings already pass.
	 */
	private static boolean hasEnoughEvents(){
		//Permitir el prompt si cumple con 3 o más descargas o lecturas
		eventThresholdMet = prefs.getInt(KEY_EVENT_DOWNLOAD, 0) >= 3 || prefs.getInt(KEY_EVENT_READING, 0) >= 3;
		return eventThresholdMet;
	}

	//-------------------------------------------------------------------------------------

	public static void showPrompt(Context context) {

		StyledAlertDialogBuilder builder = new StyledAlertDialogBuilder(context);
		showDialog(context, builder);
	}

	/**
	 * Returns early while a dialog is still referenced. context must be an AppCompatActivity,
	 * since it is cast to one to check isFinishing, and the reference is stored only when the
	 * dialog is actually shown.
	 */
	private static void showDialog(Context context, StyledAlertDialogBuilder builder) {
		// prompt if not already prompting
		if (dialogRef != null && dialogRef.get() != null){
			return;
		}

		// A nonzero resource id in config overrides each default string.
		int title = config.titleRes != 0 ? config.titleRes : R.string.rta_dialog_title;
		int message = config.messageRes != 0 ? config.messageRes : R.string.rta_dialog_message;
		int cancel = config.cancelRes != 0 ? config.cancelRes : R.string.rta_dialog_cancel;
		int no = config.noRes != 0 ? config.noRes : R.string.rta_dialog_no;
		int ok = config.okRes != 0 ? config.okRes : R.string.rta_dialog_ok;

		builder.setTitle(title);
		builder.setMessage(message);

		AnalyticsTracker tracker = (AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class);

		// Handlers per button: positive accepts and opts out, neutral (cancel text) declines and
		// stores an ask-later time, negative (no text) calls onLater and opts out.
		builder.setPositiveButton(ok, (dialog1, which) -> onRatePositive(tracker, context, dialog1, which));
		builder.setNeutralButton(cancel, (dialog12, which) -> onRateNegative(tracker, context, dialog12, which));
		builder.setNegativeButton(no, (dialog13, which) -> onRateLater(tracker, context, dialog13, which));
		// Cancelling the dialog is handled the same way as the neutral button.
		builder.setOnCancelListener(dialog14 -> onRateDismissed(tracker, context, dialog14));
		// Runs whenever the dialog closes, clearing the reference so a later showDialog is not
		// blocked.
		builder.setOnDismissListener(dialog -> clearDialogRef(dialog));
		if (!((androidx.appcompat.app.AppCompatActivity) context).isFinishing()){
			dialogRef = new WeakReference<>(builder.show());
		}
	}

	@SuppressWarnings("UnusedReturnValue")
	public static boolean showPromptIfNeeded(Context context) {
		if (shouldShowPrompt()) {
			showPrompt(context);
			return true;
		}
		return false;
	}

	/**
	 * Asks Play Core for review info; success continues in onReviewFlowComplete, and a failure
	 * opens the store page instead.
	 */
	private static void requestReview(Context context) {

		final com.google.android.play.core.review.ReviewManager reviewManager = com.google.android.play.core.review.ReviewManagerFactory.create(context);

		com.google.android.gms.tasks.Task<com.google.android.play.core.review.ReviewInfo> request = reviewManager.requestReviewFlow();
		request.addOnSuccessListener((com.google.android.gms.tasks.OnSuccessListener<com.google.android.play.core.review.ReviewInfo>) reviewInfo -> onReviewFlowComplete(reviewManager, context, reviewInfo));
		request.addOnFailureListener((e) -> onReviewFailure(context, e));
	}

	/**
	 * Storing now restarts the daysUntilPrompt wait that shouldShowPrompt measures from the
	 * ask-later time.
	 */
	private static void recordAskLater() {
		askLaterDate = System.currentTimeMillis();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(KEY_ASK_LATER_DATE, askLaterDate);
		editor.apply();
	}

	/**
	 * Writes into the caller's editor without applying it; initialize applies it together with the
	 * launch count. The package's firstInstallTime replaces now when it can be read, so recording
	 * again after clearPrefs yields the original install time, not the time of the decline.
	 */
	private static void recordInstallDate(Context context, SharedPreferences.Editor editor) {
		// first launch
		Date now = new Date();
		// Try to get more accurate installation date via package manager
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			now = new Date(packageInfo.firstInstallTime);
		} catch (PackageManager.NameNotFoundException ignored) {
			// Shouldn't happen since getting install date from our own package
		}
		editor.putLong(KEY_INSTALL_DATE, now.getTime());
		log("First install: " + now.toString());
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREF_NAME, 0);
	}

	/**
	 * Removes only install date and launch count; opt-out, ask-later time and event counters stay,
	 * and the next initialize recounts launches from 1.
	 */
	private static void clearPrefs(Context context) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(KEY_INSTALL_DATE);
		editor.remove(KEY_LAUNCH_TIMES);
		editor.apply();
	}

	//-------------------------------------------------------------------------------------

	private static void openStoreListing(Context context) {
		String defaultStoreUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
		// A nonempty config.storeUrl takes precedence; otherwise the Play Store details page for
		// this package name is opened.
		String storeUrl = !TextUtils.isEmpty(config.storeUrl) ? config.storeUrl : defaultStoreUrl;
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
	}

	private static void onReviewSuccess(Void success) {
		// do nothing
	}

	private static void onReviewError(Exception error) {
		error.getLocalizedMessage();
	}

	private static void onReviewFlowComplete(com.google.android.play.core.review.ReviewManager reviewManager, Context context, com.google.android.play.core.review.ReviewInfo request) {
		// Falls back to the store page when the review info is null or its text does not contain
		// isNoOp=false.
		if (!(request != null && request.toString().contains("isNoOp=false"))) {
			openStoreListing(context);
			return;
		}


		// The flow is launched on App.getCurrentActivity(), not on the context passed in.
		com.google.android.gms.tasks.Task<Void> flow = reviewManager.launchReviewFlow(App.getCurrentActivity(), request);
		flow.addOnSuccessListener((com.google.android.gms.tasks.OnSuccessListener<Void>) RateThisAppHelper::onReviewSuccess);
		flow.addOnFailureListener(RateThisAppHelper::onReviewError);
	}

	private static void onReviewFailure(Context context, Exception e) {
		openStoreListing(context);
	}

	private static void onRatePositive(AnalyticsTracker analytics, Context context, DialogInterface dialog, int which) {
		if (listener != null) listener.onAccept();
		analytics.trackEvent("RATE_APP_YES");
		requestReview(context);
		// Opting out after accepting stops all later prompts.
		optOut(context);
	}

	private static void onRateNegative(AnalyticsTracker analytics, Context context, DialogInterface dialog, int which) {
		if (listener != null) listener.onDecline();
		analytics.trackEvent("RATE_APP_NO");
		// After this, a new prompt needs either ten fresh launches or a full daysUntilPrompt wait
		// from now.
		clearPrefs(context);
		recordAskLater();
	}

	private static void onRateLater(AnalyticsTracker analytics, Context context, DialogInterface dialog, int which) {
		if (listener != null) listener.onLater();
		analytics.trackEvent("RATE_APP_LATER");
		// Like accepting, this opts out permanently, so no prompt follows whatever the counters
		// say.
		optOut(context);
	}

	private static void onRateDismissed(AnalyticsTracker analytics, Context context, DialogInterface dialog) {
		if (listener != null) listener.onDecline();
		analytics.trackEvent("RATE_APP_NO");
		clearPrefs(context);
		recordAskLater();
	}

	private static void clearDialogRef(DialogInterface dialog) {
		RateThisAppHelper.dialogRef.clear();
	}

	/**
	 * Call once per app launch before anything that uses prefs; every call counts as one launch.
	 */
	public static void initialize(Context context) {
		prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();

		// Record install date on first launch
		if (prefs.getLong(KEY_INSTALL_DATE, 0) == 0) {
			recordInstallDate(context, editor);
		}

		// Increment launch times
		int launchTimes = prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1;
		// The local launchTimes shadows the static field, which is loaded from prefs after the
		// apply.
		editor.putInt(KEY_LAUNCH_TIMES, launchTimes);
		log("Launch times; " + launchTimes);

		// apply updates the in-memory preferences at once, so the reads below already see this
		// launch and any newly recorded install date.
		editor.apply();

		installDate = new Date(prefs.getLong(KEY_INSTALL_DATE, 0));
		RateThisAppHelper.launchTimes = prefs.getInt(KEY_LAUNCH_TIMES, 0);
		optedOut = prefs.getBoolean(KEY_OPT_OUT, false);
		// Example: a first run stores firstInstallTime and launch count 1, then loads 1 into the
		// static count and now as the ask-later time.
		askLaterDate = prefs.getLong(KEY_ASK_LATER_DATE, System.currentTimeMillis());
		eventThresholdMet = prefs.getInt(KEY_EVENT_DOWNLOAD, 0) >= 3
				|| prefs.getInt(KEY_EVENT_READING, 0) >= 3;

		logStatus(context);
	}

	private static void logStatus(Context context) {
		SharedPreferences prefs = RateThisAppHelper.prefs;

		log("*** RateThisApp Status ***");
		log("Install Date: " + new Date(prefs.getLong(KEY_INSTALL_DATE, 0)));
		log("Launch Times: " + prefs.getInt(KEY_LAUNCH_TIMES, 0));
		log("Opt out: " + prefs.getBoolean(KEY_OPT_OUT, false));
	}

	/**
	 * Replaced by a default RateConfig in shouldShowPrompt once its event check passes.
	 */
	public static void setConfig(RateConfig config) {
		RateThisAppHelper.config = config;
	}
	private static void log(String message) {}
}
