package com.valretix.commom.parse;

import org.json.JSONObject;

/**
 * A model of the ad server's JSON: decode reads it from a JSON object, encode writes it back.
 */
public abstract class BaseModel {
    public abstract void decode(JSONObject object);

    public abstract JSONObject encode(Object object);
}
