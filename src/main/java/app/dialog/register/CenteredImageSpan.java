/*
 * Image span that draws its drawable vertically centered on the text line's ascent-to-descent
 * band, instead of on the baseline.
 */
package app.dialog.register;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Bitmap b) {
        super(b);
    }

    public CenteredImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Midpoint of the font band minus half the drawable height, with bounds.bottom used as the
        // height. For example, y=100, ascent=-40, descent=10 and bottom=30 give (110+60)/2-15=70,
        // so the image spans 70..100.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        // Save and restore keep the translation from affecting anything drawn later on this
        // canvas.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
