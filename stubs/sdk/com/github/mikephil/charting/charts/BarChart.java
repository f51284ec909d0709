// Stand-in for MPAndroidChart's BarChart (the library is not served): a view that holds its bar data and draws plain bars with their axis labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private BarData data;
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean drawGridBackground;
    /**
     * Stored only: this view handles no touch, while MPAndroidChart's chart can be dragged and
     * zoomed.
     */
    private boolean pinchZoom;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private int maxVisibleValueCount = 100;
    private float yMin, yMax;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Recomputes the value range of the left axis from the data and the axis settings. */
    public void notifyDataSetChanged() {
        if (data == null) return;
        boolean empty = data.getEntryCount() == 0;
        float dataMin = empty ? 0f : Math.min(0f, data.getYMin());
        float dataMax = empty ? 0f : data.getYMax();
        yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : dataMin;
        yMax = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : dataMax + (dataMax - dataMin) * axisLeft.getSpaceTop() / 100f;
        if (yMax <= yMin) yMax = yMin + 1f;
    }

    private float px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private String label(AxisBase axis, float value, ValueFormatter fallback) {
        return (axis.getValueFormatter() != null ? axis.getValueFormatter() : fallback).getFormattedValue(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(px(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        paint.setTextAlign(Paint.Align.LEFT);
        float left = getPaddingLeft() + px(4f), right = getWidth() - getPaddingRight() - px(4f);
        float top = getPaddingTop() + px(4f), bottom = getHeight() - getPaddingBottom() - px(4f);
        // Axis labels and bar values always show no decimals, while MPAndroidChart's default
        // formatters choose the decimals from the data range.
        ValueFormatter yFormat = new DefaultValueFormatter(0);
        if (axisLeft.isEnabled()) {
            paint.setTextSize(px(axisLeft.getTextSize()));
            left += paint.measureText(label(axisLeft, yMax, yFormat)) + px(4f);
        }
        if (axisRight.isEnabled()) {
            paint.setTextSize(px(axisRight.getTextSize()));
            right -= paint.measureText(label(axisRight, yMax, yFormat)) + px(4f);
        }
        float xLabelHeight = xAxis.isEnabled() ? px(xAxis.getTextSize()) + px(4f) : 0f;
        // Every position but TOP puts the labels below the plot, including BOTH_SIDED and the
        // INSIDE ones, which MPAndroidChart draws on both sides or inside the plot.
        if (xAxis.getPosition() == XAxis.XAxisPosition.TOP) top += xLabelHeight; else bottom -= xLabelHeight;
        if (right <= left || bottom <= top) return;

        // No grid lines, legend or description are drawn here, unlike MPAndroidChart, which draws
        // all three by default.
        if (drawGridBackground) {
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        boolean empty = data.getEntryCount() == 0;
        float xMin = empty ? 0f : data.getXMin() - data.getBarWidth() / 2f;
        float xMax = empty ? 1f : data.getXMax() + data.getBarWidth() / 2f;
        float xScale = (right - left) / (xMax - xMin), yScale = (bottom - top) / (yMax - yMin);

        // y labels, evenly spaced over the range
        int yCount = axisLeft.getLabelCount();
        // Both axes use the left axis's label count and range. MPAndroidChart gives each axis its
        // own, and unless labels are forced it steps by rounded intervals rather than spreading
        // them evenly.
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) continue;
            paint.setColor(axis.getTextColor());
            paint.setTextSize(px(axis.getTextSize()));
            paint.setTextAlign(axis == axisLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (int i = 0; i < yCount; i++) {
                float value = yMin + (yMax - yMin) * i / (yCount - 1);
                float y = bottom - (value - yMin) * yScale;
                canvas.drawText(label(axis, value, yFormat), axis == axisLeft ? left - px(4f) : right + px(4f), y + paint.getTextSize() / 3f, paint);
            }
        }

        // bars, with their values when asked for
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            // Counted per series and allowed when equal, while MPAndroidChart compares the whole
            // data's entry count, which must be below this limit times the zoom.
            boolean values = set.isDrawValuesEnabled() && set.getEntryCount() <= maxVisibleValueCount;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float l = left + (e.getX() - data.getBarWidth() / 2f - xMin) * xScale;
                float r = left + (e.getX() + data.getBarWidth() / 2f - xMin) * xScale;
                float v = Math.max(yMin, Math.min(yMax, e.getY()));
                float zero = Math.max(yMin, Math.min(yMax, 0f));
                if (drawBarShadow) {
                    paint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(l, top, r, bottom, paint);
                }
                paint.setColor(set.getColor());
                canvas.drawRect(l, bottom - (Math.max(v, zero) - yMin) * yScale, r, bottom - (Math.min(v, zero) - yMin) * yScale, paint);
                if (values) {
                    paint.setTextSize(px(data.getValueTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    float y = bottom - (v - yMin) * yScale;
                    canvas.drawText(yFormat.getFormattedValue(e.getY()), (l + r) / 2f, drawValueAboveBar ? y - px(2f) : y + paint.getTextSize(), paint);
                }
            }
        }

        // x labels, at most labelCount of them, on multiples of the granularity
        if (xAxis.isEnabled() && !empty) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(px(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            float first = data.getXMin(), last = data.getXMax();
            float step = Math.max(xAxis.getGranularity(), (last - first) / Math.max(1, xAxis.getLabelCount() - 1));
            if (xAxis.isGranularityEnabled() && xAxis.getGranularity() > 0) step = (float) Math.ceil(step / xAxis.getGranularity()) * xAxis.getGranularity();
            if (step <= 0) step = 1f;
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? top - px(4f) : bottom + px(xAxis.getTextSize()) + px(2f);
            for (float x = first; x <= last + step / 1000f; x += step) {
                canvas.drawText(label(xAxis, x, new DefaultValueFormatter(0)), left + (x - xMin) * xScale, y, paint);
            }
        }
    }
}
