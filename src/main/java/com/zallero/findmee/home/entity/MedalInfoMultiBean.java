/*
 * itemType is final, so a row's kind, read through getItemType by multi-type adapters, never
 * changes after construction; the other fields are public and are set afterwards.
 */
package com.zallero.findmee.home.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the medal wall: 1 category header, 2 separator, 3 medal.
 */
public class MedalInfoMultiBean implements MultiItemEntity {
    private final int itemType;
    public String itemTitle;
    public String have_total;
    public String medal_total;
    public String isRepeat;
    public MedalInfoBean.DataBean.MedalBean.ListBean medalBean;

    public MedalInfoMultiBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
