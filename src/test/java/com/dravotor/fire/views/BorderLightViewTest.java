/*
 * Draws a BorderLightView once on a 100 by 100 square path and checks two things: the drawn trail
 * fades along its length, and the progress counter advances by its step. A second draw checks that
 * progress returns to zero when it passes the end of the path. The test fills the view's drawing
 * fields itself, so no resources or constructor setup are needed.
 */
package com.dravotor.fire.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Path and PathMeasure compute real geometry, so pathLength is the true
 * perimeter of the square, 400.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class BorderLightViewTest {

    @Test
    public void onDrawDrawsTrailAndAdvancesProgress() {
        BorderLightView view = new BorderLightView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Path path = new Path();
        path.addRect(0, 0, 100, 100, Path.Direction.CW);
        // These fields are assigned directly, so the draw uses exactly this square path, a 4 by 4
        // bitmap and a step of 5.
        view.path = path;
        view.paint = new Paint();
        view.bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        view.matrix = new Matrix();
        view.pathMeasure = new PathMeasure(path, false);
        view.pathLength = view.pathMeasure.getLength();
        view.position = new float[2];
        view.tangent = new float[2];
        view.step = 5;

        List<Integer> alphas = new ArrayList<>();
        // The overridden drawBitmap draws nothing and only records each paint's alpha in call
        // order, so the list shows the trail's alpha from one stamp to the next.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
                alphas.add(paint.getAlpha());
            }
        };
        view.draw(canvas);
        // Index 49 exists only if a single draw stamps at least 50 bitmaps, and the later stamp
        // must be fainter than the middle one.
        assertTrue(alphas.get(49) < alphas.get(25));
        assertEquals(5f, view.progress, 0.001f);
        // 399 plus the step of 5 gives 404, past the length of 400; the expected 0 rather than 4
        // shows progress resets instead of wrapping by the remainder.
        view.progress = view.pathLength - 1;
        view.draw(canvas);
        assertEquals(0f, view.progress, 0.001f);
    }
}
