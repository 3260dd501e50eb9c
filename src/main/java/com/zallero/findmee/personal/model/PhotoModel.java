/*
 * Holds one album photo's address and review state and carries it between Android components as a
 * Parcelable, with the Parcel constructor reading the two strings in the same order writeToParcel
 * writes them.
 */
package com.zallero.findmee.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo of a user's album. verify: "0" in review, "1" passed, "2" refused.
 */
public class PhotoModel implements Parcelable {
    public String url;
    public String verify;

    public PhotoModel() {
    }

    /**
     * Reads url and then verify, which is the order writeToParcel uses; if one order changes and
     * not the other, the two values swap.
     */
    protected PhotoModel(Parcel in) {
        url = in.readString();
        verify = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(verify);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoModel> CREATOR = new Creator<PhotoModel>() {
        @Override
        public PhotoModel createFromParcel(Parcel in) {
            return new PhotoModel(in);
        }

        @Override
        public PhotoModel[] newArray(int size) {
            return new PhotoModel[size];
        }
    };
}
