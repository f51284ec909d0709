/*
 * Only success is reported; no method exists for a rejected code.
 */
package listeners;

/**
 * The host of the validate-code form: told the code once the library accepted it.
 */
public interface ValidateCodeListener {
    void onTokenReceived(String token);
}
