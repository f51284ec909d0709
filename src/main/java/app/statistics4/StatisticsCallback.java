/*
 * Receives statistics results: a loaded product, a saved session or an error message.
 */
package app.statistics4;

import app.model2.Product;

import offline.StatisticsSession;

public interface StatisticsCallback {

    void onSuccess(Product product);

    void onEventSaved(StatisticsSession session);

    void onError(String error);
}
