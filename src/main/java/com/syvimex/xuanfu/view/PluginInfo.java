package com.syvimex.xuanfu.view;

public final class PluginInfo {
    public ClassLoader classLoader;
    public ContextWrapperImpl contextWrapperImpl;
    public PluginFilesPath pluginFilesPath;
    public PluginManifest pluginManifest;
}
