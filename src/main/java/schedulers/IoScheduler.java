/*
 * Returns rx's io scheduler, and get() is only another name for io().
 */
package schedulers;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The scheduler for network and disk work.
 */
public class IoScheduler {

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler get() {
        return io();
    }
}
