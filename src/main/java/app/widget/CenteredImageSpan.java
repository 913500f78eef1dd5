/*
 * ImageSpan that draws its drawable centred on the middle of the text line's ascent-to-descent
 * range, so inline images line up with the text.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(@Nullable  Drawable drawable) {
        super(drawable);
        // The null check can only follow super(), so a null drawable fails when the span is built.
        Intrinsics.checkNotNull(drawable);
    }



    // Draws the drawable vertically centred on the text line instead of on the baseline.
    @Override
    public void draw(@NotNull Canvas canvas, @NotNull CharSequence text, int start, int end, float x, int top, int y, int bottom, @NotNull Paint paint) {
        Drawable drawable = this.getDrawable();
        // save() and restore() keep the translation from affecting later drawing on the same
        // canvas.
        canvas.save();
        // y is the baseline and ascent is negative. With y=100, ascent=-40, descent=10 and a
        // drawable 20 high: (200-30)/2=85, minus 10 gives 75. Using bounds.bottom as the height
        // assumes bounds.top is 0.
        int transY = (y + y + paint.getFontMetricsInt().descent + paint.getFontMetricsInt().ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.translate(x, (float)transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
