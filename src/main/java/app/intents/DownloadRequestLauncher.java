/*
 * Packs a product and an EPUB flag into an intent for MainActivity's download-request action. The
 * constructor fixes the intent, and launch only starts it from the stored context.
 */
package app.intents;

import android.content.Context;
import android.content.Intent;

import app.model2.Product;

import velvitro.reader.main.view.MainActivity;

public class DownloadRequestLauncher {
    private final Intent intent;
    private final Context context;

    public DownloadRequestLauncher(Context context, Product record, boolean isEpub) {
        this.context = context;
        intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP removes the activities stacked above an existing MainActivity before the
        // request is delivered.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("action_request_download_record");
        intent.putExtra("bundler_record", record);
        intent.putExtra("bundle_record_is_epub", isEpub);
    }

    public void launch(){
        context.startActivity(intent);
    }
}
