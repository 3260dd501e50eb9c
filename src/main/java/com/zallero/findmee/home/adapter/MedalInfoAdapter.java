/*
 * Binds a mixed list of MedalInfoMultiBean rows, picking each row's layout by its item type.
 * Headers show a category title and an owned/total count. Separators bind nothing. Medal cells
 * load the image, set its opacity from the status, and pass the medal's bean to the listener on
 * click.
 */
package com.zallero.findmee.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.findmee.R;
import com.zallero.findmee.home.entity.MedalInfoBean;
import com.zallero.findmee.home.entity.MedalInfoMultiBean;
import com.zallero.findmee.utils.rom.GlideLoadUtil;

import java.util.List;

/**
 * The medal wall: category headers (1), separators (2) and medal cells (3). A lit medal is shown
 * in full, an unlit one faded.
 */
public class MedalInfoAdapter extends BaseMultiItemQuickAdapter<MedalInfoMultiBean, BaseViewHolder> {

    public interface OnClickListener {
        void onClick(MedalInfoBean.DataBean.MedalBean.ListBean bean);
    }

    public String userId;
    /**
     * Read when a click happens, so setting it after rows are bound still takes effect.
     */
    private OnClickListener onClickListener;

    public MedalInfoAdapter(List<MedalInfoMultiBean> data) {
        super(data);
        addItemType(1, R.layout.item_medal_title);
        addItemType(2, R.layout.item_medal_line);
        addItemType(3, R.layout.item_medal_info);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalInfoMultiBean item) {
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.medal_title_tv, item.itemTitle);
                // have_total 3 and medal_total 10, for example, show "3/10".
                helper.setText(R.id.medal_count_tv, item.have_total + "/" + item.medal_total);
                break;
            case 3:
                MedalInfoBean.DataBean.MedalBean.ListBean bean = item.medalBean;
                ImageView iv = helper.getView(R.id.medal_iv);
                GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(helper.itemView.getContext(), bean.getImg_url(), iv);
                // Status 1 shows the image at full opacity; every other status shows it at 0.4.
                iv.setAlpha(bean.getStatus() == 1 ? 1f : 0.4f);
                helper.setText(R.id.medal_name_tv, bean.getName());
                // A new listener is set on every bind, so a reused view reports the bean of the
                // item it now shows.
                helper.itemView.setOnClickListener(v -> {
                    if (onClickListener != null) {
                        onClickListener.onClick(bean);
                    }
                });
                break;
            // Type 2, the separator, and any other type need no binding.
            default:
                break;
        }
    }
}
