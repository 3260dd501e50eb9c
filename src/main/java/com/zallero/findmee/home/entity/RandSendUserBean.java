/*
 * Carries a title and a list of users across an Intent as a Parcelable. writeToParcel writes the
 * title and then the typed list, and the protected constructor reads them back in that same order
 * through UserBean.CREATOR. Each UserBean writes and reads userid, nickname and headpho in one
 * fixed order, so a new field must be added on both sides in step.
 */
package com.zallero.findmee.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The users a random send reached, handed to RandSendUserActivity.
 */
public class RandSendUserBean implements Parcelable {
    public String title;
    /**
     * Starts empty for the no-arg constructor; the parcel constructor replaces it with the list
     * that createTypedArrayList builds.
     */
    public List<UserBean> list = new ArrayList<>();

    public RandSendUserBean() {
    }

    protected RandSendUserBean(Parcel in) {
        title = in.readString();
        list = in.createTypedArrayList(UserBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // Each UserBean is written through its own writeToParcel, so the list order survives the
        // round trip.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RandSendUserBean> CREATOR = new Creator<RandSendUserBean>() {
        @Override
        public RandSendUserBean createFromParcel(Parcel in) {
            return new RandSendUserBean(in);
        }

        @Override
        public RandSendUserBean[] newArray(int size) {
            return new RandSendUserBean[size];
        }
    };

    public static class UserBean implements Parcelable {
        public String userid;
        public String nickname;
        public String headpho;

        public UserBean() {
        }

        /**
         * Reads the strings in the exact order writeToParcel writes them; swapping two reads would
         * put values in the wrong fields without any error.
         */
        protected UserBean(Parcel in) {
            userid = in.readString();
            nickname = in.readString();
            headpho = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userid);
            dest.writeString(nickname);
            dest.writeString(headpho);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel in) {
                return new UserBean(in);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };
    }
}
