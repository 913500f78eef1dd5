// Stand-in for MagicIndicator's ArgbEvaluatorHolder (net.lucode.hackware.magicindicator.buildins), which
// no registry serves: blends two colours through the project's own copy.
package net.lucode.hackware.magicindicator.buildins;

public final class ArgbEvaluatorHolder {
    private ArgbEvaluatorHolder() {
    }

    public static int eval(float fraction, int startValue, int endValue) {
        return com.pellanix.basecommonlib.widget.magicindicator.buildins.ArgbEvaluatorHolder.eval(fraction, startValue, endValue);
    }
}
