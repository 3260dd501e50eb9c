/*
 * A screen that shows a three-column grid of city tiles and, below a pull-to-refresh layout, a
 * two-column staggered list of users loaded page by page through HomeService. initView builds the
 * city entries, wires both adapters and starts the first refresh. onRefresh resets to page 1 and
 * replaces the rows, while onLoadMore advances the page and appends. The two share
 * userlistReqParam and refreshtime: each load-more captures refreshtime, so a page that answers
 * after a newer refresh is ignored. Tapping the title opens a popup of city names, each of which
 * triggers a refresh; tapping a user opens chat.
 */
package com.quatetia;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cd.momi.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.findmee.chat.ChatIntentManager;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.common.utils.GlideInstance;
import com.zallero.findmee.home.entity.UserlistInfo;
import com.zallero.findmee.home.params.OtherUserInfoReqParam;
import com.zallero.findmee.home.params.UserlistReqParam;
import com.zallero.findmee.home.service.HomeService;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.utils.DimenUtil;
import com.zallero.findmee.utils.GetUnReadListTopUtils;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.easyrecyclerview.decoration.SpaceDecoration;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainFragment02 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * These five views are assigned by MainFragment02_ViewBinding; initView dereferences all of
     * them, so binding must have run before it.
     */
    RecyclerView mCityRecycler;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    TextView mTitleText;
    ImageView mTitleImage;

    /**
     * Parallel to cityName: initView and showWindow read both arrays with the same index, so they
     * must keep the same length (15) and order.
     */
    private int[] cityResource = {
            R.drawable.debug_city1,
            R.drawable.debug_city2,
            R.drawable.debug_city3,
            R.drawable.debug_city4,
            R.drawable.debug_city5,
            R.drawable.debug_city6,
            R.drawable.debug_city7,
            R.drawable.debug_city8,
            R.drawable.debug_city9,
            R.drawable.debug_city13,
            R.drawable.debug_city14,
            R.drawable.debug_city15,
            R.drawable.debug_city10,
            R.drawable.debug_city11,
            R.drawable.debug_city12};
    private String[] cityName = {
            "北京","上海","广州","深圳","厦门","杭州","武汉","成都","南京","大理","丽江","苏州","西安","桂林","其他"};

    private List<DebugCityBean> mCityList;
    private DataAdapter mDataAdapter;
    /**
     * Generation stamp of the latest refresh; load-more callbacks compare their captured copy with
     * it to tell whether their page still belongs to the shown list.
     */
    long refreshtime = System.currentTimeMillis();
    /**
     * Number of the last page requested; it is 1 right after a refresh.
     */
    private int mPageNumber = 1;
    /**
     * One request object reused by every refresh and load-more, so the page and lasttime set by
     * one call carry into the next.
     */
    private UserlistReqParam userlistReqParam = new UserlistReqParam();
    /**
     * Backing list handed to DataAdapter, which adds to or replaces it as pages arrive.
     */
    private List<UserlistInfo> mUserlistInfos = new ArrayList<>();
    private HomeService homeService = new HomeService();
    /**
     * storyName is not stored; the fragment receives an empty arguments bundle.
     */
    public static MainFragment02 newInstance(String storyName) {
        Bundle args = new Bundle();
        MainFragment02 fragment = new MainFragment02();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.debug_fragment_main;
    }

    @Override
    protected void initView() {
        mTitleText.setText("选择城市");
        mTitleImage.setVisibility(View.INVISIBLE);
        mCityList = new ArrayList<DebugCityBean>();
        Random mRandom = new Random();
        for (int i = 0;i < cityResource.length;i ++) {
            DebugCityBean mBean = new DebugCityBean();
            mBean.cityName = cityName[i];
            mBean.imageResource = cityResource[i];
            // nextInt(200) yields 0..199, so each displayed count falls in 150..349 and changes
            // every time the view is built.
            mBean.number  = 150 +  mRandom.nextInt(200) ;
            mCityList.add(mBean);
        }
        mTitleImage.setOnClickListener(this);
        mTitleText.setOnClickListener(this);
        // Three columns match CityAdapter, which sizes each tile to a third of the screen width.
        mCityRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        CityAdapter mAdapter = new CityAdapter(mCityList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mTitleText.setText(mCityList.get(position).cityName);
                mCityRecycler.setVisibility(View.INVISIBLE);
                mTitleImage.setVisibility(View.VISIBLE);
            }
        });
        mCityRecycler.setAdapter(mAdapter);

        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mDataAdapter = new DataAdapter(mUserlistInfos);
        mRecyclerView.setAdapter(mDataAdapter);
        mDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                // The user is read from the adapter's own data, which after refreshes and appends
                // is the list currently shown.
                param.userid = ((UserlistInfo) adapter.getData().get(position)).userid;
                GetUnReadListTopUtils.getInstance().getUnReadTop(((UserlistInfo) adapter.getData().get(position)).userid, null);
                ChatIntentManager.navToMiChatActivity(getActivity(), param);

            }
        });
        // Passing mRecyclerView lets the adapter call back when the user scrolls to the end of
        // that list.
        mDataAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();
            }
        }, mRecyclerView);

        mRefreshLayout.setOnRefreshListener(this);
        // The spinner is turned on here because onRefresh never starts it itself, only stops it.
        mRefreshLayout.setRefreshing(true);
        mRefreshLayout.setColorSchemeColors(activity.getResources().getColor(R.color.them_color));
        // The tab is set once; onRefresh and onLoadMore never change it, so every later request
        // keeps it.
        userlistReqParam.tab = "recomm";
        onRefresh();
        // 7dp gaps, also applied on the outer edges and the start side of the grid.
        final SpaceDecoration spaceDecoration = new SpaceDecoration(DimenUtil.dp2px(getActivity(), 7));
        spaceDecoration.setPaddingEdgeSide(true);
        spaceDecoration.setPaddingStart(true);
        mRecyclerView.addItemDecoration(spaceDecoration);
    }

    @Override
    protected void initData() {

    }

    /**
     * Appends the next page. A null or empty page ends paging, and a failure lets the adapter
     * offer a retry. The callback parameter shadows the field, so the results are read from the
     * object the callback returns. A page that answers after a refresh belongs to the replaced
     * list and is dropped.
     */
    public void onLoadMore() {
        // Pre-increment: after a refresh leaves page 1, the first load-more asks for page 2.
        userlistReqParam.page = ++mPageNumber;
        final long time = refreshtime;
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam userlistReqParam) {
                // A stale page only resets the footer; no rows are added and paging is not ended.
                if (time != refreshtime) {
                    mDataAdapter.loadMoreComplete();
                } else if (userlistReqParam.dataList == null || userlistReqParam.dataList.size() == 0) {
                    mDataAdapter.loadMoreEnd();
                }else {
                    mDataAdapter.addData(userlistReqParam.dataList);
                    mDataAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The page is rolled back only within the same generation; after a refresh
                // mPageNumber is already 1, and decrementing would make the next request ask for
                // page 1 again.
                if (time == refreshtime) {
                    mPageNumber--;
                }
                mDataAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A new stamp invalidates load-mores still in flight, e.g. one that captured 1000 returns
        // after the stamp became 1500 and is dropped.
        refreshtime = System.currentTimeMillis();
        userlistReqParam.lasttime = refreshtime;
        mPageNumber = 1;
        userlistReqParam.page = mPageNumber;
        // Coordinates are sent as empty strings on every refresh, and load-mores reuse them.
        userlistReqParam.latitude = "";
        userlistReqParam.longitude = "";
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam userlistReqParam) {
                // The callback may arrive after the fragment lost its activity; in that case
                // nothing is touched.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (userlistReqParam.dataList != null && userlistReqParam.dataList.size() > 0) {
                        mDataAdapter.replaceData(userlistReqParam.dataList);
                        // The fresh list offers load-more again, from page 2.
                        mDataAdapter.loadMoreComplete();
                    } else {
                        // An empty or null result keeps the previous rows and only shows a toast.
                        Toast.makeText(getContext(), getContext().getText(R.string.no_list_data), Toast.LENGTH_SHORT).show();
                    }
                    mRefreshLayout.setRefreshing(false);
                }
            }
            @Override
            public void onFail(int errorCode, String msg) {
                showShortToast(msg);
                mRefreshLayout.setRefreshing(false);
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Both title views open the same city popup.
        switch (v.getId()) {
            case R.id.debug_fragment_main_title_image:
                showWindow();
                break;
            case R.id.debug_fragment_main_title:
                showWindow();
                break;
        }
    }

    /**
     * Static, so it holds no reference to the fragment; it binds one user card per UserlistInfo.
     */
    public static class DataAdapter extends BaseQuickAdapter<UserlistInfo, BaseViewHolder> {
        public DataAdapter(List<UserlistInfo> data) {
            super(R.layout.item_debug_data, data);
        }
        @Override
        protected void convert(BaseViewHolder baseViewHolder, UserlistInfo item) {
            ImageView mTop = baseViewHolder.getView(R.id.debug_item_top);
            // Only the row at adapter position 1 shows the top badge; every other row hides it,
            // which also clears the badge on recycled views.
            if (baseViewHolder.getAdapterPosition() == 1) {
                mTop.setVisibility(View.VISIBLE);
            }else {
                mTop.setVisibility(View.GONE);
            }
            RoundButton mAge = baseViewHolder.getView(R.id.item_home_age);
            // A random age from 18 to 32 is drawn on each bind, so the same user can show a
            // different number after scrolling.
            mAge.setText(18 + (new Random().nextInt(15) ) + "");
            // The icon depends on the signed-in user's sex from UserSession, not on the item, so
            // every row gets the same icon.
            if (AppConstants.GIFTMODE_TYPE_CALL.equals(UserSession.getUserSex())) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ranking_age_lady_icon);
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // first or the icon has no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mAge.setCompoundDrawables(drawable,null,null,null);
            }else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ranking_age_man_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mAge.setCompoundDrawables(drawable,null,null,null);
            }

            baseViewHolder.setText(R.id.debug_item_home_name, item.nickname);
            ImageView mImageView = baseViewHolder.getView(R.id.debug_item_home_head);
            GlideInstance.with(mContext)
                    .load(item.headpho)
                    .into(mImageView);

        }
    }



    /**
     * Inner rather than static so it can read mCityList and the fragment's activity.
     */
    public class CityAdapter extends BaseQuickAdapter<DebugCityBean, BaseViewHolder> {

        public CityAdapter(List<DebugCityBean> data) {
            super(R.layout.item_debug_city, data);
        }
        @Override
        protected void convert(BaseViewHolder baseViewHolder, DebugCityBean item) {
            // Example: a 1080px-wide screen gives 360px; 5dp at density 3 is 15px, so each tile is
            // 345 by 345px.
            int mLength = DimenUtil.getScreenWidth(MainFragment02.this.getActivity()) / 3;
            int mMargin = DimenUtil.dp2px(MainFragment02.this.getActivity(), 5f);
            ConstraintLayout.LayoutParams mParams = new ConstraintLayout.LayoutParams(mLength - mMargin, mLength - mMargin);
            // the last entry shows only its image, without name and count
            if (baseViewHolder.getAdapterPosition() == mCityList.size() - 1) {
                baseViewHolder.setVisible(R.id.item_debug_state_view, false);
                baseViewHolder.setVisible(R.id.item_debug_city_name, false);
                baseViewHolder.setVisible(R.id.item_debug_city_number, false);
            } else {
                baseViewHolder.setVisible(R.id.item_debug_state_view, true);
                baseViewHolder.setVisible(R.id.item_debug_city_name, true);
                baseViewHolder.setVisible(R.id.item_debug_city_number, true);
                baseViewHolder.setText(R.id.item_debug_city_name, item.cityName);
                baseViewHolder.setText(R.id.item_debug_city_number, item.number + "人");
            }
            ImageView mCityImage = baseViewHolder.getView(R.id.item_debug_city_image);
            // The computed square size is applied to the image on every bind.
            mCityImage.setLayoutParams(mParams);

            GlideInstance.with(MainFragment02.this.getActivity())
                    .load(item.imageResource)
                    .into(mCityImage);


        }
    }

    /**
     * A new popup is built on each call, with one row per city entry.
     */
    public void showWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.debug_popup_main_select, null, false);
        int mWidth = DimenUtil.dp2px(getActivity(), 70f);
        // A focusable window, so outside touches and the back key dismiss it.
        final PopupWindow window = new PopupWindow(contentView, mWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        LinearLayout popupLayout = contentView.findViewById(R.id.popup_layout);

        // The loop bound comes from mCityList while the text comes from cityName; both hold 15
        // entries because initView fills one from the other.
        for (int i = 0; i< mCityList.size(); i ++) {
            int rowHeight = DimenUtil.dp2px(getActivity(), 32f);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);

            TextView city = new TextView(getActivity());
            city.setGravity(Gravity.CENTER);
            city.setText(cityName[i]);
            city.setLayoutParams(rowParams);
            final String title = cityName[i];

            city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onRefresh resets paging and refetches with the current request parameters;
                    // the chosen name only changes the title.
                    onRefresh();
                    mTitleText.setText(title);
                    window.dismiss();
                    mRefreshLayout.setRefreshing(true);
                }
            });
            popupLayout.addView(city);
        }

        // An empty listener makes the layout clickable, so taps between rows are taken by it
        // instead of passing through.
        popupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // Centers a 75dp-wide box under the title, e.g. a 300px title at density 3 gives 150 −
        // 225/2 = 38px.
        int xOffset = mTitleText.getWidth() / 2 - DimenUtil.dp2px(getActivity(), 75f) / 2;
        window.showAsDropDown(mTitleText, xOffset,  0, Gravity.BOTTOM);

    }

    /**
     * Display data for one city tile; number is the random count shown under the name.
     */
    class DebugCityBean {
        public String cityName;
        public int imageResource;
        public int number;
    }
}
