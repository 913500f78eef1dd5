/*
 * Easing function built from a cubic Bezier curve from (0,0) to (1,1). The constructor samples the
 * curve into parallel x and y arrays at evenly spaced arc lengths. getInterpolation then finds the
 * two samples whose x values bracket the input and interpolates linearly between their y values.
 */
package graph.util;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

/**
 * Main function of the interpolator will be creating an array with dot coordinates in the cubic Bezier curve then,
 * once the current animation value falls between min and max, that curve will be applied to return final value.
 */
public class BezierInterpolator implements Interpolator {

    /**
     * Target arc-length spacing between samples, in the unit square of the curve.
     */
    public static final float STEP = 0.03f;
    public final float[] xValues;
    public final float[] yValues;

    public BezierInterpolator(float xA, float yA, float xB, float yB) {

        Path path = new Path();
        path.moveTo(0f, 0f);
        path.cubicTo(xA, yA, xB, yB, 1f, 1f);
        PathMeasure measure = new PathMeasure(path, false);
        final float pathLength = measure.getLength();

        // The curve is at least as long as its chord, sqrt(2), so there are always at least 48
        // points. For a length of 1.5 this gives 50 + 1 = 51 points, spaced exactly 0.03 apart.
        int dotsCount = (int) (pathLength / STEP);
        ++dotsCount;

        xValues = new float[dotsCount];
        yValues = new float[dotsCount];

        {
            float[] point = new float[2];
            for (int i = 0; i < dotsCount; i++) {
                // Dividing by dotsCount - 1 makes the last sample land at the curve's end, (1,1).
                measure.getPosTan(i * pathLength / (dotsCount - 1), point, null);
                xValues[i] = point[0];
                yValues[i] = point[1];
            }
        }

    }

    @Override
    public float getInterpolation(float value) {
        if (value <= 0f) {
            return 0f;
        } else if (value >= 1f) {
            return 1f;
        }
        // Binary search until startIndex and endIndex are adjacent. It relies on xValues rising
        // along the curve.
        int startIndex = 0;
        int endIndex = xValues.length - 1;
        while (true) {
            if (endIndex - startIndex <= 1) {
                break;
            }
            if (value < xValues[(startIndex + endIndex) / 2]) {
                endIndex = (startIndex + endIndex) / 2;
            } else {
                startIndex = (startIndex + endIndex) / 2;
            }
        }
        float xDiff = xValues[endIndex] - xValues[startIndex];
        // Guards the division when two samples share an x value.
        if (xDiff == 0f) {
            return yValues[startIndex];
        }
        // For example, x[s]=0.48, x[e]=0.51 and value 0.5 give fraction 2/3, and the result is
        // y[s] + 2/3 of the y step.
        float fraction = (value - xValues[startIndex]) / xDiff;
        float yDiff = yValues[endIndex] - yValues[startIndex];
        return yValues[startIndex] + fraction * yDiff;
    }
}
