/*
 * Exposes methods to JavaScript in a WebView through JavascriptInterface and forwards each event
 * to a ReaderCallbacks. Payloads arrive as JSON strings. Gson parses them into model lists, or
 * org.json parses them into fields and model objects. Load, readiness and start events are posted
 * to the current activity's UI thread; the other events call the callback directly on the thread
 * that invoked the bridge. In the org.json handlers, malformed JSON is dropped without calling the
 * callback.
 */
package app.reader.bridge;

import android.webkit.JavascriptInterface;

import navigation.NavigationItem;
import app.reader.model.SelectionRange;
import app.reader.model.TextOverlay;
import search.TextFound;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ReaderJsBridge {

    final ReaderCallbacks callback;

    public ReaderJsBridge(ReaderCallbacks callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public int provideDelayTimeInMillis() {
        // A fixed delay of 100 ms, reported to the page.
        return 100;
    }

    @JavascriptInterface
    public void eventDocumentLoaded() {
        Timber.Tree log = Timber.tag(getClass().getName());
        log.d("eventDocumentLoaded");
        // Posts to whichever activity App reports as current, so one must exist when the page
        // calls in.
        App.getCurrentActivity().runOnUiThread(callback::onDocumentLoaded);
    }

    @JavascriptInterface
    public void eventFindText(String json) {
        Gson gsonParser = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // TextFound objects instead of maps.
        Type type = new TypeToken<List<TextFound>>() {

        }.getType();
        List<TextFound> results = gsonParser.fromJson(json, type);
        // Runs on the calling thread, not the UI thread; a null json yields a null list.
        callback.onFindResults(results);
    }

    @JavascriptInterface
    public void eventPaginationChangeEvent(String item, String start, String end) {
        // The start and end callbacks run before the item is parsed, so they have already fired if
        // the item JSON is bad.
        try {
            JSONObject startJson = new JSONObject(start);
            callback.onPageStartChanged(startJson.getString("contentCFI"));

            JSONObject endJson = new JSONObject(end);
            callback.onPageEndChanged(endJson.getString("contentCFI"));

            JSONObject itemJson = new JSONObject(item);
            itemJson.toString();
            // getString and getInt throw on a missing key and the catch swallows it, so an item
            // lacking spineItemPageCount reports only start and end.
            callback.onPaginationChanged(itemJson.getString("idref"), itemJson.getString(
                    "cfiRef"), itemJson.getString("href"), itemJson.getInt(
                    "spineItemIndex"), itemJson.getInt("spineItemPageIndex"),
                    itemJson.getInt("spineItemPageCount"));
        } catch (JSONException e) {
        }
    }

    @JavascriptInterface
    public void eventReadiumIsReady() {
        // Two separate posts run in order: Readium ready first, then view ready.
        App.getCurrentActivity().runOnUiThread(callback::onReadiumReady);
        App.getCurrentActivity().runOnUiThread(callback::onViewReady);
    }

    @JavascriptInterface
    public void providerReadiumElements(String jsonString) {
        Gson gsonParser = new Gson();
        Type type = new TypeToken<List<TextOverlay>>() {
        }.getType();
        List<TextOverlay> elements = gsonParser.fromJson(jsonString, type);
        callback.onReadiumElements(elements);
    }

    @JavascriptInterface
    public void providerSpineItems(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            ArrayList<NavigationItem> arrayList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // The cast assumes each array element is a JSON object.
                JSONObject item = (JSONObject) jsonArray.get(i);
                arrayList.add(new NavigationItem(item));
            }
            // A single item that fails to parse drops the whole list, and the callback is not
            // called.
            callback.onSpineItems(arrayList);
        } catch (JSONException e) {
        }
    }

    @JavascriptInterface
    public void eventOnclickSelectionHighlight(String idHighlight, String href) {
        callback.onSelectionHighlight(idHighlight, href);
    }

    @JavascriptInterface
    public void eventReadiumDocumentLoadStart() {
        App.getCurrentActivity().runOnUiThread(callback::onLoadStart);
    }

    @JavascriptInterface
    public void eventReadiumEndLoading() {
    }

    @JavascriptInterface
    public void eventReadiumMediaStatusChanged(boolean isMediaOverlayPlaying) {
        callback.onMediaStatusChanged(isMediaOverlayPlaying);
    }

    @JavascriptInterface
    public void eventReadiumStartLoading() {
        App.getCurrentActivity().runOnUiThread(callback::onLoadingStart);
    }

    @JavascriptInterface
    public void isMediaAvailable(boolean available) {
        callback.onMediaAvailable(available);
    }

    @JavascriptInterface
    public void notifyInspectReadium() {
        callback.onInspect();
    }

    @JavascriptInterface
    public void notifyIsFixedLayout(boolean isFixedLayout) {
        callback.onFixedLayout(isFixedLayout);
    }

    @JavascriptInterface
    public void notifyMetaData(String jsonString) {
        try {
            JSONObject jObj = new JSONObject(jsonString);
            // Only the language field is read from the metadata.
            callback.onLanguage(jObj.getString("language"));
        } catch (JSONException ignored) {
        }
    }

    @JavascriptInterface
    public void notifySelectionChanged(String range) {
        try {
            JSONObject selectionJson = new JSONObject(range);
            callback.onSelectionChanged(new SelectionRange(selectionJson));
        } catch (JSONException ignored) {
        }
    }

    @JavascriptInterface
    public void onClickInternalLink(String data) {
        callback.onInternalLink(data);
    }
}
