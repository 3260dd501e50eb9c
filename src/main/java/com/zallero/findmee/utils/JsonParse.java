package com.zallero.findmee.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonParse {

    /**
     * The "UserAction" number of a custom message's JSON, -1 when the text is not such JSON.
     */
    public static int getUserAction(String desc) {
        try {
            JsonElement element = JsonParser.parseString(desc);
            if (element.isJsonObject()) {
                JsonObject obj = element.getAsJsonObject();
                if (obj.has("UserAction")) {
                    return obj.get("UserAction").getAsInt();
                }
            }
        } catch (RuntimeException e) {
            // plain text
        }
        return -1;
    }
}
