/*
 * Parses a backend answer once, in the constructor, and exposes its fields. A missing or JSON-null
 * "content" becomes "", and a missing or JSON-null "data" becomes null; for example, {"errno":3}
 * gives errno 3, content "", data null and isSuccess false. Input that is not a JSON object, or
 * that lacks "errno", makes the constructor throw.
 */
package com.zallero.findmee.common.base;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The envelope of every backend answer: {"errno":0,"content":"...","data":...}; errno 0 is success.
 */
public class ResponseResult {

    private final JsonObject jsonResp;
    private final int errno;
    private final String content;
    private final JsonElement jsonData;

    public ResponseResult(String response) {
        jsonResp = JsonParser.parseString(response).getAsJsonObject();
        errno = jsonResp.get("errno").getAsInt();
        JsonElement c = jsonResp.get("content");
        content = c == null || c.isJsonNull() ? "" : c.getAsString();
        JsonElement d = jsonResp.get("data");
        jsonData = d == null || d.isJsonNull() ? null : d;
    }

    public boolean isSuccess() {
        return errno == 0;
    }

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public JsonElement getJsonData() {
        return jsonData;
    }

    public JsonObject getJsonResp() {
        return jsonResp;
    }
}
