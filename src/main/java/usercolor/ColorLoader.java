package usercolor;

import android.util.Pair;

import java.util.List;

import app.model.banner.BannerItem;

import colorstore.ColorStore;

import colorsubscriber.ColorsSubscriber;

import rx.e_2;
import rx.i_2;

public class ColorLoader {

    private final ColorStore colorStore;

    public ColorLoader() {
        colorStore = new ColorStore();
    }

    /**
     * A failed lookup is replaced with an empty BannerItem, so one user's error does not fail the
     * whole batch.
     */
    private i_2 loadColor(String userId) {
        return colorStore.getApi().getColorByUser(userId).l(i_2.h(new BannerItem()))
                .i(banner -> pairOf(userId, banner));
    }

    /**
     * Loads every user's colour and hands the collected pairs to the callback through
     * ColorsSubscriber.
     */
    public void loadColors(List<String> userIds, ColorCallback callback) {
        e_2.s(userIds)
                .q(this::loadColor)
                .X()
                .Y()
                .q(new ColorsSubscriber(callback));
    }

    private static Pair pairOf(String first, BannerItem second) {
        return new Pair<>(first, second);
    }
}
