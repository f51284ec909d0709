/*
 * Shows a web page in a WebView, using VideoEnabledWebChromeClient for video, with the title and
 * the logging chosen by a CloudProduct type passed in the launching intent. onCreate inflates and
 * binds the layout and registers a receiver for the audio-becoming-noisy broadcast. onPostCreate
 * reads the intent extras, builds the chrome client, configures the WebView and queues the page
 * load. The noisy receiver and the back key both run the same script, which clicks the page's
 * pause button. On back, the activity finishes only after the script returns and destroys the
 * WebView 2500 ms later; onDestroy unregisters the receiver.
 */
package velvitro.reader.nubePlayer.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui2.Refreshable;

import es.velvitro.cra.R;

import webview.VideoEnabledWebChromeClient;
import webview.NubePlayerWebViewClient;

import util.AppUtils;

import app.cloud.product.CloudProduct;

import app.reader.panel.BaseActivity;

import logging.AppLogger;

public class NubePlayerActivity extends BaseActivity implements Refreshable {
    /**
     * String.format puts pauseScript in place of %s, so the statements run inside a function that
     * is called at once.
     */
    final String scriptTemplate = "javascript:(function(){ %s  })()";
    /**
     * Depends on the page's markup: it clicks the first element that carries both the iconButton
     * and pause classes.
     */
    final String pauseScript = "document.getElementsByClassName('iconButton pause')[0].click(); console.log('PAUSE PLAYING')";
    private CloudProduct playerType;
    private String url = "";
    private String title = "";
    @BindView(R.id.container_video_view)
    View mContainerVideoView;
    @BindView(R.id.nube_webview)
    WebView mNubeView;

    @BindView(R.id.nube_progress)
    View webProgressBar;
    private VideoEnabledWebChromeClient webController;
    private View rootView;
    /**
     * Pauses playback when audio output is about to become noisy, such as when headphones are
     * unplugged. The script is posted to the WebView so it runs on the UI thread after any pending
     * work.
     */
    private BroadcastReceiver audioNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                mNubeView.post(this::pauseVideo);
            }
        }

        private void pauseVideo() {
            mNubeView.evaluateJavascript(String.format(scriptTemplate, pauseScript), null);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rootView is kept because ButterKnife binds against it and the chrome client is built
        // with it.
        setContentView(rootView = LayoutInflater.from(this).inflate(R.layout.layout_nubeplayer, null));
        ButterKnife.bind(this, rootView);
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Paired with unregisterReceiver in onDestroy, so the receiver stays active while the
        // activity is only stopped.
        registerReceiver(audioNoisyReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(audioNoisyReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setBackNavigationIcon();
        // handleIntent must run before the load, since it sets url. The chrome client must exist
        // before configureWebView, which installs it.
        handleIntent(getIntent());
        webController = new VideoEnabledWebChromeClient(rootView, (ViewGroup) mContainerVideoView, webProgressBar, mNubeView);
        webController.setActivity(this);
        configureWebView();
        loadUrlWhenReady(url);
    }

    /**
     * Without extras, url and title stay empty, playerType stays null, and the title update and
     * logging are skipped.
     */
    private void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            url = extras.getString("bundle_nubereader_url", "");
            playerType = (CloudProduct) extras.get("bundle_nubereader_type");
            title = extras.getString("bundle_nubereader_title", "");
            updateTitle();
            logVisit();
        }
    }

    private void logVisit() {
        // Compares the getValue results, whereas updateTitle compares enum identity.
        if (playerType.getValue() == CloudProduct.NUBE_READER.getValue()) {
            AppLogger.logNubeReader(url);
        } else {
            AppLogger.logNubePlayer(url);
        }
    }

    private void updateTitle() {
        if (playerType == CloudProduct.NUBE_READER) {
            // Only this type hides the progress bar at once; for the other types, refresh hides
            // it.
            webProgressBar.setVisibility(View.GONE);
            // An empty title falls back to a fixed name for the type; any other type leaves the
            // activity title unchanged.
            setTitle(title.isEmpty() ? "NubeReader" : title);
        } else if (playerType == CloudProduct.NUBE_PLAYER || playerType == CloudProduct.NUBE_COURSE) {
            setTitle(title.isEmpty() ? "NubePlayer" : title);
        }
    }


    private void configureWebView() {
        mNubeView.setInitialScale(1);
        mNubeView.getSettings().setJavaScriptEnabled(true);
        mNubeView.getSettings().setUserAgentString(AppUtils.getUserAgent());
        mNubeView.getSettings().setSaveFormData(false);
        mNubeView.getSettings().setAllowFileAccess(true);
        mNubeView.getSettings().setDomStorageEnabled(true);
        mNubeView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mNubeView.getSettings().setAllowFileAccessFromFileURLs(false);
        mNubeView.getSettings().setLoadWithOverviewMode(true);
        mNubeView.getSettings().setUseWideViewPort(true);
        mNubeView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The renderer's priority stays bound to the app's, and the true flag gives that
            // priority up while the WebView is not visible.
            mNubeView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }
        mNubeView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Third-party cookies are a per-WebView setting, so they are switched on for this view
        // explicitly.
        CookieManager.getInstance().setAcceptThirdPartyCookies(mNubeView, true);
        mNubeView.setWebViewClient(new NubePlayerWebViewClient(this));

        mNubeView.setWebChromeClient(webController);
    }

    private void loadUrl(String url) {
        mNubeView.loadUrl(url);
    }

    private void destroyWebView() {
        mNubeView.destroy();
    }

    /**
     * The activity finishes only in the script's result callback, so the pause click is sent
     * before the screen closes.
     */
    private void pauseAndFinish() {
        String script = String.format(scriptTemplate, pauseScript);
        mNubeView.evaluateJavascript(script, this::finishAfterScript);
    }

    private void finishAfterScript(String result) {
        setResult(RESULT_OK);
        finish();
        // The runnable keeps the WebView alive after finish until the delayed destroy runs.
        mNubeView.postDelayed(this::destroyWebView, 2500);
    }

    private void loadUrlWhenReady(String url) {
        // Posting delays the load until onPostCreate has returned and the settings above are in
        // place.
        mNubeView.post(() -> loadUrl(url));
    }

    @Override
    public void refresh() {
        // Called through Refreshable; it hides the progress bar, which the NUBE_READER type
        // already hid when the title was set.
        webProgressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean moveDatabaseFrom(Context context, String sourcePath) {
        return super.moveDatabaseFrom(context, sourcePath);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving depends on pauseAndFinish completing after the script
        // has run.
        mNubeView.post(this::pauseAndFinish);
    }
}
