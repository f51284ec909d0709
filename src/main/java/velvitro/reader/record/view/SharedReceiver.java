/*
 * Records a share-confirmation analytics event when the intent names the component the user
 * picked, then aborts the broadcast, which only has an effect when the broadcast is ordered.
 */
package velvitro.reader.record.view;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.analytics2.AnalyticsTracker;

import app.di.ServiceLocator;

public class SharedReceiver extends BroadcastReceiver {
  public SharedReceiver() {
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // A chosen component is only present once the user picked a share target
    ComponentName componentName = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
    if (componentName != null) {
      ((AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class)).trackEvent("EVENT_SHARE_TITLE_CONFIRM");
    }
    abortBroadcast();
  }
}
