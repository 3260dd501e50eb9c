package com.zallero.findmee.personal.model;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * The signed-in user's own page parameters: the "data" of the my-pam answer.
 */
public class PersonalListBean {

    public String headpho;
    /** The memo the user keeps on their own page. */
    public String memo;
    /** The own page's entries. */
    public List<Entry> personal_list;

    /** An entry: its label, what it opens (vip, reflect, gifts, medal, trends, setting) and a withdrawal's product. */
    public static class Entry {
        public String name;
        public String type;
        public String product_id;
    }

    public static PersonalListBean parseJsonData(String json) {
        return new Gson().fromJson(JsonParser.parseString(json).getAsJsonObject().get("data"), PersonalListBean.class);
    }
}
