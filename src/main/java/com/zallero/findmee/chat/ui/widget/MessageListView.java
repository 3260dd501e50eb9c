/*
 * RecyclerView for chat messages, laid out with stackFromEnd so a short list sits at the bottom.
 * It builds one style from the context and hands it to a MsgListAdapter when that adapter is set.
 */
package com.zallero.findmee.chat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallero.findmee.chat.adapter.MsgListAdapter;

/**
 * 聊天消息列表，最新的消息在底部
 */
public class MessageListView extends RecyclerView {
    private final MessageListViewStyle mStyle;

    public MessageListView(Context context) {
        this(context, null);
    }

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStyle = new MessageListViewStyle(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        setLayoutManager(layoutManager);
    }

    /**
     * This is an overload. A call typed as RecyclerView.Adapter goes to the base method and skips
     * setStyle.
     */
    public void setAdapter(MsgListAdapter adapter) {
        // The style is set before the adapter is attached, so it is in place before any row is
        // bound.
        adapter.setStyle(mStyle);
        super.setAdapter(adapter);
    }
}
