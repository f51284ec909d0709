/*
 * Inflates its own layout into itself when it is constructed and binds the two image views with
 * ButterKnife; no image is set here.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

/**
 * An audio title's cover over a background image of the same cover.
 */
public class CoverMusicView extends FrameLayout {

  @BindView(R.id.image_background)
  ImageView imageBackground;

  @BindView(R.id.image_cover)
  ImageView imageCover;

  public CoverMusicView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // With attachToRoot true, the layout's views become children of this frame, and the returned
    // view is this frame, which ButterKnife then binds.
    View view = LayoutInflater.from(context).inflate(R.layout.view_cover_music, this, true);
    ButterKnife.bind(this, view);
  }
}
