// Stand-in for MagicIndicator's FragmentContainerHelper (net.lucode.hackware.magicindicator), which no
// registry serves: the project's own copy's helper under the library's name.
package net.lucode.hackware.magicindicator;

public class FragmentContainerHelper extends com.pellanix.basecommonlib.widget.magicindicator.FragmentContainerHelper {
    public FragmentContainerHelper(com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator magicIndicator) {
        super(magicIndicator);
    }
}
