package com.zallero.findmee.login.ui.activity;

import com.zallero.findmee.new_login.ui.activity.LoginFrameActivity;

/**
 * The sign-in screen opened at start (extras "hasbindmode" and "sex", read by its pages).
 */
public class LoginActivity extends LoginFrameActivity {
}
