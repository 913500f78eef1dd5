package com.valretix.plugins.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a platform adapter: key is the third-party name the config uses, type the ad type it
 * serves ("Video", "Splash", "Interstitial", "Banner", "Feed", "Template", "NativeV2", ...).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IChannel {
    String key();

    String type();
}
