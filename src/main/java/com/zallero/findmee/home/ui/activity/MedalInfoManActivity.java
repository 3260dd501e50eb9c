package com.zallero.findmee.home.ui.activity;

/**
 * The medal wall as the other sex sees it; navToOtherUserInfoHonors picks it by SELF_SEX and the
 * owner. It shows and acts like MedalInfoActivity.
 */
public class MedalInfoManActivity extends MedalInfoActivity {
}
