/*
 * Touch events grow one Path; on lift the path is rendered into an off-screen ARGB bitmap and
 * reset, and onDraw shows that bitmap with the live path on top. A single Paint holds colour,
 * width, alpha and clear mode, so a setter called between strokes shapes the next stroke as well
 * as the one in progress. onSizeChanged must have run before a lift or startNew, since only it
 * creates drawCanvas.
 */
package com.app.collection;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Finger-drawing canvas. Finished strokes are laid onto the view's own bitmap; the stroke in
 * progress is drawn over it. The view's background stays behind both.
 */
public class DrawingView extends View
{
    private Path drawPath = new Path();
    private Paint drawPaint = new Paint();
    private Canvas drawCanvas;
    private Bitmap canvasBitmap;
    /**
     * Sizes are in dp, as the seek bars give them.
     */
    private float lastBrushSize;

    public DrawingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        drawPaint.setAntiAlias(true);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // A fresh, empty bitmap on every size change, so earlier strokes are dropped.
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(canvasBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.drawBitmap(canvasBitmap, 0, 0, null);
        canvas.drawPath(drawPath, drawPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                drawPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                drawPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                drawPath.lineTo(x, y);
                // Commits the stroke before the reset; without this it would vanish on the next
                // frame.
                drawCanvas.drawPath(drawPath, drawPaint);
                drawPath.reset();
                break;
            default:
                // Other actions, including a second pointer, leave the path alone and go
                // unconsumed.
                return false;
        }
        invalidate();
        return true;
    }

    public void setColor(String newColor)
    {
        // Paint.setColor also sets alpha, so "#RRGGBB" makes the paint opaque again and
        // setPaintAlpha must follow it.
        drawPaint.setColor(Color.parseColor(newColor));
        invalidate();
    }

    public void setBrushSize(float newSize)
    {
        // Converts dp to pixels: at density 2.0, 20 dp gives a 40 px stroke.
        drawPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newSize, getResources().getDisplayMetrics()));
    }

    public void setLastBrushSize(float lastSize)
    {
        lastBrushSize = lastSize;
    }

    public float getLastBrushSize()
    {
        return lastBrushSize;
    }

    /**
     * true clears where the stroke goes, false paints normally.
     */
    public void setErase(boolean isErase)
    {
        drawPaint.setXfermode(isErase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    /**
     * Opacity in percent: 100 is fully opaque.
     */
    public void setPaintAlpha(int newAlpha)
    {
        // 50 gives 127.5, rounded to 128; 100 gives 255.
        drawPaint.setAlpha(Math.round(newAlpha * 255 / 100f));
    }

    public void startNew()
    {
        // Wipes the bitmap to transparent; the live path is untouched.
        drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        invalidate();
    }
}
