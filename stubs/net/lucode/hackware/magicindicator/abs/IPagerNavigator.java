// Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator.abs), which no
// registry serves: the project's own copy's navigator type under the library's name.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator extends com.pellanix.basecommonlib.widget.magicindicator.abs.IPagerNavigator {
}
