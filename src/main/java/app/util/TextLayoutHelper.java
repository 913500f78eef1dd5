/*
 * Estimates how many lines a TextView will show at a given width. It lays out the view's text in a
 * StaticLayout built with the view's own paint, spacing, padding and ellipsis settings, then caps
 * the count at the view's max lines. getLimitedLineCount takes compound padding off the width and
 * uses the Builder path on API 23 and later, and the constructor path below that.
 */
package app.util;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

/**
 * 计算TextView受最大行数限制后实际显示的行数
 */
public class TextLayoutHelper {

    /**
     * Used below API 23; the last argument is the ellipsized width, set equal to the layout width.
     */
    public static StaticLayout createStaticLayout(TextView text, int width){
        return new StaticLayout(text.getText(),
                0,
                text.getText().length(),
                text.getPaint(),
                width,
                Layout.Alignment.ALIGN_NORMAL,
                text.getLineSpacingMultiplier(),
                text.getLineSpacingExtra(),
                text.getIncludeFontPadding(),
                text.getEllipsize(),
                width);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static StaticLayout createStaticLayoutApi23(TextView text, int width) {
        // getMaxLines gives -1 when no limit is set, which is mapped to Integer.MAX_VALUE so the
        // builder gets no cap.
        StaticLayout.Builder builder =
                StaticLayout.Builder.obtain(text.getText(), 0, text.getText().length(),
                        text.getPaint(), width)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                        .setLineSpacing(text.getLineSpacingExtra(), text.getLineSpacingMultiplier())
                        .setIncludePad(text.getIncludeFontPadding())
                        .setBreakStrategy(text.getBreakStrategy())
                        .setHyphenationFrequency(text.getHyphenationFrequency())
                        .setMaxLines(text.getMaxLines() == -1 ? Integer.MAX_VALUE : text.getMaxLines());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(text.getJustificationMode());
        }
        // Ellipsis is applied only to views that have no key listener, meaning text the user
        // cannot edit.
        if (text.getEllipsize() != null && text.getKeyListener() == null) {
            builder.setEllipsize(text.getEllipsize()).setEllipsizedWidth(width);
        }
        return builder.build();
    }

    public static int getLimitedLineCount(TextView text, int width){
        int availableTextWidth = width - text.getCompoundPaddingLeft() - text.getCompoundPaddingRight();
        StaticLayout staticLayout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                createStaticLayoutApi23(text, availableTextWidth) : createStaticLayout(text, availableTextWidth);
        int currentLineCount = staticLayout.getLineCount();
        int maxLine = text.getMaxLines();
        // With 5 laid-out lines, a maxLines of 3 gives 3, and a maxLines of -1 or 8 gives 5.
        return maxLine == -1 || maxLine > currentLineCount ? currentLineCount : maxLine;
    }
}
