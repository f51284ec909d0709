/*
 * Fetches a banner item for each user id from the gamification service and delivers the collected
 * pairs of user id and banner to a ColorCallback through ColorsSubscriber. flatMapSingle merges
 * results as they complete, so the list order need not match the input order.
 */
package usercolor;

import android.util.Pair;

import java.util.List;

import app.model.banner.BannerItem;

import app.gamification.api.GamificationServiceFactory;

import colorsubscriber.ColorsSubscriber;

import rx.Observable;
import rx.Single;

public class ColorLoader {

    private final GamificationServiceFactory colorStore;

    public ColorLoader() {
        colorStore = new GamificationServiceFactory();
    }

    private Single loadColor(String userId) {
        // A failed lookup becomes an empty BannerItem, so one user's error does not fail the whole
        // list and every user still gets a pair.
        return colorStore.getGamificationService().getColorByUser(userId).onErrorResumeNext(Single.just(new BannerItem()))
                .map(banner -> pairOf(userId, banner));
    }

    public void loadColors(List<String> userIds, ColorCallback callback) {
        Observable.from(userIds)
                .flatMapSingle(this::loadColor)
                .toList()
                .toSingle()
                .subscribe(new ColorsSubscriber(callback));
    }

    private static Pair pairOf(String first, BannerItem second) {
        return new Pair<>(first, second);
    }
}
