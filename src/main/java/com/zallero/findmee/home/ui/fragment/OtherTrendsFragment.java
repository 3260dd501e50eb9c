/*
 * Shows one user's trends list in pages inside a RecyclerView, with the user id read from the
 * arguments that newInstance stores under "user_id". initView picks the adapter and wires
 * load-more, initData asks for page 0, and every later request goes through getData, whose
 * callback replaces the list for page 0 and appends for any other page. mPage is the shared
 * cursor: load-more raises it, a failed load-more lowers it again and refreshData resets it.
 * setScroll works only after initView has set mRecyclerView, and an InitViewListener fires only if
 * it is set before initView runs.
 */
package com.zallero.findmee.home.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallero.findmee.R;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.home.adapter.MyTrendsHolder;
import com.zallero.findmee.home.adapter.UserTrendsPhotoViewHolder2;
import com.zallero.findmee.personal.model.TrendsModel;
import com.zallero.findmee.personal.service.UserService;
import com.mm.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OtherTrendsFragment extends BaseFragment {
    private final String TAG = getClass().getSimpleName();
    /**
     * The adapter is built over this same list, so replaceData and addData change what it holds.
     */
    private List<TrendsModel> trendsModelsList = new ArrayList<>();

    private RecyclerView mRecyclerView;
    UserService userService = new UserService();
    private BaseMultiItemQuickAdapter mAdapter;
    private String mUserId;

    private InitViewListener mInitViewListener;

    /**
     * Zero-based index of the last requested page. Load-more advances it, a failed load-more steps
     * it back so the retry asks the same page, and refreshData resets it to 0.
     */
    private int mPage = 0;

    public static OtherTrendsFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        OtherTrendsFragment fragment = new OtherTrendsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Throws if the fragment was created without arguments rather than through newInstance.
        mUserId = getArguments().getString("user_id");
        mRecyclerView = (RecyclerView) findViewById(R.id.all_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The viewer's own id selects MyTrendsHolder; any other id gets
        // UserTrendsPhotoViewHolder2.
        if(AppConstants.SELF_ID.equals(mUserId)){
            mAdapter = new MyTrendsHolder(trendsModelsList,getActivity(), getActivity().getSupportFragmentManager());
            mRecyclerView.setAdapter(mAdapter);
        }else{
            mAdapter = new UserTrendsPhotoViewHolder2(trendsModelsList,getActivity(), getActivity().getSupportFragmentManager());
            mRecyclerView.setAdapter(mAdapter);
        }

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advancing before the call means getData receives the next page, e.g. 0 becomes 1
                // after the first screen.
                mPage++;
                getData(mPage);
            }
        }, mRecyclerView);

        // Shown by the adapter when the list has no items.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);
        TextView emptyTv = emptyView.findViewById(R.id.tv_empty);
        ImageView emptyIv = emptyView.findViewById(R.id.iv_empty);
        emptyIv.setImageResource(R.mipmap.recycleview_trendsenpty);
        emptyTv.setText("还没有发布过动态哟！");
        mAdapter.setEmptyView(emptyView);

        // Lets a host act once the list view exists, for example to call setScroll.
        if(mInitViewListener != null){
            mInitViewListener.onListener();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.recycler_layout;
    }

    @Override
    protected void initData() {
        getData(mPage);
    }

    private void getData(final int page) {
        userService.getTrendsList(mUserId,page, new ReqCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> result) {
                // A null or empty page ends load-more and leaves the list as it is, page 0
                // included.
                if(result != null && result.size() != 0){
                    if(page == 0){
                        mAdapter.replaceData(result);
                    }else{
                        mAdapter.addData(result);
                    }
                    // Marks this page as done so the adapter can request the next one on scroll.
                    mAdapter.loadMoreComplete();
                }else{
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Only the newest page steps back: with mPage 2, a failure of page 2 sets it to 1
                // so the next load-more asks for page 2 again, while a late failure of page 1
                // changes nothing; page 0 never goes below 0.
                if (page > 0 && page == mPage) {
                    mPage--;
                }
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Restarts at page 0, whose success replaces the list instead of appending.
     */
    public void refreshData(){
        mPage = 0;
        getData(mPage);
    }

    /**
     * Adds rather than replaces, so each call stacks another listener.
     */
    public void setScroll(RecyclerView.OnScrollListener onScrollListener) {
        mRecyclerView.addOnScrollListener(onScrollListener);
    }

    public interface InitViewListener {
        void onListener();
    }
    public void setInitViewListener(InitViewListener listener) {
        mInitViewListener = listener;
    }
}
