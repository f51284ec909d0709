/*
 * WebChromeClient that drives a progress bar, runs a file picker for web file inputs and pulls a
 * ninf query token out of console output. On result pages it injects a script whose console.log
 * lines are read back by onConsoleMessage.
 */
package app.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import velvitro.reader.base.view.App;

public class LibraryChromeClient extends WebChromeClient {

	final ProgressBar progressBar;
	/**
	 * Pending file-chooser callback: set in onShowFileChooser, then answered and cleared in
	 * onFileChooserResult so each callback gets one value.
	 */
	public ValueCallback<Uri[]> fileCallback;
	final String javascriptTemplate = "javascript:(function(){ %s  })()";
	final String selectLinksScript = "$.each($('.button02'),function(index,element){\u2002console.log(element.href);  return element.href; })";
	String ninfToken = "";

	public LibraryChromeClient(ProgressBar pb) {
		super();
		progressBar = pb;
	}

	/**
	 * This method returns the values from a file input.
	 *
	 * @param resultIntent Intent to return the Uri of the selected file
	 */
	public void onFileChooserResult(Intent resultIntent) {

		if (fileCallback != null) {
			if (resultIntent != null)
				fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(Activity.RESULT_OK, resultIntent));
			else {
				// A null intent, such as a cancelled pick, is answered with an empty array so the
				// page does not keep waiting.
				fileCallback.onReceiveValue(new Uri[]{});
			}

			fileCallback = null;
		}
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

		if (consoleMessage.message().contains("ninf") && Uri.parse(consoleMessage.message()).getQuery() != null) {

			Uri uri = Uri.parse(consoleMessage.message());

			// Every parameter is checked, so if several start with ninf= the last one wins. For
			// the query a=1&ninf=xyz the token becomes xyz.
			for (String query : uri.getQuery().split("&")) {

				if (query.startsWith("ninf="))
					ninfToken = query.replace("ninf=", "");
			}
		}

		return super.onConsoleMessage(consoleMessage);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {

		// On result pages the script runs on every progress step, and the progress bar is not
		// updated at all.
		if (view.getUrl() != null && view.getUrl().contains("#fichaResultados")) {
			view.evaluateJavascript(String.format(javascriptTemplate, selectLinksScript), null);
		} else {

			super.onProgressChanged(view, newProgress);
			progressBar.setProgress(newProgress);
			progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

		Intent intent = fileChooserParams.createIntent();
		if (fileCallback != null) {
			// An older pending chooser is answered with null before the new one is stored.
			fileCallback.onReceiveValue(null);
			fileCallback = null;
		}
		try {
			fileCallback = filePathCallback;
			App.getCurrentActivity().startActivityForResult(intent, 18);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
}
