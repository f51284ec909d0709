// Stand-in for TickSeekBar (the library is not served): a plain view that holds its progress and ticks and draws them as a track.
package com.warkiz.tickseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * There is no touch handling here, so the user cannot drag it as in the library's bar, and max
 * always stays 100.
 */
public class TickSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;
    private int tickCount;

    public TickSeekBar(Context context) {
        super(context);
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getTickCount() {
        return tickCount;
    }

    public void setTickCount(int tickCount) {
        this.tickCount = Math.max(0, tickCount);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight(), y = getHeight() / 2f;
        if (right <= left) return;
        paint.setStrokeWidth(Math.max(2f, getHeight() / 8f));
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, y, right, y, paint);
        float done = left + (right - left) * progress / max;
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(left, y, done, y, paint);
        for (int i = 0; i < tickCount; i++) {
            float x = tickCount == 1 ? left : left + (right - left) * i / (tickCount - 1);
            canvas.drawCircle(x, y, paint.getStrokeWidth(), paint);
        }
    }
}
