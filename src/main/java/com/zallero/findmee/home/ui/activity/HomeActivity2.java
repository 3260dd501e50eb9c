/*
 * Switches four tab fragments inside one container by hiding and showing them. initView gives each
 * tab view a click handler that calls selectTab, then opens the tab from the location extra.
 * selectTab creates a tab's fragment on first use through createFragment, hides the current one,
 * commits at once and marks only the chosen tab view selected.
 */
package com.zallero.findmee.home.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.home.ui.fragment.HallFragment;
import com.zallero.findmee.home.ui.fragment.MainFragment;
import com.zallero.findmee.home.ui.fragment.MessageListFragment;
import com.zallero.findmee.home.ui.fragment.PersonalFragmentV2;
import com.zallero.findmee.home.ui.fragment.SessionListFragment;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.personal.model.SysParamBean;

/**
 * 首页：首页、大厅、消息、我的四个标签；"location" 选择打开时的标签
 */
public class HomeActivity2 extends MichatBaseActivity {

    /**
     * Public static and shared by every instance; nothing in this class writes them.
     */
    public static String STR_LATITUDE = "";
    public static String STR_LONGITUDE = "";

    private static final int[] TAB_IDS = {R.id.home2_tab_main, R.id.home2_tab_hall, R.id.home2_tab_message, R.id.home2_tab_personal};
    /**
     * Indexed like TAB_IDS; an entry stays null until its tab is first opened.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet, so the first selectTab call hides nothing and never returns
     * early.
     */
    private int currentTab = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home2;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> selectTab(tab));
        }
        selectTab(getIntent().getIntExtra("location", 0));
    }

    private Fragment createFragment(int tab) {
        switch (tab) {
            case 1:
                SysParamBean sysParamBean = getIntent().getParcelableExtra("data");
                // Prefers a SysParamBean passed in the data extra and falls back to
                // AppConstants.sysParamBean.
                return HallFragment.newInstance(sysParamBean != null ? sysParamBean : AppConstants.sysParamBean);
            case 2:
                // Chosen once, when the tab is first created: MessageListFragment when
                // UserSession.getUsersig is empty, otherwise SessionListFragment. A later change
                // does not swap it.
                return TextUtils.isEmpty(UserSession.getUsersig()) ? new MessageListFragment() : new SessionListFragment();
            case 3:
                return new PersonalFragmentV2();
            default:
                return new MainFragment();
        }
    }

    private void selectTab(int tab) {
        // An out-of-range value, such as location 7, falls back to tab 0.
        if (tab < 0 || tab >= TAB_IDS.length) {
            tab = 0;
        }
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[tab] == null) {
            fragments[tab] = createFragment(tab);
            transaction.add(R.id.home2_container, fragments[tab]);
        } else {
            transaction.show(fragments[tab]);
        }
        // commitNow applies the change before currentTab is updated, so the array and the shown
        // fragment agree when this method returns.
        transaction.commitNow();
        currentTab = tab;
        for (int i = 0; i < TAB_IDS.length; i++) {
            View tabView = findViewById(TAB_IDS[i]);
            tabView.setSelected(i == tab);
        }
    }
}
