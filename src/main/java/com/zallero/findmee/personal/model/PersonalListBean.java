package com.zallero.findmee.personal.model;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

/**
 * The signed-in user's own page parameters: the "data" of the my-pam answer.
 */
public class PersonalListBean {

    public String headpho;
    /** The memo the user keeps on their own page. */
    public String memo;

    public static PersonalListBean parseJsonData(String json) {
        return new Gson().fromJson(JsonParser.parseString(json).getAsJsonObject().get("data"), PersonalListBean.class);
    }
}
