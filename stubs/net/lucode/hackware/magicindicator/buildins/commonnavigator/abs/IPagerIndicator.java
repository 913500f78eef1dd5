// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator), which no registry
// serves: the project's own copy's indicator type under the library's name.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator extends com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
}
