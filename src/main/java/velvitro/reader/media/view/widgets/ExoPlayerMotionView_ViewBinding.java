/*
 * Fills the panel's view fields and list titles from the inflated hierarchy, then clears the view
 * fields on unbind. Each view is required, so a layout lacking one of these ids fails in the
 * constructor with the quoted field description. The two titles are read once, so they follow the
 * configuration in effect when binding happens.
 */
package velvitro.reader.media.view.widgets;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class ExoPlayerMotionView_ViewBinding implements Unbinder {
  private ExoPlayerMotionView target;

  public ExoPlayerMotionView_ViewBinding(ExoPlayerMotionView target, View source) {
    this.target = target;

    target.containerRecyclerview = Utils.findRequiredViewAsType(source, R.id.container_recyclerview, "field 'containerRecyclerview'", LinearLayout.class);
    target.contentLabel = Utils.findRequiredViewAsType(source, R.id.content_label, "field 'contentLabel'", TextView.class);
    target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_recycler_view, "field 'contentRecyclerView'", RecyclerView.class);
    target.motionView = Utils.findRequiredViewAsType(source, R.id.motion_view, "field 'motionView'", MotionLayout.class);
    target.noContainerView = Utils.findRequiredView(source, R.id.no_container_view, "field 'noContainerView'");

    // Strings come from the source view's context resources and use the same ids as the panel's
    // @BindString fields.
    Resources res = source.getContext().getResources();
    target.titleChapter = res.getString(R.string.PLAYER_CHAPTERS_LIST);
    target.titleBookmark = res.getString(R.string.PLAYER_MARKERS_LIST);
  }

  @Override
  public void unbind() {
    ExoPlayerMotionView target = this.target;
    // Only one unbind is allowed, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the title strings stay on the panel.
    target.containerRecyclerview = null;
    target.contentLabel = null;
    target.contentRecyclerView = null;
    target.motionView = null;
    target.noContainerView = null;
  }
}
