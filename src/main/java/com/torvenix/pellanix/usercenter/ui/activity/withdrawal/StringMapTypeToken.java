package com.torvenix.pellanix.usercenter.ui.activity.withdrawal;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * json转map
 */
public final class StringMapTypeToken extends TypeToken<Map<String, ? extends String>> {}
