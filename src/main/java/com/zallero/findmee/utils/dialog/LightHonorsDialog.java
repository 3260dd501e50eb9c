/*
 * A plain Dialog that fills dialog_light_honors in onCreate from values captured by the
 * constructor. name becomes the title, listBean.describe the detail text, and listBean.img_url is
 * loaded through GlideLoadUtil. The detail button calls back before dismissing. The close icon
 * dismisses with no callback.
 */
package com.zallero.findmee.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.home.entity.OtherUserInfoHonors;
import com.zallero.findmee.utils.rom.GlideLoadUtil;

/**
 * Shows an honor; its button calls LightClick.onLight and closes the dialog.
 */
public class LightHonorsDialog extends Dialog {
    private final String name;
    /**
     * Read directly in onCreate for describe and img_url, so it must be non-null by the time the
     * dialog is shown.
     */
    private final OtherUserInfoHonors.DataBean.MedalBean.ListBean listBean;
    private final LightClick lightClick;

    public interface LightClick {
        void onLight();
    }

    public LightHonorsDialog(Context context, String name, OtherUserInfoHonors.DataBean.MedalBean.ListBean listBean,
                             LightClick lightClick) {
        super(context);
        this.name = name;
        this.listBean = listBean;
        this.lightClick = lightClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_light_honors);
        ((TextView) findViewById(R.id.honors_name_tv)).setText(name);
        ((TextView) findViewById(R.id.honors_detail_text)).setText(listBean.describe);
        // GlideLoadUtil skips the load only when the context it gets is a finishing Activity.
        GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(getContext(), listBean.img_url,
                findViewById(R.id.iv_img));
        findViewById(R.id.honors_detail_btn).setOnClickListener(v -> {
            if (lightClick != null) {
                lightClick.onLight();
            }
            dismiss();
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }
}
