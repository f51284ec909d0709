/*
 * Layout that can show a pulsing circle at its center. init reads the color, start and end radius,
 * stroke, duration and fill-or-stroke type from XML attributes. It builds the paint, adds one
 * centered PulseView sized for the largest radius, and prepares an endlessly repeating set that
 * grows the circle while fading it out. startPulse and stopPulse show or hide the circle and start
 * or end the animation, guarded by running.
 */
package velvitro.reader.utils.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import styleable.ResourceIds;

import androidx.core.content.ContextCompat;
public class RipplePulseLayout extends RelativeLayout {

	private AnimatorSet animatorSet;

	private Paint ripplePaint;

	private boolean running;

	private PulseView pulseView;

	public RipplePulseLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(final Context context, final AttributeSet attrs) {

		// In the layout editor nothing is built, so animatorSet and pulseView stay null and
		// startPulse must not be called there.
		if (isInEditMode())
			return;

		TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.RipplePulseLayout);

		// Styleable indices: 2 is the color, 4 the start radius, 1 the end radius, 5 the stroke
		// width, 0 the duration in ms (default 2000) and 3 the type string.
		int rippleColor = typedArray.getColor(2, ContextCompat.getColor(getContext(), android.R.color.holo_blue_bright));
		float rippleWidth = typedArray.getDimension(4, getMeasuredWidth());
		float rippleHeight = typedArray.getDimension(1, getMeasuredWidth() * 2);
		float strokeWidth = typedArray.getDimension(5, 4);
		int duration = typedArray.getInteger(0, 2000);
		String typeAnimation = typedArray.getString(3);

		// A missing or empty type becomes "0", which createPaint treats as a filled circle; only
		// "1" gives an outline.
		typeAnimation = TextUtils.isEmpty(typeAnimation) ? "0" : typeAnimation;

		// The order matters: the PulseView needs the paint, and the animators need the PulseView
		// as their target.
		createPaint(rippleColor, typeAnimation, strokeWidth);
		createPulseView(rippleHeight, rippleWidth, strokeWidth);
		createAnimations(rippleWidth, rippleHeight, duration);
	}

	private void createAnimations(float rippleWidth, float rippleHeight, int duration) {

		animatorSet = new AnimatorSet();

		// The radius animates from rippleWidth to rippleHeight through PulseView's setRadius.
		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(pulseView, "radius", rippleWidth, rippleHeight);
		fadeIn.setRepeatCount(ObjectAnimator.INFINITE);
		ObjectAnimator fadeOut = ObjectAnimator.ofFloat(pulseView, "alpha", 1f, 0f);
		fadeOut.setRepeatCount(ObjectAnimator.INFINITE);

		animatorSet.setDuration(duration);
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animatorSet.playTogether(fadeIn, fadeOut);
	}

	private void createPaint(int rippleColor, String typeStroke, float strokeWidth) {

		ripplePaint = new Paint();
		ripplePaint.setColor(rippleColor);
		ripplePaint.setAntiAlias(true);

		if (typeStroke.equals("1")) {
			ripplePaint.setStyle(Paint.Style.STROKE);
			ripplePaint.setStrokeWidth(strokeWidth);
		} else {
			ripplePaint.setStyle(Paint.Style.FILL);
			ripplePaint.setStrokeWidth(0);
		}
	}

	private void createPulseView(float rippleHeight, float rippleWidth, float strokeWidth) {

		pulseView = new PulseView(getContext(), ripplePaint, rippleWidth);
		// The cast applies to the sum before doubling: an end radius of 100.6 plus a stroke of 4
		// gives 104, so the square is 208 px, leaving room for the full end radius and its stroke.
		RelativeLayout.LayoutParams layoutParams =
				new RelativeLayout.LayoutParams((int) (rippleHeight + strokeWidth) * 2,
						(int) (rippleHeight + strokeWidth) * 2);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		addView(pulseView, layoutParams);

		pulseView.setVisibility(View.INVISIBLE);
	}

	public void startPulse() {

		// The running flag turns repeated starts or stops into no-ops, so the animation is never
		// started twice.
		if (running)
			return;

		pulseView.setVisibility(View.VISIBLE);
		animatorSet.start();
		running = true;
	}

	public void stopPulse() {

		if (!running)
			return;

		animatorSet.end();
		pulseView.setVisibility(View.INVISIBLE);
		running = false;
	}

	private static class PulseView extends View {

		private final Paint paint;
		private float radius;

		public PulseView(Context context, Paint paint, float radius) {
			super(context);
			this.paint = paint;
			this.radius = radius;
		}

		/**
		 * ObjectAnimator finds this setter through the property name "radius", so it must stay
		 * public and keep this name; invalidate makes each new radius visible.
		 */
		public void setRadius(float radius) {
			this.radius = radius;
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {

			int width = getWidth();
			int height = getHeight();
			canvas.drawCircle(width / 2, height / 2, radius, paint);
		}
	}
}
