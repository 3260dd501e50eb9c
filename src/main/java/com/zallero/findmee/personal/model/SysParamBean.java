/*
 * Turns the "data" object of a JSON answer into system parameters with Gson. These parameters,
 * including the nested official accounts, hall menus and sub-menus, can also travel through
 * Parcels. Each Parcelable type writes its fields in a fixed order, and its protected Parcel
 * constructor reads them back in that same order. Nested lists are rebuilt through the element
 * type's CREATOR. paseSysPamData turns any parse failure into null, so callers must handle a null
 * result.
 */
package com.zallero.findmee.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * System parameters: the "data" of the system parameter answer.
 */
public class SysParamBean implements Parcelable {

    /** Online customer service accounts; the first one is used. */
    public List<String> service_list;
    public List<Offical> official_account;
    public List<MenuBean> hallmenu;
    /** The pages of the user agreement, the privacy policy and the third-party SDK notes. */
    public String agreement_url;
    public String privacy_url;
    public String sdk_explain_url;

    public SysParamBean() {
    }

    /** Parses a whole answer; null when it holds no parameters. */
    public static SysParamBean paseSysPamData(String json) {
        try {
            // Gson matches JSON keys to the public field names, so names such as service_list and
            // hallmenu must equal the server's keys. When "data" is absent, get returns null and
            // Gson's fromJson on a null element returns null.
            return new Gson().fromJson(JsonParser.parseString(json).getAsJsonObject().get("data"), SysParamBean.class);
        } catch (Exception e) {
            // Null input, text that is not JSON, or a body that is not an object all end here as
            // null.
            return null;
        }
    }

    /**
     * An official account entry; userid is its only field and the only value parcelled.
     */
    public static class Offical implements Parcelable {
        public String userid;

        public String getUserId() {
            return userid;
        }

        public Offical() {
        }

        protected Offical(Parcel in) {
            userid = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userid);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Offical> CREATOR = new Creator<Offical>() {
            @Override
            public Offical createFromParcel(Parcel in) {
                return new Offical(in);
            }

            @Override
            public Offical[] newArray(int size) {
                return new Offical[size];
            }
        };
    }

    public static class MenuBean implements Parcelable {
        public String titlename;
        public String type;
        public List<SumMenu> summenu;

        public MenuBean() {
        }

        /**
         * Reads titlename, type and then the summenu list, the same order writeToParcel uses;
         * createTypedArrayList rebuilds each SumMenu through SumMenu.CREATOR and returns null when
         * a null list was written.
         */
        protected MenuBean(Parcel in) {
            titlename = in.readString();
            type = in.readString();
            summenu = in.createTypedArrayList(SumMenu.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(titlename);
            dest.writeString(type);
            // writeTypedList records a null list differently from an empty one, so a null summenu
            // comes back null and does not become an empty list.
            dest.writeTypedList(summenu);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MenuBean> CREATOR = new Creator<MenuBean>() {
            @Override
            public MenuBean createFromParcel(Parcel in) {
                return new MenuBean(in);
            }

            @Override
            public MenuBean[] newArray(int size) {
                return new MenuBean[size];
            }
        };

        /**
         * A sub-menu entry of a hall menu, holding a name and a type.
         */
        public static class SumMenu implements Parcelable {
            public String name;
            public String type;

            public SumMenu() {
            }

            protected SumMenu(Parcel in) {
                name = in.readString();
                type = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeString(type);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<SumMenu> CREATOR = new Creator<SumMenu>() {
                @Override
                public SumMenu createFromParcel(Parcel in) {
                    return new SumMenu(in);
                }

                @Override
                public SumMenu[] newArray(int size) {
                    return new SumMenu[size];
                }
            };
        }
    }

    /**
     * Reads the six fields in the order writeToParcel writes them: the string list, the two typed
     * lists, and then the three page addresses.
     */
    protected SysParamBean(Parcel in) {
        service_list = in.createStringArrayList();
        official_account = in.createTypedArrayList(Offical.CREATOR);
        hallmenu = in.createTypedArrayList(MenuBean.CREATOR);
        agreement_url = in.readString();
        privacy_url = in.readString();
        sdk_explain_url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor; a new field has to be added at the same
        // position in both.
        dest.writeStringList(service_list);
        dest.writeTypedList(official_account);
        dest.writeTypedList(hallmenu);
        dest.writeString(agreement_url);
        dest.writeString(privacy_url);
        dest.writeString(sdk_explain_url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds a SysParamBean from a Parcel
     * or an Intent extra.
     */
    public static final Creator<SysParamBean> CREATOR = new Creator<SysParamBean>() {
        @Override
        public SysParamBean createFromParcel(Parcel in) {
            return new SysParamBean(in);
        }

        @Override
        public SysParamBean[] newArray(int size) {
            return new SysParamBean[size];
        }
    };
}
