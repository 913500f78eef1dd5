package com.valretix.network.http.core.connection;

/**
 * An HTTP connection's method.
 */
public class Connection {
    public enum Method { GET, POST }
}
