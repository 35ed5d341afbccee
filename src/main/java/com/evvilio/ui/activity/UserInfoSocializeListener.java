/*
 * Social client listener for UserInfoActivity. Both callbacks are empty, so the status and entity
 * passed on completion are ignored.
 */
package com.evvilio.ui.activity;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class UserInfoSocializeListener implements SocializeListeners.SocializeClientListener {
    final UserInfoActivity activity;

    UserInfoSocializeListener(UserInfoActivity activeity) {
        this.activity = activeity;
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int status, SocializeEntity arg1) {
    }

}
