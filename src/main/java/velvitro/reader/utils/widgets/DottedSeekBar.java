/*
 * Seek bar that draws a vertical mark over the track at each percentage in the list given to
 * setDots, and redraws whenever the list is replaced.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import es.velvitro.cra.R;

import util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DottedSeekBar extends AppCompatSeekBar {

  private final Paint dotPaint = new Paint();
  private List<Integer> dots = new ArrayList<>();


  public DottedSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  private void initPaint() {
    dotPaint.setColor(getResources().getColor(R.color.app_color));
    dotPaint.setStyle(Paint.Style.FILL);
    dotPaint.setStrokeWidth(4);
    dotPaint.setAntiAlias(true);
  }

  @Override
  protected synchronized void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // The track is taken as the measured width minus 16 dp on each side, and each mark is shifted
    // right by the left 16 dp.
    int width = getMeasuredWidth() - AppUtils.dpToPxSystem(32);

    if (dots == null || dots.size() == 0)
      return;

    for (Integer dot : dots) {

      // width * dot / 100 uses integer arithmetic, so positions truncate: with a usable width of
      // 401 px and 16 dp equal to 32 px, dot 25 gives 100 + 32 = 132.
      float x = (width * dot / 100) + AppUtils.dpToPxSystem(16);

      int firstY = AppUtils.dpToPxSystem(4);
      int secondY = getHeight() - AppUtils.dpToPxSystem(4);

      canvas.drawLine(x, firstY, x, secondY, dotPaint);
    }
  }


  public void setDots(List<Integer> dots) {
    this.dots = dots;
    invalidate();
  }
}
