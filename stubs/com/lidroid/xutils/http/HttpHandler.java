// Stand-in for xUtils 2 (com.lidroid.xutils, not served): only the handler type and its State, which entity
// fields name; this project downloads through okhttp.
package com.lidroid.xutils.http;

public class HttpHandler<T> {
    public enum State {
        WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS
    }
}
