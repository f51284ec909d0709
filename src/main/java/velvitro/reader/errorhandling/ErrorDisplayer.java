/*
 * Shows an error by opening an information screen. showError builds an InformationIntent from the
 * context given at construction and the requested LinkType, then starts it.
 */
package velvitro.reader.errorhandling;

import android.content.Context;

import information.InformationView;

import es.velvitro.cra.R;

import app.information.launcher.InformationIntent;

import links.LinkType;

public class ErrorDisplayer {
    private final Context context;

    public ErrorDisplayer(Context context, InformationView error) {
        this.context = context;
        String message = context.getResources()
                .getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY);
        String tryAgainLabel = context.getResources().getString(R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

    /**
     * Each call builds and starts a new intent; nothing is kept between calls except the context.
     */
    public void showError(LinkType linkType) {
        InformationIntent intent = new InformationIntent(context, linkType);
        intent.start();
    }
}
