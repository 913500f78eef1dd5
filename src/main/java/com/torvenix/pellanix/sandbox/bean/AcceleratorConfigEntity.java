package com.torvenix.pellanix.sandbox.bean;

/**
 * 加速器配置信息 (part of the mod start and ad replies); its fields come with the screens that read them.
 */
public class AcceleratorConfigEntity {
    /** The accelerator's proxy server: host, port, password and cipher, handed to the accelerator app. */
    public String host;
    public int remotePort;
    public String password;
    public String method;

    public String getHost() {
        return host;
    }

    public int getRemotePort() {
        return remotePort;
    }

    public String getPassword() {
        return password;
    }

    public String getMethod() {
        return method;
    }
}
