/*
 * A lazily created singleton that looks up support and app keys in string resources and returns
 * them as character arrays. getInstance builds the one instance with the application context.
 * Every getter goes through setting(), which reads the resource again on each call rather than
 * caching it.
 */
package support;

import android.content.Context;

import es.velvitro.cra.R;
import velvitro.reader.base.view.App;

/**
 * Holds the support (Zendesk) account keys, the preference-store key and the PDF password. None is
 * built in: each is read from the app's string settings (strings_keys.xml), empty when not set.
 */
public final class ZendeskConfig {

    private static ZendeskConfig instance;
    private final Context context;

    private ZendeskConfig(Context context) {
        this.context = context;
    }

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ZendeskConfig getInstance() {
        if (instance == null)
            instance = new ZendeskConfig(App.getAppContext());
        return instance;
    }

    private char[] setting(int id) {
        // toCharArray returns a new array on every call, so a caller can clear its copy without
        // affecting later reads.
        return context.getString(id).toCharArray();
    }

    public char[] getKey() {
        return setting(R.string.key_preferences);
    }

    /**
     * Reads the same resource as getZendeskAccountKey, so both return equal contents.
     */
    public char[] getAccountKey() {
        return setting(R.string.zendesk_account_key);
    }

    public char[] getZendeskAccountKey() {
        return setting(R.string.zendesk_account_key);
    }

    public char[] getChatAccountKey() {
        return setting(R.string.zendesk_chat_account_key);
    }

    public char[] getZendeskAppId() {
        return setting(R.string.zendesk_app_id);
    }

    public char[] getZendeskOauthClient() {
        return setting(R.string.zendesk_oauth_client);
    }

    public char[] getPdfPassword() {
        return setting(R.string.key_pdf_password);
    }
}
