/*
 * Receives events that ReaderJsBridge relays from the reader's web page: loading stages,
 * pagination and CFI positions, selections, media overlay state, search results, metadata and
 * spine items. The bridge posts some of these to the UI thread and calls the rest on the thread
 * that invoked it.
 */
package app.reader.bridge;

import navigation.NavigationItem;
import app.reader.model.SelectionRange;
import app.reader.model.TextOverlay;
import search.TextFound;

import java.util.ArrayList;
import java.util.List;

public interface ReaderCallbacks {

    void onDocumentLoaded();

    void onFindResults(List<TextFound> results);

    void onInspect();

    void onViewReady();

    /**
     * The bridge calls this after onPageStartChanged and onPageEndChanged for the same event.
     */
    void onPaginationChanged(String idref, String cfiRef, String href, int spineItemIndex, int spineItemPageIndex, int spineItemPageCount);

    void onPageEndChanged(String contentCFI);

    void onPageStartChanged(String contentCFI);

    void onLanguage(String language);

    void onInternalLink(String data);

    void onFixedLayout(boolean isFixedLayout);

    void onLoadingStart();

    void onMediaAvailable(boolean isMediaAvailable);

    void onSelectionChanged(SelectionRange overlay);

    void onMediaStatusChanged(boolean isPlaying);

    void onLoadStart();

    void onReadiumReady();

    void onReadiumElements(List<TextOverlay> elements);

    void onSelectionHighlight(String data, String type);

    void onSpineItems(ArrayList<NavigationItem> toc);

}
