/*
 * Round progress indicator. Each time a new width is measured, a ring grows from radius 0 to full
 * size over 500 ms. A filled circular segment rises from the bottom as progress goes from 0 to
 * 100, and a small square appears in the center once the ring has finished growing. onMeasure
 * calls startAnimation, the animator feeds updateRadius, and onDraw paints from the shared radius,
 * progress and animationDone fields.
 */
package velvitro.reader.utils.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import es.velvitro.cra.R;

import util.AppUtils;

public class CircleFillProgress extends View {

    /**
     * Used both as the ring's stroke width and as the inset of the fill bounds, in pixels.
     */
    private final float padding = 6;
    /**
     * Half the side of the center square; 6 dp converted to pixels, so the square is 12 dp wide.
     */
    private final int squareHalf = AppUtils.dpToPxSystem(6);  // Cuadro que se muestra al terminar la animación, dentro del círculo
    private float radius;
    private final RectF bounds = new RectF();
    private final Paint ringPaint = new Paint();
    private final Paint arcPaint = new Paint();
    private final Paint rectPaint = new Paint();
    private boolean animationDone = false;
    private float progress = 0f;
    /**
     * -1 matches no real width, so the first measure pass starts the animation.
     */
    private int animatedWidth = -1;

    public CircleFillProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        arcPaint.setColor(context.getResources().getColor(R.color.color_19));
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setAntiAlias(true);

        ringPaint.setColor(context.getResources().getColor(R.color.app_color));
        ringPaint.setStrokeWidth(padding);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);

        rectPaint.setColor(context.getResources().getColor(R.color.color_06));
        rectPaint.setStyle(Paint.Style.FILL);
        rectPaint.setAntiAlias(true);
    }

    private void drawProgressArc(Canvas canvas) {
        // The fill height becomes an angle below the horizontal. For a 100 px square view at
        // progress 0.25: top is 25, rad is 25, div is 0.5 and angle is 30°. The arc then runs
        // clockwise from 30° to 150°, measured from 3 o'clock. Filled without the center, this
        // paints the segment under the chord, a quarter of the height. Progress 0 gives a zero
        // sweep, 0.5 gives the lower half and 1 gives the full circle.
        double top = progress * (double) getHeight();
        float rad = getCenter() - (float) top;
        float div = rad / getCenter();
        double rad2 = Math.asin((double) div);
        float angle = (float) Math.toDegrees(rad2);
        canvas.drawArc(bounds, angle, 180f - 2f * angle, false, arcPaint);
    }

    /**
     * Actúa como una callback
     */
    private void updateRadius(float maxRadius, ValueAnimator animation) {
        radius = (float) animation.getAnimatedValue();
        // The final animator frame delivers maxRadius itself, which makes the square appear.
        if (radius == maxRadius) {
            animationDone = true;
        }
        invalidate();
    }

    public void startAnimation(int maxWidth) {
        // The ring's stroke is centered on its radius. With onMeasure passing half of a 100 px
        // width, maxRadius is 47, so the 6 px stroke spans 44 to 50 and stays inside the view.
        float maxRadius = maxWidth - 3f;
        animationDone = false;
        progress = 0;
        ValueAnimator growAnimator = ValueAnimator.ofFloat(0, maxRadius);
        growAnimator.setDuration(500);
        growAnimator.addUpdateListener(animation -> updateRadius(maxRadius, animation));
        growAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawOutline(canvas);
        drawProgressArc(canvas);
        if (animationDone) {
            canvas.drawRect(getCenter() - squareHalf, getCenter() - squareHalf, getCenter() + squareHalf, getCenter() + squareHalf, rectPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateBounds(width, height);
        // A measure pass with a new width restarts the grow animation and resets progress to 0.
        if (width != animatedWidth) {
            animatedWidth = width;
            startAnimation(width / 2);
        }
    }

    public void setProgress(int percentage) {
        // The percentage becomes a 0 to 1 fraction; for example, 25 becomes 0.25, and the view is
        // redrawn.
        progress = (float) percentage / 100f;
        invalidate();
    }

    private void drawOutline(Canvas canvas) {
        canvas.drawCircle(getCenter(), getCenter(), radius, ringPaint);
    }

    private void updateBounds(int width, int height) {
        // The fill bounds are inset by the stroke width on every side.
        bounds.set(padding, padding, width - padding, height - padding);
    }

    private float getCenter() {
        return (float) getWidth() / 2f;
    }
}
