/*
 * Holds two lists that start empty, vipProductsBean and pay_list, plus the adheight and mainadurl
 * strings.
 */
package com.zallero.findmee.personal.entity;

import java.util.ArrayList;
import java.util.List;

public class VipListModel {
    public List<VipProductsBean> vipProductsBean = new ArrayList<>();
    public List<String> pay_list = new ArrayList<>();
    public String adheight;
    public String mainadurl;
}
