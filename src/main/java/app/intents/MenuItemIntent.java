/*
 * Tells MainActivity which view to load by menu id. CLEAR_TOP drops the activities above it,
 * NO_ANIMATION suppresses the transition, and launch starts the intent from the context given at
 * construction.
 */
package app.intents;

import android.content.Context;
import android.content.Intent;

import velvitro.reader.main.view.MainActivity;

public class MenuItemIntent extends Intent {
    final Context context;

    public MenuItemIntent(Context context, int menuId) {
        super(context, MainActivity.class);
        this.context = context;
        this.addFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NO_ANIMATION);
        setAction("action_load_view_by_menu_id");
        putExtra("bundle_menu_item_id", menuId);
    }

    public void launch(){
        context.startActivity(this);
    }

}
