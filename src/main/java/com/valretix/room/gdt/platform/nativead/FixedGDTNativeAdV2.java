/*
 * Registers the GDT fixed native ad unchanged under the GDT_V2 NativeV2 channel.
 */
package com.valretix.room.gdt.platform.nativead;

import com.valretix.plugins.factory.IChannel;

@IChannel(key = "GDT_V2", type = "NativeV2")
public class FixedGDTNativeAdV2 extends FixedGDTNativeAd{

}
