// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator), which no registry
// serves: the project's own copy's title type under the library's name.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView extends com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
}
