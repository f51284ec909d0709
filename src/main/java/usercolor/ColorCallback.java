/*
 * Receives either an error message or the loaded pairs of user id and banner item.
 */
package usercolor;

import android.util.Pair;

import java.util.List;

import app.model.banner.BannerItem;

public interface ColorCallback {
    void onError(String errorMsg);
    void onColorsLoaded(List<Pair<String, BannerItem>> colors);
}
