/*
 * Carries one VIP product's string fields and hint list, and can be passed between Android
 * components as a Parcelable.
 */
package com.zallero.findmee.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VipProductsBean implements Parcelable {
    public String productid;
    public String name_next;
    public String price;
    public String url;
    public String validity;
    public List<String> hint = new ArrayList<>();
    public String background_s;
    public String background_e;

    public VipProductsBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every later field.
     */
    protected VipProductsBean(Parcel in) {
        productid = in.readString();
        name_next = in.readString();
        price = in.readString();
        url = in.readString();
        validity = in.readString();
        // createStringArrayList pairs with writeStringList, so a null hint list comes back as
        // null.
        hint = in.createStringArrayList();
        background_s = in.readString();
        background_e = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productid);
        dest.writeString(name_next);
        dest.writeString(price);
        dest.writeString(url);
        dest.writeString(validity);
        dest.writeStringList(hint);
        dest.writeString(background_s);
        dest.writeString(background_e);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    /**
     * The static CREATOR that Parcel uses to rebuild single beans and arrays of them.
     */
    public static final Creator<VipProductsBean> CREATOR = new Creator<VipProductsBean>() {
        @Override
        public VipProductsBean createFromParcel(Parcel in) {
            return new VipProductsBean(in);
        }

        @Override
        public VipProductsBean[] newArray(int size) {
            return new VipProductsBean[size];
        }
    };
}
