/*
 * Registers the self-rendered native adapter under channel key GDT_V2, with no behaviour of its
 * own.
 */
package com.valretix.room_gdt.platform.nativead;

import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.plugins.factory.IChannel;

@IChannel(key = "GDT_V2", type = "NativeV2")
public class FixedGDTNativeAdV2 extends FixedGDTNativeAd {
    public FixedGDTNativeAdV2(SupplierBlockInfo blockInfo) {
        super(blockInfo);
    }
}
