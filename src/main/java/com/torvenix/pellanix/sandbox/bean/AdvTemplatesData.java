package com.torvenix.pellanix.sandbox.bean;

/**
 * 插屏广告模板 (part of the mod start and ad replies); its fields come with the screens that read them.
 */
public class AdvTemplatesData {
}
