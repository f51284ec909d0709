/*
 * Reads a list of TextOverlay elements aloud with the Android TextToSpeech engine and reports
 * progress to a SearchView. Each element is queued as one utterance whose id is its index in the
 * list, so the progress callbacks map ids straight back to elements and update currentItem, the
 * spoken range and the next element shown. Pausing folds the last spoken character into the
 * current item's offset, and speakQueue resumes from that offset. Elements split into segments: an
 * invisible element stands alone, and a run of visible elements forms one segment. Skipping and
 * the end-of-utterance handling stop at segment borders.
 */
package app.reader.tts;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import app.search.view.SearchView;
import app.search.view.TtsCallbacks;

import app.reader.model.TextOverlay;

import app.analytics2.AnalyticsTracker;
import app.di.ServiceLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import velvitro.reader.base.view.App;

import timber.log.Timber;

public class TtsPlayer {

  private final SearchView view;
  /**
   * Each element's index is its utterance id; while speaking, updateElements changes entries in
   * place instead of replacing them.
   */
  private final List<TextOverlay> elements = new ArrayList<>();
  private TextToSpeech tts;
  private TextOverlay currentItem;
  private boolean pendingNext;
  private boolean speaking;
  /**
   * Set when the requested language cannot be used; the next play then asks through the view
   * before speaking.
   */
  private Boolean languageUnavailable = false;
  /**
   * Start of the last onRangeStart range, relative to the text spoken for the current item; -1
   * until a range arrives for the current utterance.
   */
  private int currentCharIndex = -1;
  private Locale pendingLocale;
  private boolean ttsReady = false;
  /**
   * Set by updateElements and cleared when playback reaches the end of a segment, in onDone or
   * skipToNext.
   */
  private boolean elementsChanged;

  public TtsPlayer(SearchView view) {
    this.view = view;
    initTts();
  }

  private void selectItem(TextOverlay item) {
    currentItem = item;
    // Resetting the offset makes the chosen item read from its first character. A playing engine
    // is restarted at this item; otherwise its text is only shown.
    currentItem.setOffset(0);
    if (tts.isSpeaking()) {
      speakQueue();
    }
    else {
      view.showMessage(currentItem.getText());
    }
  }

  private void applyLanguage(Locale locale) {

    // Any other result, such as LANG_AVAILABLE or LANG_COUNTRY_AVAILABLE, counts as usable. The
    // view is told the locale either way.
    if (tts.isLanguageAvailable(locale) != TextToSpeech.LANG_NOT_SUPPORTED
      && tts.isLanguageAvailable(locale) != TextToSpeech.LANG_MISSING_DATA) {
      tts.setLanguage(locale);
    }
    else {
      languageUnavailable = true;
      pendingLocale = locale;
    }
    view.setLocale(locale);
  }

  private void startPlayback() {
    if (languageUnavailable) {
      // Both choices clear the flag. Accepting speaks with whatever language the engine already
      // has, and cancelling only refreshes the view.
      view.showItemDetail(new TtsCallbacks() {
        @Override
        public void onCancel() {
          languageUnavailable = false;
          view.refreshView();
        }

        @Override
        public void onAccept() {
          languageUnavailable = false;
          speakQueue();
        }
      });
    }
    else {
      // A locale that was unavailable earlier is checked again on each play and applied once its
      // data is present.
      if (pendingLocale != null
        && tts.isLanguageAvailable(pendingLocale) != TextToSpeech.LANG_NOT_SUPPORTED
        && tts.isLanguageAvailable(pendingLocale) != TextToSpeech.LANG_MISSING_DATA) {
        tts.setLanguage(pendingLocale);
      }
      speakQueue();
    }
  }

  // Flushes the queue with the current item (from its offset) and queues all following items
  private synchronized void speakQueue() {

    if (elements.isEmpty())
      onElementsExhausted();
    else {

      view.showMessage(getCurrentItem()
        .getText());
      view.showPage(elements.indexOf(getCurrentItem()));

      boolean flush = false;
      // Example: with three elements, current index 1 and offset 5, element 0 is skipped. Element
      // 1 is spoken from character 5 with QUEUE_FLUSH, which drops anything already queued, and
      // element 2 is added from its start.
      for (TextOverlay element : elements) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
          String.valueOf(elements.indexOf(element)));
        if (flush) {
          element.setOffset(0);
          tts.speak(element.getText(), TextToSpeech.QUEUE_ADD, params);
        }
        else if (getCurrentItem() == element) {
          tts.speak(element.getText()
              .substring(
                (element.getOffset() >= 0) ? element.getOffset() : 0),
            TextToSpeech.QUEUE_FLUSH, params);
          flush = true;
        }
      }
    }
  }

  private synchronized void pausePlayback() {
    // State changes only when a speaking engine stops successfully. Example: offset 5 and a last
    // range start of 12 give a new offset of 17; with no range yet (-1) the offset stays.
    if (tts.isSpeaking() && tts.stop() == TextToSpeech.SUCCESS) {
      speaking = false;

      // The last onRangeStart position, added to the item's offset, becomes its new offset, so the
      // next speakQueue resumes mid-item.
      if (currentCharIndex >= 0)
        getCurrentItem().setOffset(Math.max(getCurrentItem().getOffset(), 0) + currentCharIndex);
      view.showPosition(elements.indexOf(getCurrentItem()));
    }
  }

  private void processPending() {
    // pendingNext is consumed once: it restarts the queue and is then cleared whether or not it
    // was set.
    if (pendingNext)
      speakQueue();

    pendingNext = false;
  }


  private void initTts() {

    tts = new TextToSpeech(App.getAppContext(), new TextToSpeech.OnInitListener() {
      @Override
      public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
          Timber.tag(getClass().getName())
            .d("TextToSpeech was initialized successfully.");
          ttsReady = true;
        }
        else {
          Timber.tag(getClass().getName()).e("Initialization of TextToSpeech Failed!");
        }
      }
    });

    tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {

      @Override
      public void onAudioAvailable(String utteranceId, byte[] audio) {
        super.onAudioAvailable(utteranceId, audio);
        Timber.tag(getClass().getName())
          .i("onAudioAvailable: %s", utteranceId);
      }

      @Override
      public void onBeginSynthesis(String utteranceId, int sampleRateInHz, int audioFormat,
                                   int channelCount) {
        super.onBeginSynthesis(utteranceId, sampleRateInHz, audioFormat, channelCount);
        Timber.tag(getClass().getName())
          .i("onBeginSynthesis: %s", utteranceId);
      }

      @Override
      public void onDone(String utteranceId) {
        Timber.tag(getClass().getName())
          .i("TextToSpeech: %s", utteranceId);
        TextOverlay element;
        // The id is the element's index set in speakQueue, so parsing it gives the position back.
        int id = Integer.valueOf(utteranceId);

        // Shows the element after the finished one, if there is one.
        if (id + 1 < elements.size()) {
          element = elements.get(id + 1);
          view.showSortOrder(element);
        }

        // When the list has changed and the finished element closes a segment, playback waits.
        // pendingNext is set if that element was the last one, or if the next one is empty and
        // invisible, so the following updateElements call restarts the queue.
        if (elementsChanged) {
          element = elements.get(id);
          if (isEndOfSegment(element)) {
            elementsChanged = false;
            pendingNext = id == elements.size() - 1;

            if (elements.size() <= id + 1
              || (elements.get(id + 1) != null
              && elements.get(id + 1)
              .getText()
              .isEmpty()
              && !elements.get(id + 1)
              .isVisible()))
              pendingNext = true;

            view.clearResults();
          }
        }
      }

      @Override
      public void onError(String utteranceId, int errorCode) {
        super.onError(utteranceId, errorCode);
        Timber.tag(getClass().getName())
          .i("onError: %s", utteranceId);

        // Reported only when the failing utterance belongs to the current item.
        if (elements.indexOf(getCurrentItem()) == Integer.parseInt(utteranceId))
          view.showTotal(Integer.parseInt(utteranceId), errorCode);
      }

      @Override
      public void onRangeStart(String utteranceId, int start, int end, int frame) {
        super.onRangeStart(utteranceId, start, end, frame);
        Timber.tag(getClass().getName())
          .i("onRangeStart: %s", utteranceId);

        TextOverlay currentItem = elements.get(Integer.parseInt(utteranceId));
        view.showSearchQuery(currentItem.getText().substring(Math.max(currentItem.getOffset(), 0)), start, end);
        // start is relative to the substring beginning at the item's offset, which is why
        // pausePlayback adds it to that offset.
        currentCharIndex = start;
      }

      @Override
      public void onStart(String utteranceId) {
        speaking = true;
        // Reset so a pause before the first range of this utterance does not move the offset.
        currentCharIndex = -1;
        currentItem = elements.get(Integer.valueOf(utteranceId));
      }

      @Override
      public void onStop(String utteranceId, boolean interrupted) {
        super.onStop(utteranceId, interrupted);
        Timber.tag(getClass().getName())
          .i("onStop: %s", utteranceId);
      }

      @Override
      public void onError(String utteranceId) {
        Timber.tag(getClass().getName())
          .e("TextToSpeech: %s", utteranceId);
      }
    });
  }

  /**
   * Example with visibility [V, V, I, V]: starts are at 0, 2 and 3, and isEndOfSegment gives ends
   * at 1, 2 and 3. An item not in the list gives false here.
   */
  private boolean isStartOfSegment(TextOverlay item) {
    int id = elements.indexOf(item);
    boolean result = false;
    if (id > 0) {
      result =
        !elements.get(id).isVisible() || (elements.get(id).isVisible() && !elements.get(
          id - 1).isVisible());
    }
    else if (id == 0) {
      result = true;
    }
    return result;
  }

  /**
   * The last index always ends a segment. With an empty list, an item that is not found (-1) also
   * counts as an end.
   */
  private boolean isEndOfSegment(TextOverlay item) {
    int id = elements.indexOf(item);
    boolean result = false;
    if (id >= 0 && id < elements.size() - 1) {
      result =
        (!elements.get(id).isVisible()) || elements.get(id).isVisible() && !elements.get(id + 1)
          .isVisible();
    }
    else if (id == elements.size() - 1) {
      result = true;
    }
    return result;
  }

  private void onElementsExhausted() {
    // Marks that the next updateElements call should restart speaking.
    pendingNext = true;
    view.hideKeyboard();
  }

  public void updateElements(List<TextOverlay> elements) {
    Timber.tag(getClass().getName())
      .i("update Elements");
    elementsChanged = true;

    // When idle, the list is replaced and the position moves to the first element, or to a blank
    // TextOverlay if the list is empty.
    if (!tts.isSpeaking()) {
      view.showLoading();
      this.elements.clear();
      this.elements.addAll(elements);
      selectItem(
        this.elements.isEmpty() ? new TextOverlay() : this.elements.get(0));
    }
    else if (elements.size() == 0) {
      tts.stop();
      this.elements.clear();
      skipToNext();
      return;
    }
    else {
      // While speaking, the list keeps its entries. Each entry whose text matches a new element,
      // ignoring case, takes that element's visibility and percentage.
      for (TextOverlay element : this.elements) {
        for (TextOverlay newElement : elements) {
          if (element.getText()
            .equalsIgnoreCase(newElement.getText())) {
            element.setVisible(newElement.isVisible());
            element.setPercentage(newElement.getPercentage());
          }
        }
      }
    }

    processPending();
  }

  public void togglePlayback() {

    AnalyticsTracker analyticsTracker = ServiceLocator.get(AnalyticsTracker.class);
    if (!tts.isSpeaking()){
      analyticsTracker.trackEvent("EVENT_READER_PLAY_TTS");
      startPlayback();
    }
    else{
      analyticsTracker.trackEvent("EVENT_READER_PAUSE_TTS");
      pausePlayback();
    }
  }

  public void setLanguage(String language) {

    // Examples: "en" gives Locale("en"); "pt-BR" splits into language and country; a tag with
    // three parts, such as "zh-Hant-TW", is passed whole to Locale.
    Locale locale;
    if (language.length() == 2)
      locale = new Locale(language);
    else {
      String[] langArray = language.replace("-", "_")
        .split("_");

      if (langArray.length == 2)
        locale = new Locale(langArray[0], langArray[1]);
      else
        locale = new Locale(language);
    }

    applyLanguage(locale);
  }

  public void skipToNext() {

    if (elementsChanged && isEndOfSegment(getCurrentItem())) {
      elementsChanged = false;

      view.showMessage("");
      view.clearResults();
    }
    else if (!elements.isEmpty()) {
      // Moves forward one element, but stays on the last one.
      int increment = elements.indexOf(currentItem) < elements.size() - 1 ? 1 : 0;
      selectItem(elements.get(elements.indexOf(currentItem) + increment));
    }
  }

  public void shutdown() {
    if (tts != null) {
      tts.stop();
      tts.shutdown();
    }
  }

  public void skipToPrevious() {

    // At a segment start, playback pauses instead of moving back; otherwise the previous element
    // is selected when there is one.
    if (isStartOfSegment(getCurrentItem())) {
      pausePlayback();
      view.hideLoading();
    }
    else {
      if (elements.indexOf(getCurrentItem()) > 0) {
        selectItem(elements.get(elements.indexOf(currentItem) - 1));
      }
    }
  }

  public void setSpeechRate(double speechRate) {
    tts.setSpeechRate((float) speechRate);
    // Requeues so the new rate applies; the current item restarts from its stored offset.
    if (tts.isSpeaking()) {
      speakQueue();
    }
  }

  private TextOverlay getCurrentItem() {

    // Falls back to the first element, or to a blank TextOverlay that is not in the list. The
    // choice is stored so later calls return the same object.
    TextOverlay result =
      currentItem == null ? (elements.isEmpty() ? new TextOverlay() : elements.get(0)) :
        currentItem;
    currentItem = result;
    return result;
  }

  public void requestElements() {
    view.hideKeyboard();
  }

  public void stop() {
    pausePlayback();
  }
}
