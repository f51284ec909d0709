package velvitro.reader.utils.widgets;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import d2.c_2;

import es.velvitro.cra.R;

/**
 * Copies the background and cover image views of an inflated layout into the fields of a
 * CoverMusicView.
 */
public class CoverMusicView_ViewBinding implements Unbinder {
  private CoverMusicView target;

  /**
   * Both ids must resolve to ImageView instances inside source.
   */
  public CoverMusicView_ViewBinding(CoverMusicView target, View source) {
    this.target = target;

    target.imageBackground = c_2.e(source, R.id.image_background, "field 'imageBackground'", ImageView.class);
    target.imageCover = c_2.e(source, R.id.image_cover, "field 'imageCover'", ImageView.class);
  }
}
