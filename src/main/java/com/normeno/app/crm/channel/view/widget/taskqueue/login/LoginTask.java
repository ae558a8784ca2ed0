/*
 * Task that counts as done when the user is logged in, and otherwise opens the login screen from
 * the given activity.
 */
package com.normeno.app.crm.channel.view.widget.taskqueue.login;

import android.app.Activity;

import com.lannetia.common.util.ActivityUtils;
import com.normeno.app.crm.channel.util.LoginManager;
import com.normeno.app.crm.channel.view.activity.LoginActivity;
import com.normeno.app.crm.channel.view.widget.taskqueue.Task;

/**
 *
 * @desc 检查是否登录
 */
public class LoginTask implements Task {
    private Activity activity;

    public LoginTask(Activity activity){
        this.activity = activity;
    }

    @Override
    public boolean canRun() {
        return LoginManager.Companion.isLoggedIn();
    }

    @Override
    public void run() {
        // The dispatcher stays paused on this task until login makes canRun true.
        ActivityUtils.startActivity(activity, LoginActivity.class);
    }
}
