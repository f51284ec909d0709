/*
 * Returns the Android main-thread scheduler from RxAndroid, and get() is only another name for
 * mainThread().
 */
package schedulers;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The scheduler of the main (UI) thread, where results reach the views.
 */
public class MainScheduler {

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler get() {
        return mainThread();
    }
}
