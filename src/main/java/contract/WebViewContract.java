package contract;

/**
 * A screen hosting a library web page, as its web view client reports the page's state.
 */
public interface WebViewContract {
    /** A page started loading. */
    void onPageLoading();

    /** The page finished loading and can be shown. */
    void showContent();

    /** The page went to the library's maintenance page. */
    void onRedirectHandled();

    /**
     * The page cannot be reached (no connection, or it timed out); true when the device went
     * offline, so the web view is rebuilt.
     */
    void setLoading(boolean offline);
}
