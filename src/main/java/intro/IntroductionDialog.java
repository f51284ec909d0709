/*
 * Reads the stored intro page configuration and starts IntroductionActivity from the given
 * activity, only when that configuration exists and has content.
 */
package intro;

import android.app.Activity;
import android.content.Intent;

import app.util2.AppPreferences;
import velvitro.reader.main.model.network.response.AppConfig;
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity;

/**
 * Shows the library's introduction page (the configured intro page) over the calling screen, when
 * the configuration has one with content.
 */
public class IntroductionDialog {

    private final Activity activity;

    public IntroductionDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        AppConfig.IntroPageConfig introPage = AppPreferences.getInstance().getAppIntroPageConf();
        // A null configuration, or one without content, starts nothing and shows no other notice.
        if (introPage != null && introPage.hasContent()) {
            activity.startActivity(new Intent(activity, IntroductionActivity.class));
        }
    }
}
