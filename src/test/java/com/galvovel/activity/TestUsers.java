package com.galvovel.activity;

import android.content.Context;

import com.ft.mapp.utils.PreferenceUtils;
import com.galvovel.bean.UserInfoBean;
import com.galvovel.server.Resp;
import com.galvovel.server.ServerManager;

import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

import static org.junit.Assert.assertEquals;

/**
 * Test helper: a user who logged in by SMS code before the test, through the app's own calls, with
 * the preferences LoginPresenter stores on success.
 */
final class TestUsers {

    static UserInfoBean logIn(BackendServer server, String mobile) {
        ServerManager.INSTANCE.getRegCaptcha(mobile).blockingFirst();
        Resp<UserInfoBean> resp = ServerManager.INSTANCE
                .loginByCode(mobile, server.getCaptcha(mobile), "", "", "yyb").blockingFirst();
        assertEquals(resp.errMsg, 0, resp.errorNo);
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.setPrefInt(context, "userLevel", resp.data.getUserInfo().getUserLevel());
        PreferenceUtils.setPrefString(context, "userToken", resp.data.getToken());
        PreferenceUtils.setPrefString(context, "userFlag", resp.data.getUserInfo().getUserFlag());
        PreferenceUtils.setSettingLong(context, "userId", resp.data.getUserInfo().getId());
        PreferenceUtils.setSettingLong(context, "userLevelLong", resp.data.getUserInfo().getUserLevel());
        return resp.data;
    }

    private TestUsers() {
    }
}
