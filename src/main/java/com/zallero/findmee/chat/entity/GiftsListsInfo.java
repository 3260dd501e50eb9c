/*
 * Holds gift data from a server JSON reply and carries it between Android components as a
 * Parcelable. PaseJsonData reads the "data" object by hand with org.json, copies the scalar
 * fields, and turns each entry of the "gifts" object into a list of GiftBean with Gson, keyed by
 * that entry's JSON key. As side effects it writes "explain" and the raw "prices" object into two
 * SPUtil stores. The Parcel constructor and writeToParcel must handle the same fields in the same
 * order, and GiftBean follows the same rule for its own fields.
 */
package com.zallero.findmee.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zallero.findmee.utils.SPUtil;
import com.zallero.findmee.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class GiftsListsInfo implements Parcelable {
    @SerializedName("money")
    public String money;
    @SerializedName("base")
    public String base;
    @SerializedName("custom")
    public String custom;
    @SerializedName("explain")
    public String explain;
    @SerializedName("contentLimitation")
    public boolean contentLimitation = true;
    @SerializedName("is_online")
    public String is_online;

    @SerializedName("gifts")
    public List<GiftBean> GiftsLists;
    /**
     * Filled only by PaseJsonData, in the order gifts.keys() returned the keys; LinkedHashMap
     * keeps that insertion order for anyone iterating the map.
     */
    public LinkedHashMap<String, List<GiftBean>> allgifts;
    public List<FloatBean> floating_window;
    public List<GiftBean> redPacketList;

    public GiftsListsInfo() {
    }

    /**
     * Returns null for empty input or for any exception while parsing. If the JSON has no "data"
     * key, it returns a non-null info with every String null and contentLimitation true. For
     * example, {"data":{"money":"10"}} gives money "10" and leaves base, custom, explain,
     * is_online and allgifts null.
     */
    public static GiftsListsInfo PaseJsonData(String json) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        GiftsListsInfo info = new GiftsListsInfo();
        Gson gson = new Gson();
        try {
            JSONObject jsonObj = new JSONObject(json);
            if (jsonObj.has("data")) {
                JSONObject data = jsonObj.getJSONObject("data");
                if (data.has("money")) {
                    info.money = data.getString("money");
                }
                if (data.has("base")) {
                    info.base = data.getString("base");
                }
                if (data.has("custom")) {
                    info.custom = data.getString("custom");
                }
                if (data.has("explain")) {
                    info.explain = data.getString("explain");
                    // The "explain" value is stored under "tailorgift_url" in the "sys_setting"
                    // store each time the key is present. When the key is absent, the stored value
                    // is left as it was.
                    SPUtil spUtil = new SPUtil("sys_setting");
                    spUtil.put("tailorgift_url", data.getString("explain"));
                }
                if (data.has("contentLimitation")) {
                    // If getBoolean can't read the value as a boolean, it throws, and the whole
                    // method returns null.
                    info.contentLimitation = data.getBoolean("contentLimitation");
                }
                if (data.has("is_online")) {
                    info.is_online = data.getString("is_online");
                }
                if (data.has("gifts")) {
                    // getJSONObject throws if "gifts" is not an object, for example an array. That
                    // makes the method return null after "explain" may already have been
                    // persisted.
                    JSONObject gifts = data.getJSONObject("gifts");
                    Iterator<String> iterator = gifts.keys();
                    List<String> keys = new ArrayList<>();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        keys.add(key);
                    }
                    LinkedHashMap<String, List<GiftBean>> allgifts = new LinkedHashMap<>();
                    // keys holds exactly gifts.length() keys, so the index stays in range. Each
                    // value must be a JSON array of gifts, otherwise Gson throws and the whole
                    // parse returns null.
                    for (int i = 0; i < gifts.length(); i++) {
                        // optString gives the entry's JSON text, which Gson parses back into a
                        // list. For example, {"hot":[{"id":"1","price":"5"}]} becomes allgifts
                        // {"hot" -> [GiftBean id "1", price "5"]}.
                        List<GiftBean> giftList = gson.fromJson(gifts.optString(keys.get(i)), new TypeToken<List<GiftBean>>() {
                        }.getType());
                        allgifts.put(keys.get(i), giftList);
                    }
                    info.allgifts = allgifts;
                }

                // The prices object is not kept on info. Its raw JSON text is stored under
                // "giftprice" in the "michat_systemsetting" store, replacing any earlier value.
                if (data.has("prices")) {
                    JSONObject pricesJson = data.getJSONObject("prices");
                    SPUtil spUtil = new SPUtil("michat_systemsetting");
                    spUtil.put("giftprice", pricesJson.toString());
                }
            }
            return info;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The fields must be read in exactly the order writeToParcel writes them: money, custom,
     * explain, GiftsLists, allgifts, is_online. If either method changes, the other must change
     * with it.
     */
    protected GiftsListsInfo(Parcel in) {
        money = in.readString();
        custom = in.readString();
        explain = in.readString();
        GiftsLists = in.createTypedArrayList(GiftBean.CREATOR);
        // The unchecked cast gets back the LinkedHashMap that writeSerializable wrote. This works
        // only while GiftBean stays Serializable.
        allgifts = (LinkedHashMap<String, List<GiftBean>>) in.readSerializable();
        is_online = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(money);
        dest.writeString(custom);
        dest.writeString(explain);
        // writeTypedList encodes a null list as a marker, and createTypedArrayList in the
        // constructor turns that marker back into null.
        dest.writeTypedList(GiftsLists);
        dest.writeSerializable(allgifts);
        dest.writeString(is_online);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcel machinery needs this static CREATOR to rebuild instances and arrays of this
     * type.
     */
    public static final Creator<GiftsListsInfo> CREATOR = new Creator<GiftsListsInfo>() {
        @Override
        public GiftsListsInfo createFromParcel(Parcel in) {
            return new GiftsListsInfo(in);
        }

        @Override
        public GiftsListsInfo[] newArray(int size) {
            return new GiftsListsInfo[size];
        }
    };

    /**
     * Plain holder of an image string and a url string, used as the element type of
     * floating_window. It is neither Parcelable nor Serializable.
     */
    public static class FloatBean {
        public String img;
        public String url;
    }

    /**
     * Gift entry parsed by Gson. needcount and usercount stay 0 when absent from the JSON.
     * Serializable too, since allgifts is parcelled with writeSerializable.
     */
    public static class GiftBean implements Parcelable, Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("url")
        public String url;
        @SerializedName("anim_type")
        public String anim_type;
        @SerializedName("price")
        public String price;

        @SerializedName("mark")
        public String mark;
        @SerializedName("name")
        public String name;
        @SerializedName("hint")
        public String hint;
        @SerializedName("defaultnum")
        public String defaultnum;

        @SerializedName("needcount")
        public int needcount = 0;
        @SerializedName("usercount")
        public int usercount = 0;
        public boolean isSelected;

        public GiftBean() {
        }

        /**
         * Reads eight strings, two ints and one byte, in the same order that writeToParcel writes
         * them.
         */
        protected GiftBean(Parcel in) {
            id = in.readString();
            url = in.readString();
            anim_type = in.readString();
            price = in.readString();
            mark = in.readString();
            name = in.readString();
            hint = in.readString();
            defaultnum = in.readString();
            needcount = in.readInt();
            usercount = in.readInt();
            // Any non-zero byte reads back as true. writeToParcel writes 1 for true and 0 for
            // false.
            isSelected = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(url);
            dest.writeString(anim_type);
            dest.writeString(price);
            dest.writeString(mark);
            dest.writeString(name);
            dest.writeString(hint);
            dest.writeString(defaultnum);
            dest.writeInt(needcount);
            dest.writeInt(usercount);
            dest.writeByte((byte) (isSelected ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
            @Override
            public GiftBean createFromParcel(Parcel in) {
                return new GiftBean(in);
            }

            @Override
            public GiftBean[] newArray(int size) {
                return new GiftBean[size];
            }
        };
    }
}
