/*
 * Starts the platform speech recognizer for a single free-form result and falls back to a store
 * listing when no recognizer activity is installed.
 */
package app.intents;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;

import androidx.appcompat.app.AppCompatActivity;

public class SpeechRecognitionIntent extends Intent {
    private final Context context;

    public SpeechRecognitionIntent(Context context) {
        super(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        this.context = context;
        putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, "es.velvitro.cra");
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
    }

    public void launch(){
        try {
            ((AppCompatActivity) context).startActivityForResult(this, 8);
        } catch (ActivityNotFoundException e) {
            // The ActivityNotFoundException means no recognizer handled the intent, so the user is
            // sent to a store page to get one instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")));
        }
    }
}
