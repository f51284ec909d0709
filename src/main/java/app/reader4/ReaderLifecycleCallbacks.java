/*
 * Logs activity lifecycle events through Timber, tagged with this class's name, and passes
 * BaseActivity instances to a ReaderActivityListener. The listener is called on create, start,
 * resume and pause, so it receives the same activity several times and must tolerate repeats.
 * Stop, save-state and destroy are only logged, so the listener is never told when an activity
 * goes away.
 */
package app.reader4;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.reader.panel.BaseActivity;

import timber.log.Timber;

public class ReaderLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

  /**
   * Called without a null check, so it must be non-null once any BaseActivity event arrives.
   */
  private final ReaderActivityListener listener;

  public ReaderLifecycleCallbacks(final ReaderActivityListener listener) {
    this.listener = listener;
  }

  /**
   * Called for create, start, resume and pause, yet always logs "onActivityStarted". An activity
   * that is not a BaseActivity is never passed on and is logged at warning level instead.
   */
  private void dispatchStarted(final Activity activity) {
    if (activity instanceof BaseActivity) {
      listener.onReaderAttached((BaseActivity) activity);
      Timber.tag(getClass().getName()).d("onActivityStarted %s", activity.getLocalClassName());
    } else {
      Timber.tag(getClass().getName()).w("onActivityStarted %s", activity.getLocalClassName());
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {
    // Creation of any other activity type is not logged at all.
    if (activity instanceof BaseActivity) {
      Timber.tag(getClass().getName()).d("onActivityCreated %s", activity.getLocalClassName());
      dispatchStarted(activity);
    }
  }

  @Override
  public void onActivityPaused(Activity activity) {
    // Pausing also hands the activity to the listener again.
    dispatchStarted(activity);
    Timber.tag(getClass().getName()).d("onActivityPaused %s", activity.getLocalClassName());
  }

  @Override
  public void onActivityResumed(Activity activity) {
    dispatchStarted(activity);
    Timber.tag(getClass().getName()).d("onActivityResumed %s", activity.getLocalClassName());
  }

  @Override
  public void onActivityStarted(Activity activity) {
    dispatchStarted(activity);
    Timber.tag(getClass().getName()).d("onActivityStarted %s", activity.getLocalClassName());
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    Timber.tag(getClass().getName()).d("onActivityDestroyed %s", activity.getLocalClassName());
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    Timber.tag(getClass().getName()).d("onActivitySaveInstanceState %s", activity.getLocalClassName());
  }

  @Override
  public void onActivityStopped(Activity activity) {
    Timber.tag(getClass().getName()).d("onActivityStopped %s", activity.getLocalClassName());
  }
}
