package app.ui3;

import android.view.View;

/**
 * Clase para la unificar los procesos de un evento de doble click en una vista
 */
public abstract class DoubleClickListener implements View.OnClickListener {

    long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        // Wall-clock milliseconds; a second click within 300 ms of the previous one counts as a
        // double click.
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < 300){
            onDoubleClick(view);
            lastClickTime = 0;
        } else {
            // Every click that is not a double click fires onSingleClick, so a double click is
            // always preceded by a single click.
            onSingleClick(view);
        }
        lastClickTime = clickTime;
    }

    public abstract void onDoubleClick(View view);

    public abstract void onSingleClick(View view);
}
