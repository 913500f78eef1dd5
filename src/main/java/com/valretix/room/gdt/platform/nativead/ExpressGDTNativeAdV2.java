/*
 * Registers the GDT express native ad unchanged under the GDT_V2 Template channel.
 */
package com.valretix.room.gdt.platform.nativead;

import com.valretix.plugins.factory.IChannel;

@IChannel(key = "GDT_V2", type = "Template")
public class ExpressGDTNativeAdV2 extends ExpressGDTNativeAd {
}
