package com.ixnevex.cloud.webtv.yunshang.base;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns a JSON answer into the bean that a callback asks for.
 */
public class ResponseParser {
    private final Gson gson = new Gson();

    public <T> T parse(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
