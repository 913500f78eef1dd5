/*
 * Tab title TextView for a MagicIndicator navigator. It switches between a normal and a selected
 * text colour on selection. It also reports the bounds of its drawn text, so an indicator can be
 * sized to the text rather than to the whole view. Its enter and leave hooks are empty here, so
 * subclasses can override them to animate during a swipe.
 */
package app.widget.tab;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

import org.jetbrains.annotations.NotNull;

public class ColorTransitionTextView extends TextView
        implements IMeasurablePagerTitleView {
    /**
     * Both colours are ARGB ints that start at 0, which is fully transparent, until they are set.
     */
    public int normalColor;
    public int selectedColor;

    @Override
    public void onDeselected(int index, int totalCount) {
        this.setTextColor(this.normalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        this.setTextColor(this.selectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) { }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) { }

    private void init(Context context) {
        // Centred, single-line text with an end ellipsis keeps a long title on one row.
        this.setGravity(Gravity.CENTER);
        this.setSingleLine();
        this.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public int getContentBottom() {
        // Half the height plus half the font's full line height (bottom minus top), whatever the
        // glyphs are. With height 100, top -30 and bottom 10: 50+20=70, and getContentTop gives
        // 50-20=30.
        return (int) (this.getHeight() / 2 + (this.getPaint().getFontMetrics().bottom - this.getPaint().getFontMetrics().top) / 2);
    }

    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        // Measures the tight pixel bounds of the text and assumes it is centred in the view. With
        // left 200, width 120 and text 80 wide: 200+60-40=220, and getContentRight gives 300.
        this.getPaint().getTextBounds(this.getText().toString(), 0, this.getText().length(), bound);
        return this.getLeft() + this.getWidth() / 2 - bound.width() / 2;
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        this.getPaint().getTextBounds(this.getText().toString(), 0, this.getText().length(), bound);
        return this.getLeft() + this.getWidth() / 2 + bound.width() / 2;
    }

    @Override
    public int getContentTop() {
        return (int) (this.getHeight() / 2 - (this.getPaint().getFontMetrics().bottom - this.getPaint().getFontMetrics().top) / 2);
    }

    /**
     * The M-prefixed and plain accessors read and write the same two fields; subclasses read
     * through the M getters.
     */
    public final int getMNormalColor() {
        return this.normalColor;
    }

    public final int getMSelectedColor() {
        return this.selectedColor;
    }

    public int getNormalColor() {
        return this.normalColor;
    }

    public int getSelectedColor() {
        return this.selectedColor;
    }

    public final void setMNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public final void setMSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public ColorTransitionTextView(@NotNull Context context) {
        // Passes null attributes, so no XML styling is applied and init alone sets the layout.
        super(context, null);
        this.init(context);
    }
}
