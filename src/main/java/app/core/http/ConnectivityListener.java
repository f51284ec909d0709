/*
 * Receives connectivity changes: a disconnect, or a connect with its network type code.
 */
package app.core.http;

public interface ConnectivityListener {

    void onDisconnected();

    void onConnected(int networkTypeCode);
}
