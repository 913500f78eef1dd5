package com.torvenix.pellanix.sandbox.bean;

/**
 * 加速器配置信息 (part of the mod start and ad replies); its fields come with the screens that read them.
 */
public class AcceleratorConfigEntity {
}
