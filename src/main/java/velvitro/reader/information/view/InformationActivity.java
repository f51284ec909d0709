package velvitro.reader.information.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import app.reader.panel.BaseActivity;

import app.analytics2.AnalyticsTracker;

import es.velvitro.cra.R;

import information.view.InformationWebViewFragment;

import links.LinkType;

import logging.AppLogger;

import androidx.core.content.ContextCompat;
import app.di.ServiceLocator;

public class InformationActivity extends BaseActivity {

    @BindView(R.id.dlreaderLogo)
    AppCompatImageView dlreaderLogo;

    /**
     * Created in onCreate; every loadInformation branch except ABOUT and the default calls into
     * it, so it must be attached before onPostCreate runs.
     */
    private InformationWebViewFragment accountFragment;

    @BindView(R.id.version_code)
    TextView versionCode;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.copyright_year)
    TextView versionCompleteName;

    @BindView(R.id.view_container)
    FrameLayout mFrameLayout;

    @BindView(R.id.info_progress_bar)
    View pbInformation;
    @BindView(R.id.vw_about)
    View vwAbout;

    @BindString(R.string.app_version_complete)
    String strVersionComplete;
    @BindString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION_YEAR)
    String strVelvitroVersionYear;
    @BindString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION)
    String strVelvitroVersion;
    @BindString(R.string.YEAR)
    String strYear;
    /**
     * Kept so onPrepareExtras can replay the same content; it is assigned only in
     * handleIntentExtras, and only when the intent carries extras.
     */
    private LinkType loadType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_information_layout);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; every bound field used below is null until this runs.
        ButterKnife.bind(this);

        // The resource is a format pattern, and String.format fills its specifier with the fixed
        // version text.
        versionName.setText(
                String.format(
                        strVelvitroVersion,
                        "4.9.11"
                )
        );

        // A failure to load the logo is logged and swallowed, so the labels and the fragment are
        // still set up.
        try {
            dlreaderLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.dlreader_logo));
        } catch (Exception e) {
            AppLogger.logError(e);
        }

        versionCompleteName.setText(
                strVelvitroVersionYear
        );

        versionCode.setText(strVersionComplete);
        // The text is filled, but the view is hidden, so the complete version string is not shown.
        versionCode.setVisibility(View.GONE);

        accountFragment = InformationWebViewFragment.newInstance();
        // commitNow applies the add synchronously, so accountFragment is attached before
        // onPostCreate calls into it.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.view_container, accountFragment, InformationWebViewFragment.class.getName())
                .show(accountFragment)
                .commitNow();

        getSupportFragmentManager().executePendingTransactions();
        setBackNavigationIcon();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only replaces the stored intent so later getIntent calls see the new extras; the content
        // is not reloaded here.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home button acts like back; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void handleIntentExtras(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // the extra holds the ordinal of the LinkType to show
            loadType = LinkType.values()[bundle.getInt(
                    "information_load_type_intent_param",
                    0
            )];
            loadInformation(loadType);
        }
    }


    private void loadInformation(LinkType infoType) {
        // The title is set first, so it matches the content even for types that have no content
        // branch below.
        updateTitle(infoType);

        final AnalyticsTracker analyticsTracker = ServiceLocator.get(AnalyticsTracker.class);

        // Only TERMS, PRIVACY and ABOUT send an analytics event; ABOUT shows a local view while
        // the other handled types delegate to the fragment.
        switch (infoType) {
            case TERMS:
                analyticsTracker.trackEvent("ACCOUNT_BUTTON_TERMS_OF_USE");
                showTerms();
                break;
            case PRIVACY:
                analyticsTracker.trackEvent("ACCOUNT_BUTTON_PRIVACY_POLICY");
                showPrivacy();
                break;
            case ABOUT:
                analyticsTracker.trackEvent("ACCOUNT_BUTTON_ABOUT");
                showAboutView();
                break;
            case ACCESSIBILITY:
                showAccessibility();
                break;
            case REGISTER:
                accountFragment.openFallbackUrl();
                break;
            case FORGOT_PASSWORD:
                accountFragment.openForgotPassword();
                break;
            case CREATE_ADOBE_ACCOUNT:
                accountFragment.openCreateAccount();
                break;
            default:
        }
    }

    private void updateTitle(LinkType infoType) {
        switch (infoType) {
            case TERMS:
                setTitle(getResources().getString(R.string.STRING_TITLE_TERMS_INFORMATION));
                break;
            case PRIVACY:
                setTitle(getResources().getString(R.string.STRING_TITLE_PRIVACY_INFORMATION));
                break;
            case ABOUT:
                setTitle(getResources().getString(R.string.STRING_TITLE_ABOUT_INFORMATION));
                break;
            case ACCESSIBILITY:
                // Uses the resource-id overload of setTitle, unlike the other cases, which resolve
                // the string first.
                setTitle(R.string.ACCESSIBILITY_STATEMENT_LINK);
                break;
            case REGISTER:
                setTitle(getResources().getString(R.string.SIGNUP_BUTTON));
                break;
            case FORGOT_PASSWORD:
                setTitle(getResources().getString(R.string.STRING_LABEL_RECOVER_PASSWORD));
                break;
            case CREATE_ADOBE_ACCOUNT:
                setTitle(getResources().getString(R.string.STRING_ACTIVATION_CREATE_ADOBE_ACCOUNT_LINK));
                break;
            default:
                // Types with no case clear the title.
                setTitle("");
        }
    }

    public void showAboutView() {
        // bringToFront raises the about view above its siblings, including the fragment container,
        // before it is shown; nothing in this class hides it again.
        vwAbout.bringToFront();
        vwAbout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Extras are handled here rather than in onCreate, so the fragment added there already
        // exists.
        handleIntentExtras(getIntent());
    }

    private void showAccessibility() {
        accountFragment.openAccessibility();
    }

    private void showPrivacy() {
        accountFragment.requestPrivacy();
    }

    private void showTerms() {
        accountFragment.requestTerms();
    }

    @Override
    public void onPrepareContent() {
        // Passes true to the fragment's disconnection display.
        accountFragment.showDisconnection(true);
    }

    @Override
    public void onPrepareExtras() {
        loadInformation(loadType);
    }
}
