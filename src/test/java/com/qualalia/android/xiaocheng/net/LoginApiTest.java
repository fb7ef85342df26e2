package com.qualalia.android.xiaocheng.net;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.User;
import com.qualalia.android.xiaocheng.database.DbService;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.util.AppUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {
    @Rule
    public ApiRule api = new ApiRule();

    @Test
    public void loginReplyIsParsedIntoUserAndKept() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        RequestParams params = AppUtils.getParams(context);
        params.put("mobile", "13800138000");
        params.put("password", "secret");
        NetworkManager.login(context, params, new CallBack.CommonCallback<User>() {
            @Override
            public void onSuccess(User user) {
                DbService db = DbService.getInstance(context).setUserDao();
                db.deleteAllUser();
                db.saveUser(user);
            }

            @Override
            public void onFailure(String msg) {
                throw new AssertionError(msg);
            }
        });
        ApiServer.Request request = api.await(NetworkManager.LOGIN);
        assertEquals("13800138000", request.fields.get("mobile"));
        assertEquals("101", request.fields.get("app_id"));
        User kept = DbService.getInstance(context).setUserDao().loadUser(1L);
        assertEquals("7c1f0e9a5b3d4e21a8c6f02b9d4e7a13", kept.getToken_key());
        assertEquals("万州小张", kept.getUser_account());
    }
}
