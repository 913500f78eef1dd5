package com.torvenix.pellanix.sandbox.bean;

/**
 * 加速器插件配置信息 (part of the mod start and ad replies); its fields come with the screens that read them.
 */
public class AcceleratorPlugInEntity {
}
