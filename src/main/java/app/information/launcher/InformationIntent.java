/*
 * Builds and launches an intent for InformationActivity that carries the link type as its ordinal.
 * The class extends Intent, but start() launches the separate inner intent, so extras put on this
 * object itself are not sent.
 */
package app.information.launcher;

import android.content.Context;
import android.content.Intent;

import links.LinkType;

import velvitro.reader.information.view.InformationActivity;

public class InformationIntent extends Intent {
    private final Context context;
    private final Intent intent;

    public InformationIntent(Context context, LinkType type) {
        this.context = context;
        this.intent = new Intent(context, InformationActivity.class);
        this.intent.setFlags(FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.intent.putExtra("information_load_type_intent_param", type.ordinal());
    }

    public void start() {
        context.startActivity(intent);
    }
}
