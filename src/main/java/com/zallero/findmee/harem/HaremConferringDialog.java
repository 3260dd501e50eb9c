/*
 * Shows the titles from its arguments as a single-choice list, and on confirm opens ConfirmDialog
 * for the chosen title with the same medal url and gift name. The opener's listener passes to
 * ConfirmDialog unchanged, so its onConfirm receives the title only after that second dialog is
 * submitted. A row tap stores the position and rebinds every row, so only that row shows as
 * selected.
 */
package com.zallero.findmee.harem;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.findmee.R;
import com.zallero.findmee.base.BaseDialog;
import com.zallero.findmee.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Lists the titles that can be conferred on a user; confer asks ConfirmDialog to confirm the
 * picked one, whose answer goes to the opener.
 */
public class HaremConferringDialog extends BaseDialog {
    RecyclerView recyclerView;

    /**
     * -1 means nothing is chosen yet; while it stays negative, onViewClicked shows a toast and
     * goes no further.
     */
    private int selected = -1;
    private ConfirmDialog.OnConfirmListener onConfirmListener;

    public static HaremConferringDialog getInstance(ArrayList<String> titles, String medalUrl, String giftName) {
        HaremConferringDialog dialog = new HaremConferringDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("titles", titles);
        bundle.putString("medal", medalUrl);
        bundle.putString("giftName", giftName);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnConfirmListener(ConfirmDialog.OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_harem_conferring;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        TitleAdapter adapter = new TitleAdapter(getArguments().getStringArrayList("titles"));
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            // Rebinding all rows clears the highlight from the earlier choice; tapping row 2 after
            // row 0, for example, redraws both.
            selected = position;
            clickedAdapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(adapter);
    }

    void onViewClicked() {
        if (selected < 0) {
            ToastUtil.showShortToastCenter(getString(R.string.harem_pick_title));
            return;
        }
        // The list is read again from the arguments, the same list the adapter shows, so the
        // stored position indexes it directly.
        ConfirmDialog dialog = ConfirmDialog.getInstance(getArguments().getStringArrayList("titles").get(selected),
                getArguments().getString("medal"), getArguments().getString("giftName"));
        dialog.setOnConfirmListener(onConfirmListener);
        // ConfirmDialog goes to the parent fragment manager, the one hosting this dialog, so it
        // stays up after this dialog hides.
        dialog.show(getParentFragmentManager(), "ConfirmDialog");
        hideDialog();
    }

    private class TitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        TitleAdapter(ArrayList<String> titles) {
            super(R.layout.item_harem_title, titles);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.harem_title_tv, item);
            // Compares against the outer selected field, which the inner class reads directly.
            helper.itemView.setSelected(helper.getAdapterPosition() == selected);
        }
    }
}
