/*
 * Binds NubePlayerActivity's video container, WebView and progress bar fields to the views found
 * by id in source. Binding fails if any id is missing or the WebView has the wrong type. unbind
 * nulls the three fields and throws if the bindings were already cleared.
 */
package velvitro.reader.nubePlayer.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class NubePlayerActivity_ViewBinding implements Unbinder {
  private NubePlayerActivity target;

  public NubePlayerActivity_ViewBinding(NubePlayerActivity target, View source) {
    this.target = target;

    target.mContainerVideoView = Utils.findRequiredView(source, R.id.container_video_view, "field 'mContainerVideoView'");
    target.mNubeView = Utils.findRequiredViewAsType(source, R.id.nube_webview, "field 'mNubeView'", WebView.class);
    target.webProgressBar = Utils.findRequiredView(source, R.id.nube_progress, "field 'webProgressBar'");
  }

  @Override
  public void unbind() {
    NubePlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerVideoView = null;
    target.mNubeView = null;
    target.webProgressBar = null;
  }
}
