/*
 * Draws a pie slice over a circle behind its image, mapping a time range onto a 12-hour clock
 * face. setTimeRange converts start and end times to angles and stores them through setArc.
 * onSizeChanged sets the bounds that onDraw needs, so no slice is drawn before the first size
 * change. The slice color is the pie color scaled by 0.5 through AppUtils.
 */
package de.elmenex.messeapp.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.ResourceStyleables;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Calendar;
import java.util.Date;

import javax.annotation.Nullable;

public class PieView extends AppCompatImageView {

    private int startAngle;
    private int sweepAngle;
    private Paint fillPaint;
    private Paint circlePaint;
    private RectF arcBounds;

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int minutesToAngle(int minutes) {
        // 720 minutes make a full turn, and subtracting 90 moves minute 0 from the canvas's 3
        // o'clock zero to 12 o'clock. Example: 3:00 is 180 minutes, giving 90 - 90 = 0.
        return (minutes * 360) / (12 * 60) - 90;
    }

    public void setArc(int startAngle, int sweepAngle) {
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    public void setTimeRange(@Nullable Date startTime, @Nullable Date endTime) {
        Calendar cal = Calendar.getInstance();
        // A missing start counts as midnight, and a missing end as 24:00 (1440 minutes).
        int startMin = 0, endMin = 24 * 60;
        if (startTime != null) {
            cal.setTime(startTime);
            startMin = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
        }
        if (endTime != null) {
            cal.setTime(endTime);
            endMin = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
        }
        final int startAngle = minutesToAngle(startMin);
        final int endAngle = minutesToAngle(endMin);
        // Example: 9:00 to 17:00 gives 540 and 1020 minutes, angles 180 and 420, and a sweep of
        // 240. An end before the start gives a negative sweep.
        setArc(startAngle, endAngle - startAngle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (arcBounds != null) {
            canvas.drawOval(arcBounds, circlePaint);
            canvas.drawArc(arcBounds, startAngle, sweepAngle, true, fillPaint);
            // Sweeps over 360 come from ranges longer than 12 hours, and the remainder is drawn
            // again as a second slice. With both times missing, the sweep is 720, so the second
            // pass also covers the full circle.
            if (sweepAngle > 360) {
                canvas.drawArc(arcBounds, startAngle, sweepAngle - 360, true, fillPaint);
            }
        }
        // The circle and slice are drawn first, so the image appears on top of them.
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        arcBounds = new RectF(0, 0, w, h);
    }

    public PieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ResourceStyleables.pv_PieView, 0, 0);
        int fillColor = a.getColor(ResourceStyleables.pv_PieView_pieColor, AppUtils.getColor(ColorResources.colorAccent));
        int circleColor = a.getColor(ResourceStyleables.pv_PieView_circleColor, AppUtils.getColor(android.R.color.transparent));
        a.recycle();

        fillColor = AppUtils.scaleColor(fillColor, 0.5f);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(circleColor);
    }
}
