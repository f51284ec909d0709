package velvitro.reader.nubePlayer.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import binding.ViewFinder;

import es.velvitro.cra.R;

public class NubePlayerActivity_ViewBinding implements Unbinder {
  private NubePlayerActivity target;

  public NubePlayerActivity_ViewBinding(NubePlayerActivity target, View source) {
    this.target = target;

    target.mContainerVideoView = ViewFinder.findRequiredView(source, R.id.container_video_view, "field 'mContainerVideoView'");
    target.mNubeView = ViewFinder.findRequiredViewAsType(source, R.id.nube_webview, "field 'mNubeView'", WebView.class);
    target.webProgressBar = ViewFinder.findRequiredView(source, R.id.nube_progress, "field 'webProgressBar'");
  }
}
