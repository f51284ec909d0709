/*
 * Reports a clicked annotation with its view and position, and also refresh and dismiss events.
 */
package app.reader.callbacks;

import android.view.View;

import app.annotation.Annotation;

public interface ItemActionCallback {

    void onItemClicked(View view, int position, Annotation annotation2);

    void onRefresh();

    void onDismiss();
}
