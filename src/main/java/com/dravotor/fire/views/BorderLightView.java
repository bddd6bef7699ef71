/*
 * Animates a glowing trail that travels along a path. Each frame strokes the whole path, then
 * draws 50 copies of a bitmap behind a moving progress point, each rotated to the path's tangent
 * and faded with distance. Callers must assign path, paint, bitmap, matrix, pathMeasure, position,
 * tangent, step, pathLength and the pivot before drawing; onDraw checks only path and paint.
 */
package com.dravotor.fire.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

public class BorderLightView extends View {

    public Path path;
    public Paint paint;
    public Bitmap bitmap;
    public Matrix matrix;

    public PathMeasure pathMeasure;

    public float pathLength;
    public float[] position;
    public float[] tangent;
    public double step;
    public float progress;

    public boolean looping;
    public int pivotX;
    public int pivotY;

    public BorderLightView(Context context) {
        this(context, null);
    }

    public BorderLightView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BorderLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void drawBorderLight(Canvas canvas) {
        canvas.drawPath(path, paint);

        int count = 50;
        // Copy i sits 2*i*step behind progress; a negative offset wraps once by pathLength, e.g.
        // progress 10, step 3, i 2 gives -2, then pathLength-2.
        for (int i = 0; i < count; i++) {
            int j = (int) (progress - 2 * i * step);
            if (j < 0) {
                j += pathLength;
            }
            pathMeasure.getPosTan(j, position, tangent);
            matrix.reset();
            // Moves the bitmap's pivot to the origin, rotates it to the tangent angle, then places
            // it at the path point.
            matrix.postTranslate(-pivotX, -pivotY);
            double degree = Math.atan2(tangent[1], tangent[0]) * 180.0 / Math.PI;
            matrix.postRotate((float) degree);

            matrix.postTranslate(position[0], position[1]);
            Paint paint = new Paint();
            // Alpha falls from 255 at i 0 to 128 at i 25 by integer division.
            paint.setAlpha(255 - i * 255 / count);
            canvas.drawBitmap(bitmap, matrix, paint);
        }
        // Advances one step per frame and restarts at 0 after passing the path's end.
        progress += step;
        if (progress >= pathLength) {
            progress = 0;
        }

        if (looping) {
            // Schedules another draw, which keeps the animation running while looping is true.
            invalidate();
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        // Skips drawing before the view has been given a height.
        if (height <= 0) {
            return;
        }
        if (path != null && paint != null) {
            drawBorderLight(canvas);
        }
    }
}
