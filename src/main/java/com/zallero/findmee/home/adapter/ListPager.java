/*
 * Drives a BaseQuickAdapter from a Source that delivers one page at a time through a ReqCallback.
 * refresh resets page to firstPage and loads; when paging is on, the adapter's load-more trigger
 * raises page and loads the next one. The result handler tells the cases apart by the page it
 * asked for. The first page replaces the rows and toggles the caller's empty view, a later page
 * appends, and an empty later page ends load-more. Nothing loads until refresh is called, either
 * directly or by the refresh layout.
 */
package com.zallero.findmee.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatetia.MainFragment02;
import com.zallero.findmee.R;
import com.zallero.findmee.chat.ChatIntentManager;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.home.entity.UserlistInfo;
import com.zallero.findmee.home.params.OtherUserInfoReqParam;
import com.zallero.findmee.utils.GetUnReadListTopUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills an adapter on a RecyclerView from a source, page after page from firstPage (paged) or from one answer; an
 * empty answer shows the given empty view (else a 暂无数据 row); a refresh layout, when set, reloads the first page.
 */
public class ListPager<T> implements BaseQuickAdapter.RequestLoadMoreListener {

    public interface Source<T> {
        void load(int page, ReqCallback<List<T>> callback);
    }

    private final BaseQuickAdapter<T, ?> adapter;
    private final Source<T> source;
    private final View emptyView;
    private final int firstPage;
    private SwipeRefreshLayout refreshLayout;
    /**
     * The page of the latest request; it is 0 until refresh first sets it to firstPage.
     */
    private int page;

    public ListPager(BaseQuickAdapter<T, ?> adapter, RecyclerView recyclerView, View emptyView, boolean paged, int firstPage, Source<T> source) {
        this.adapter = adapter;
        this.source = source;
        this.firstPage = firstPage;
        this.emptyView = emptyView;
        // When the caller gives a view, the adapter gets no empty view of its own, and onSuccess
        // toggles the caller's view on each first-page answer instead.
        if (emptyView == null) {
            TextView empty = new TextView(recyclerView.getContext());
            empty.setText(R.string.no_list_data);
            adapter.setEmptyView(empty);
        }
        recyclerView.setAdapter(adapter);
        if (paged) {
            // Without paging the adapter never gets this listener, so only first-page requests are
            // ever made.
            adapter.setOnLoadMoreListener(this, recyclerView);
        }
    }

    /**
     * A user list in MainFragment02's rows, paged from 1; a row opens the chat with the user.
     */
    public static ListPager<UserlistInfo> users(RecyclerView recyclerView, View emptyView, boolean paged, Source<UserlistInfo> source) {
        // A two-column staggered grid. A click first asks GetUnReadListTopUtils about that user
        // with a null callback, then opens chat with a param where only userid is set.
        MainFragment02.DataAdapter adapter = new MainFragment02.DataAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter.setOnItemClickListener((a, view, position) -> {
            OtherUserInfoReqParam param = new OtherUserInfoReqParam();
            param.userid = adapter.getItem(position).userid;
            GetUnReadListTopUtils.getInstance().getUnReadTop(param.userid, null);
            ChatIntentManager.navToMiChatActivity(view.getContext(), param);
        });
        return new ListPager<>(adapter, recyclerView, emptyView, paged, 1, source);
    }

    public ListPager<T> setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        // A pull calls refresh, which requests firstPage again.
        refreshLayout.setOnRefreshListener(this::refresh);
        return this;
    }

    public void refresh() {
        page = firstPage;
        load();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request, and onFail steps it back. For example, with firstPage 1 and
        // pages 1 and 2 loaded, page becomes 3; a failure returns it to 2, and the next retry asks
        // for 3 again.
        page++;
        load();
    }

    private void load() {
        // Copies page so each answer is matched to the request that produced it, even if page
        // changes before the answer arrives.
        final int asked = page;
        source.load(asked, new ReqCallback<List<T>>() {
            @Override
            public void onSuccess(List<T> data) {
                // A first-page answer replaces the rows and ends any load-more state, so a
                // refreshed list starts fresh.
                if (asked == firstPage) {
                    if (emptyView != null) {
                        emptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                    adapter.replaceData(data);
                    adapter.loadMoreComplete();
                } else if (data.isEmpty()) {
                    // An empty later page marks the end, and loadMoreEnd stops further load-more
                    // requests.
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(data);
                    adapter.loadMoreComplete();
                }
                stopRefreshing();
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // A failed first page leaves page at firstPage, so the next pull asks for the same
                // page.
                if (asked != firstPage) {
                    page--; // the retry asks the failed page again
                }
                adapter.loadMoreFail();
                stopRefreshing();
            }
        });
    }

    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
