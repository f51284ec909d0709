/*
 * Animated drawable for a given view that morphs between a two-bar pause icon and a play triangle,
 * and keeps that view's content description in step. A progress of 1 draws the play shape and 0
 * the pause shape. draw builds two paths from progress, and the animator from animateToggle drives
 * progress through the PROGRESS property. showPlay and showPause either animate the change or jump
 * straight to the end state.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Property;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;

public class PlayPauseDrawable extends Drawable {

	/**
	 * Lets ObjectAnimator read and write the private progress field; each write invalidates the
	 * drawable so the frame redraws.
	 */
	private static final Property<PlayPauseDrawable, Float> PROGRESS = new Property<PlayPauseDrawable, Float>(Float.class, "progress") {
		@Override
		public Float get(PlayPauseDrawable object) {
			return object.getProgress();
		}

		@Override
		public void set(PlayPauseDrawable object, Float value) {
			object.setProgress(value);
		}
	};

	private Animator animator;
	private final Path playPath = new Path();
	private final Path pausePath = new Path();
	private final Paint paint = new Paint();
	private final Handler handler = new Handler();
	private final View view;
	private float progress;
	/**
	 * Starts true while progress starts at 0, so the pause bars are drawn until a show or jump
	 * call sets progress.
	 */
	private boolean playing = true;

	public PlayPauseDrawable(View view) {
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);
		this.view = view;
		view.setContentDescription(App.getStringResource(R.string.STRING_PLAY_BUTTON));
	}

	private void setProgress(float progress) {
		this.progress = progress;
		invalidateSelf();
	}

	private void animateToggle() {
		if (animator != null) {
			animator.cancel();
		}
		// From playing it runs progress 1 to 0, otherwise 0 to 1, over 200 ms.
		animator = ObjectAnimator.ofFloat(this, PROGRESS, playing ? 1f : 0f, playing ? 0f : 1f);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// playing flips only after the run ends, so draw keeps the starting rotation base
				// for the whole animation.
				playing = !playing;
				view.setContentDescription(App.getStringResource(playing ? R.string.STRING_PLAY_BUTTON : R.string.STRING_PAUSE_BUTTON));
			}
		});
		animator.setInterpolator(new DecelerateInterpolator());
		animator.setDuration(200);
		animator.start();
	}

	@Override
	public synchronized void draw(Canvas canvas) {
		long time1 = System.currentTimeMillis();
		playPath.rewind();
		pausePath.rewind();

		canvas.translate(getBounds().left, getBounds().top);
		// Example: bounds height 48 gives totalSize 28; at progress 0 each bar is about 9.33 wide
		// with a 7.78 gap, 26.44 in all, and at progress 1 each half is 16 wide with no gap, 32 in
		// all.
		float totalSize = getBounds().height() * 0.5833333f;

		// bar geometry morphs between the two icon states as progress moves
		float barGap = interpolate(totalSize / 3.6f, 0f, progress);
		float barWidth = interpolate(totalSize / 3.0f, totalSize / 1.75f, progress);
		// At progress 1 each bar's top edge shrinks to one point, turning the two rectangles into
		// the two halves of one triangle.
		float firstBarTopLeft = interpolate(0f, barWidth, progress);
		float contentWidth = barWidth * 2.0f + barGap;
		float secondBarLeft = barGap + barWidth;
		float secondBarTopRight = interpolate(contentWidth, secondBarLeft, progress);
		float playBottom = -totalSize;

		playPath.moveTo(0f, 0f);
		playPath.lineTo(firstBarTopLeft, playBottom);
		playPath.lineTo(barWidth, playBottom);
		playPath.lineTo(barWidth, 0f);
		playPath.close();

		pausePath.moveTo(secondBarLeft, 0f);
		pausePath.lineTo(secondBarLeft, playBottom);
		pausePath.lineTo(secondBarTopRight, playBottom);
		pausePath.lineTo(contentWidth, 0f);
		pausePath.close();

		canvas.save();
		canvas.translate(interpolate(0f, totalSize / 8.0f, progress), 0f);

		// Playing at progress 1 gives 90 degrees, turning the upward triangle to point right.
		// Running to progress 0 reaches 180, where the pause bars look the same as at the 0
		// degrees used once playing is false.
		float rotationProgress = playing ? 1f - progress : progress;
		float startAngle = playing ? 90f : 0f;
		canvas.rotate(interpolate(startAngle, 90f + startAngle, rotationProgress), getBounds().width() / 2.0f, getBounds().height() / 2.0f);
		canvas.translate(getBounds().width() / 2.0f - contentWidth / 2.0f, getBounds().height() / 2.0f + totalSize / 2.0f);

		canvas.drawPath(playPath, paint);
		canvas.drawPath(pausePath, paint);
		canvas.restore();
		long costMs = System.currentTimeMillis() - time1;
		if (costMs < 16) {
		}
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public synchronized void jumpToCurrentState() {
		setProgress(playing ? 1f : 0f);
	}

	public void showPause(boolean animated) {
		// While a toggle runs, the request is reposted every 50 ms, so it waits instead of being
		// lost.
		if (animated && animator != null && animator.isRunning()) {
			handler.postDelayed(this::retryShowPause, 50);
			return;
		}
		// Animates only from the play state; when not animated or already paused, it jumps to
		// progress 0.
		if (animated && playing) {
			animateToggle();
		} else {
			// An earlier animator is cancelled without its listener, so it cannot flip playing.
			if (animator != null) {
				animator.removeAllListeners();
				animator.cancel();
			}
			animator = null;
			playing = false;
			setProgress(0f);
		}
	}

	public void showPlay(boolean animated) {
		if (animated && animator != null && animator.isRunning()) {
			handler.postDelayed(this::retryShowPlay, 50);
			return;
		}
		if (animated && !playing) {
			animateToggle();
		} else {
			if (animator != null) {
				animator.removeAllListeners();
				animator.cancel();
			}
			animator = null;
			playing = true;
			setProgress(1f);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(int color, PorterDuff.Mode mode) {
		super.setColorFilter(color, mode);
		paint.setColor(color);
		invalidateSelf();
	}

	private float getProgress() {
		return progress;
	}

	private static float interpolate(float a, float b, float proportion) {
		return a + (b - a) * proportion;
	}

	private void retryShowPause() {
		showPause(true);
	}

	private void retryShowPlay() {
		showPlay(true);
	}
}
