/*
 * Shows one user's photos in a three-column grid with a status badge on each photo. initView reads
 * the user id from the arguments set by newInstance, builds the grid, adapter, empty view and
 * spacing, and then calls the optional init listener. initData requests the photo list for that
 * id, then replaces the adapter's data on success or shows the error text on failure. Tapping a
 * photo opens a preview with the whole list and the tapped position. replaceData reruns the
 * request, and setScroll attaches scroll listeners to the grid.
 */
package com.zallero.findmee.home.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.findmee.R;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.personal.UserIntentManager;
import com.zallero.findmee.personal.model.PhotoModel;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.personal.ui.widget.GridSpacingItemDecoration;
import com.zallero.findmee.utils.DimenUtil;
import com.zallero.findmee.utils.ToastUtil;
import com.zallero.findmee.utils.rom.GlideLoadUtil;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.widget.RoundButton;

import java.lang.ref.WeakReference;
import java.util.List;

public class OtherPhotoFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private String mUserId;

    UserService userService = new UserService();
    private PhotoAdapter mAdapter;
    /**
     * Called only at the end of initView, so it must be set before initView runs. Setting it later
     * has no effect until the view is built again.
     */
    private OtherTrendsFragment.InitViewListener mInitViewListener;

    /**
     * initView reads user_id from these arguments. A fragment created another way has no
     * arguments, and getArguments() would return null there.
     */
    public static OtherPhotoFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", id);
        OtherPhotoFragment fragment = new OtherPhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        mUserId = getArguments().getString("user_id");
        mRecyclerView = (RecyclerView) findViewById(R.id.all_recycler);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new PhotoAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // SELF_ID.equals(mUserId) is false for a null id, so a missing id takes the
                // other-user branch. Both calls pass the same list and position and differ only in
                // the boolean flag.
                if (AppConstants.SELF_ID.equals(mUserId)) {
                    UserIntentManager.navToPhotoPreviewActivity2(getActivity(), mUserId, adapter.getData(), position, true, 2);
                } else {
                    UserIntentManager.navToPhotoPreviewActivity2(getActivity(), mUserId, adapter.getData(), position, false, 2);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is inflated without a parent. The adapter shows it whenever its list is
        // empty, which includes before the first response and after an empty one.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);
        TextView emptyText = view.findViewById(R.id.tv_empty);
        ImageView emptyImage = view.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_trendsenpty);
        emptyText.setText("空空如也，内心毫无波动！");
        mAdapter.setEmptyView(view);
        // The span count 3 matches the GridLayoutManager's column count, and the 5dp spacing is
        // converted to pixels for the screen's density.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimenUtil.dp2px(getContext(), 5.0F), true));
        if (mInitViewListener != null) {
            mInitViewListener.onListener();
        }
    }

    @Override
    protected void initData() {
        // Uses mUserId and mAdapter from initView, so it must run after initView.
        userService.getOtherPhtotList(mUserId, new ReqCallback<List<PhotoModel>>() {
            @Override
            public void onSuccess(List<PhotoModel> photoModelList) {
                // A null list keeps the photos already shown. An empty list replaces them and
                // brings up the empty view.
                if (photoModelList != null) {
                    mAdapter.replaceData(photoModelList);
                }

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // On failure, the grid keeps what it showed before, and errorMsg appears unchanged
                // in a centred toast.
                ToastUtil.showShortToastCenter(errorMsg);
            }
        });
    }






    @Override
    protected int getContentView() {
        return R.layout.recycler_layout;
    }

    private class PhotoAdapter extends BaseQuickAdapter<PhotoModel, BaseViewHolder> {

        public PhotoAdapter() {
            super(R.layout.item_otherphoto);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PhotoModel photoModel) {
            ImageView imageView = baseViewHolder.getView(R.id.iv_photo);
            WeakReference<ImageView> imageRef = new WeakReference(imageView);
            GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(getActivity(), photoModel.url, imageRef.get());
            RoundButton statusButton = baseViewHolder.getView(R.id.item_photo_status);
            // verify is compared as a string. "0" and "2" show the badge with their own text,
            // while "1" and any other value, null included, hide it. INVISIBLE keeps the badge's
            // space in the layout. Text is set in every branch because view holders are reused,
            // and old badge text would otherwise carry over to another photo.
            if ("0".equals(photoModel.verify)) {
                statusButton.setVisibility(View.VISIBLE);
                statusButton.setText("审核中");
            } else if ("1".equals(photoModel.verify)) {
                statusButton.setVisibility(View.INVISIBLE);
                statusButton.setText("");
            } else if ("2".equals(photoModel.verify)) {
                statusButton.setVisibility(View.VISIBLE);
                statusButton.setText("未通过");
            } else {
                statusButton.setText("");
                statusButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Valid only after initView, since mRecyclerView is null before it. Each call adds another
     * listener rather than replacing the previous one.
     */
    public void setScroll(RecyclerView.OnScrollListener scroll) {
        mRecyclerView.addOnScrollListener(scroll);
    }

    public void setInitViewListener(OtherTrendsFragment.InitViewListener initViewListener) {
        mInitViewListener = initViewListener;
    }

    /**
     * Fetches from the server again rather than taking data. The grid changes only when the
     * callback in initData arrives.
     */
    public void replaceData() {
        initData();
    }

    public interface InitViewListener {
        void onListener();
    }


}
