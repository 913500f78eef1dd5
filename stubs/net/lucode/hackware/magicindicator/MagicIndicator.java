// Stand-in for MagicIndicator's MagicIndicator (net.lucode.hackware.magicindicator), which no registry
// serves: the project's own copy of the library (com.pellanix.basecommonlib.widget.magicindicator)
// under the library's name.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;

public class MagicIndicator extends com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator {
    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
