/*
 * Turns system network events into disconnect or connect callbacks for registered listeners. init
 * creates one monitor, whose constructor subscribes to connectivity events on an IO thread and
 * handles them on the main thread, then runs an immediate check. Each check re-reads the active
 * network into a static flag, gets a type code from CookieHelper and notifies every listener in
 * the static list.
 */
package app.core.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import logging.AppLogger;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;

import velvitro.reader.base.view.App;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ConnectivityMonitor {

    private static final List<ConnectivityListener> listeners = new ArrayList<>();
    /**
     * Result of the last check; false until init runs one.
     */
    private static boolean connected = false;

    private static ConnectivityMonitor instance;

    public ConnectivityMonitor(Context context) {
        ReactiveNetwork.observeNetworkConnectivity(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConnectivityEvent, this::onConnectivityError);
    }

    /**
     * Errors are only logged; under RxJava rules an error ends the stream, so no later events
     * arrive.
     */
    private void onConnectivityError(Throwable throwable) throws Exception {
        AppLogger.log(getClass().getName(), "Throwable --> " + throwable.getMessage());
    }

    /**
     * A missing ConnectivityManager or no active network counts as disconnected.
     */
    private static void updateConnectivity() {
        Context cx = App.getAppContext();
        final ConnectivityManager cm = (ConnectivityManager) cx.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            connected = info != null && info.isConnected();
        } else {
            connected = false;
        }

        notifyListeners(App.getAppContext());
    }

    /**
     * The event itself is only logged; the state is always re-read from the system.
     */
    private void onConnectivityEvent(Connectivity connectivityEvent) throws Exception {
        AppLogger.log(getClass().getName(), "Connectivity --> " + connectivityEvent.toString());

        updateConnectivity();
    }

    private static void notifyListeners(Context context) {
        int networkTypeCode = CookieHelper.getNetworkTypeCode(context);

        // For example, a connected network that is neither Wi-Fi nor mobile gives code 0 and is
        // reported as a disconnect.
        if (!connected || networkTypeCode == 0) {
            notifyDisconnected();
        } else {
            notifyConnected(networkTypeCode);
        }
    }

    private static void notifyConnected(int networkTypeCode) {
        for (ConnectivityListener listener : listeners) {
            listener.onConnected(networkTypeCode);
        }
    }

    private static void notifyDisconnected() {
        for (ConnectivityListener listener : listeners) {
            listener.onDisconnected();
        }
    }

    public static void init() {
        // Later calls do nothing, so only one subscription is made; the first check gives
        // listeners a state without waiting for an event.
        if (instance == null) {
            instance = new ConnectivityMonitor(App.getAppContext());
            updateConnectivity();
        }
    }

    public static void addListener(ConnectivityListener listener) {
        // Duplicates are ignored, so each listener is called once per notification.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(ConnectivityListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }
}
