package com.valretix.network.http.core.call;

import com.valretix.network.http.core.Response;

/**
 * Result of a sent request: a response (any status), or the failure that kept it from one.
 */
public interface Callback {
    void onResponse(Response response);

    void onFailure(Exception ex);
}
