package com.vallavan.lib.leto.config;

/** Which game-server environment the SDK talks to; UNKNOW until the host sets one. */
public enum ServerConfig {
    UNKNOW,
    TEST,
    RELEASE
}
