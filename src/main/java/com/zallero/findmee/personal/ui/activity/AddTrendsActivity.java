/*
 * Collects text and picked pictures for a new trend, then publishes it. The pictures list holds
 * the picked LocalMedia items. PictureAdapter shows them in a grid, followed by an add cell while
 * fewer than MAX_PICTURES are picked. Tapping the add cell opens the picker, and onActivityResult
 * appends the results up to that limit. publish first uploads any pictures with FileUploadService,
 * then sends the text and the uploaded addresses through UserService.addTrends. The progress
 * dialog is closed however the chain ends, and a successful publish returns RESULT_OK and
 * finishes.
 */
package com.zallero.findmee.personal.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.SuperTextView;
import com.zallero.findmee.R;
import com.zallero.findmee.chat.bean.UploadFileBean;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.utils.PictureSelectorUtil;
import com.zallero.findmee.home.service.FileUploadService;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.utils.ProgressDialogUtils;
import com.zallero.findmee.utils.StringUtil;
import com.zallero.findmee.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes a trend: its text and up to MAX_PICTURES picked pictures, which are uploaded first.
 */
public class AddTrendsActivity extends MichatBaseActivity {
    /**
     * Pairs the picker launch with its result in onActivityResult.
     */
    private static final int REQUEST_PICK = 188;
    /**
     * Caps the number of pictures and also decides whether the grid shows the add cell.
     */
    private static final int MAX_PICTURES = 9;

    EditText etTitle;
    GridView gridview;
    SuperTextView tvVideomode;
    SuperTextView tvPrice;
    TextView mVerificationBtn;
    TextView tvCentertitle;
    ImageView ivTopback;
    TextView tvRight;
    LinearLayout mRealLayout;

    /**
     * Shared by the adapter and publish; the adapter reads it directly, so every change must be
     * followed by notifyDataSetChanged.
     */
    private final ArrayList<LocalMedia> pictures = new ArrayList<>();
    private final PictureAdapter adapter = new PictureAdapter();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_trends;
    }

    @Override
    protected boolean hasTitleBar() {
        // The layout has its own top bar (iv_topback, tv_right), so the base title bar is turned
        // off.
        return false;
    }

    @Override
    protected void initView() {
        tvCentertitle.setText(R.string.add_trends_title);
        tvRight.setText(R.string.add_trends_publish);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener((parent, view, position, id) -> {
            // Only the trailing add cell, at index pictures.size(), opens the picker; for example,
            // with 3 pictures, cells 0 to 2 show pictures, cell 3 is the add cell, and tapping a
            // picture does nothing.
            if (position == pictures.size()) {
                PictureSelectorUtil.selectPictureForChat(this, REQUEST_PICK);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            // Picks beyond the limit are dropped; for example, with 7 already picked and 4
            // returned, only the first 2 are added, making 9.
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                if (pictures.size() < MAX_PICTURES) {
                    pictures.add(media);
                }
            }
            // Makes the grid call getCount again, so the add cell disappears once 9 pictures are
            // picked.
            adapter.notifyDataSetChanged();
        }
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_right:
                publish();
                break;
            default:
                break;
        }
    }

    private void publish() {
        String content = etTitle.getText().toString();
        // Publishing needs some text or at least one picture; if both are empty, a toast is shown
        // and nothing is sent.
        if (StringUtil.isEmpty(content) && pictures.isEmpty()) {
            ToastUtil.showShortToastCenter(getResourceString(R.string.add_trends_empty));
            return;
        }
        ProgressDialogUtils.showProgressDialog2(this, getResourceString(R.string.loading));
        // With no pictures the upload step is skipped, and UserService joins the empty list into
        // an empty "pictures" value.
        if (pictures.isEmpty()) {
            addTrends(content, new ArrayList<>());
            return;
        }
        new FileUploadService().uploadFiles(pictures, new ReqCallback<List<UploadFileBean>>() {
            @Override
            public void onSuccess(List<UploadFileBean> uploaded) {
                // The uploaded list is copied into a new ArrayList before it is passed to
                // addTrends.
                addTrends(content, new ArrayList<>(uploaded));
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // Only the dialog is closed here; the entered text and picked pictures stay for
                // another attempt.
                ProgressDialogUtils.closeProgressDialog();
            }
        });
    }

    private void addTrends(String content, List<UploadFileBean> uploaded) {
        new UserService().addTrends(content, uploaded, new ReqCallback<String>() {
            @Override
            public void onSuccess(String trendId) {
                ProgressDialogUtils.closeProgressDialog();
                ToastUtil.showShortToastCenter(getResourceString(R.string.add_trends_done));
                // RESULT_OK tells the screen that launched this one that a trend was posted.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ProgressDialogUtils.closeProgressDialog();
                // errmsg is the server's content, or the exception text for a network or parse
                // error.
                ToastUtil.showShortToastCenter(errmsg);
            }
        });
    }

    private class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Adds one cell for the add button until the limit is reached; for example, 4 pictures
            // give 5 cells and 9 pictures give 9.
            return pictures.size() < MAX_PICTURES ? pictures.size() + 1 : pictures.size();
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no backing item, so null is returned for it.
            return position < pictures.size() ? pictures.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView may have been either kind of cell, so the visibility of both
            // child views is set on every call.
            View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_add_trends_grid, parent, false);
            ImageView image = view.findViewById(R.id.add_trends_grid_image);
            TextView add = view.findViewById(R.id.add_trends_grid_add);
            if (position < pictures.size()) {
                LocalMedia media = pictures.get(position);
                add.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                // Loads the compressed file when the picker compressed the picture, and the
                // cropped path otherwise.
                Glide.with(AddTrendsActivity.this).load(media.isCompressed() ? media.getCompressPath() : media.getCutPath()).into(image);
            } else {
                add.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
            }
            return view;
        }
    }
}
