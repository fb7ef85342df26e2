/*
 * Runs the combined sign-in and sign-up screen. It handles mobile/password login, QQ or WeChat
 * login through ShareSDK, and registration with an SMS code. Every successful login sends the
 * token to MyApplication and then calls getUserInfo. getUserInfo stores the profile, starts chat
 * login and the push alias, posts a LoginEvent and closes the screen through intent(). Third-party
 * login either reuses a cached authorization or runs authorize, then showUser with loginListener,
 * then onLoginBackListener, then the handler message and finally otherLogin. The token, show and
 * authCodeName fields carry state between these steps, so sendAuthCode must succeed before
 * register can send a valid code_name.
 */
package com.qualalia.android.xiaocheng.view.activity.user.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.qualalia.android.xiaocheng.Constants;
import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.User;
import com.qualalia.android.xiaocheng.database.DbService;
import com.qualalia.android.xiaocheng.events.LoginEvent;
import com.qualalia.android.xiaocheng.interfaces.OnLoginBackListener;
import com.qualalia.android.xiaocheng.model.OtherLogin;
import com.qualalia.android.xiaocheng.model.RegisterInfo;
import com.qualalia.android.xiaocheng.model.VerificationCode;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageUtils;
import com.qualalia.android.xiaocheng.util.LoginListener;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.util.ViewUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.activity.base.MainActivity;
import com.qualalia.android.xiaocheng.view.activity.user.information.FindPasswordActivity;
import com.qualalia.android.xiaocheng.view.activity.user.set.AboutUsActivity;
import com.qualalia.android.xiaocheng.view.widget.LoadingPopupWindow;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.image_login)//顶部图片
    ImageView topImage;
    @BindView(R.id.login)
    View loginLayout;//登录状态下的界面
    @BindView(R.id.register)
    View registerLayout;//注册状态下的界面

    @BindView(R.id.text_login_mobile)
    EditText loginMobile;
    @BindView(R.id.text_password)
    EditText loginPassword;

    @BindView(R.id.text_register_mobile)
    EditText registerMobile;
    @BindView(R.id.text_register_auth_code)
    EditText registerAuthCode;
    @BindView(R.id.text_register_password)
    EditText registerPassword;
    @BindView(R.id.text_register_nickname)
    EditText registerNickname;
    @BindView(R.id.text_register_invitation_code)
    EditText registerInvitationCode;
    @BindView(R.id.text_register_send)
    TextView registerSend;

    /**
     * Built once in countDown and then reused, so each successful code send restarts the same
     * 60-second countdown.
     */
    private CountDownTimer timer;
    private LoginListener loginListener;
    /**
     * Filled from the sendCode response and sent as code_name by register. It stays empty until a
     * code has been sent successfully from this screen.
     */
    private String authCodeName = "";
    /**
     * Login token from login or otherLogin. getUserInfo copies it onto the fetched User so the
     * stored record carries it.
     */
    private String token;
    /**
     * Read from the "show" extra. A value of 2 opens the register layout. Any nonzero value makes
     * leaving the screen, by back or by finished login, start MainActivity first.
     */
    private int show = 0;
    private LoadingPopupWindow loadingPopupWindow;
    private DbService dbService;

    /**
     * 极光相关
     */
    private static final int MSG_SET_ALIAS = 1001;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) { //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // getOtherLoginInfo installs this listener on the platform, so third-party profile results
        // come back through onLoginBackListener.
        loginListener = new LoginListener(onLoginBackListener);
    }

    @Override
    public int initContentView() {
        return R.layout.login_register;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            int type = 0;
            // If reading the extras fails, type and show both stay 0 and the login layout is
            // shown.
            try {
                type = intent.getIntExtra("type", 0);
                show = intent.getIntExtra("show", 0);
            } catch (Exception e) {

            }
            // dismissLoading checks for null, so this does nothing when no popup has been created
            // yet.
            if (type == 1) {
                dismissLoading();
            }
            // Example: show=2 gives the register layout and register banner; show=1 keeps the
            // login layout, but back then returns to MainActivity.
            if (show == 2) {
                loginLayout.setVisibility(View.GONE);
                registerLayout.setVisibility(View.VISIBLE);
                topImage.setImageResource(R.mipmap.register_banner);
            } else {
                registerLayout.setVisibility(View.GONE);
            }
        } else {
            registerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.image_login_return, R.id.text_login_forget_password, R.id.btn_login,
            R.id.image_login_qq, R.id.image_login_wechat,
            R.id.text_go_login, R.id.text_go_register,
            R.id.text_register_send,
            R.id.text_register_serve, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_login_return://返回
                // With show nonzero, MainActivity is started before finishing. With 0 the screen
                // just finishes and returns to whatever launched it.
                if (show != 0) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.text_login_forget_password:
                Intent intent = new Intent(this, FindPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.image_login_qq:
                // The popup goes up before authorization. The error, cancel and server-failure
                // callbacks close it again.
                showLoadingPopup("正在登录");
                authorization(QQ.NAME);
                break;
            case R.id.image_login_wechat:
                showLoadingPopup("正在登录");
                authorization(Wechat.NAME);
                break;
            case R.id.btn_login://登录
                if (checkLoginTextEmpty()) {
                    showLoadingPopup("正在登录");
                    // login runs 1500 ms after the click while the popup shows. The fields are
                    // read when the Runnable runs, so edits made during the delay are included.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            login(loginMobile.getText().toString().trim(), loginPassword.getText().toString().trim());
                        }
                    }, 1500);
                }
                break;
            case R.id.text_go_register://跳转注册页面
                loginLayout.setVisibility(View.GONE);
                registerLayout.setVisibility(View.VISIBLE);
                topImage.setImageResource(R.mipmap.register_banner);
                break;
            case R.id.text_go_login://跳转登录页面
                loginLayout.setVisibility(View.VISIBLE);
                registerLayout.setVisibility(View.GONE);
                topImage.setImageResource(R.mipmap.login_banner);
                break;
            case R.id.text_register_send://发送验证码
                // Only sending a code checks the network first. Login and register leave network
                // failures to their callbacks.
                if (AppUtils.isNetworkAvailable(this)) {
                    sendAuthCode();
                } else {
                    ToastUtils.makeToast(this, "出错了！请检查网络");
                }
                break;
            case R.id.text_register_serve://相关协议
                Intent in = new Intent(this, AboutUsActivity.class);
                in.putExtra("type", 4);
                startActivity(in);
                break;
            case R.id.btn_register://注册
                if (checkRegisterTextEmpty()) {
                    showLoadingPopup("正在注册");
                    // Runs only when every field check passes. It does not check that a code was
                    // sent, so authCodeName may still be empty.
                    register();
                }
                break;
        }
    }



    /**
     * 注册计时器
     */
    public void countDown() {
        // The timer is created lazily once, and start() on the existing timer restarts it from
        // 60000 ms.
        if (timer == null) {
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates. Example: 45300 ms left shows 45.
                    registerSend.setText("" + millisUntilFinished / 1000 + "秒后重新发送");
                }

                @Override
                public void onFinish() {
                    registerSend.setText("重新发送");
                    // sendAuthCode disabled the button. It is re-enabled here only after the full
                    // 60 s, or at once if sending fails.
                    registerSend.setClickable(true);
                }
            };
        }
        timer.start();
    }

    /**
     * 检测注册时控件内容是否为空
     *
     * @return
     */
    public boolean checkRegisterTextEmpty() {
        // The checks run in order and the first failing one shows its toast and returns false.
        // True comes back only if all of them pass.
        if (ViewUtils.isEmpty(registerMobile)) {
            ToastUtils.makeToast(this, "手机号码不能为空");
        } else if (ViewUtils.isEmpty(registerAuthCode)) {
            ToastUtils.makeToast(this, "验证码不能为空");
        } else if (ViewUtils.isEmpty(registerPassword)) {
            ToastUtils.makeToast(this, "密码不能为空");
        } else if (registerPassword.getText().toString().trim().length() > 20 || registerPassword.getText().toString().trim().length() < 6) {
            ToastUtils.makeToast(this, "密码长度为6-20位");
        } else if (!registerPassword.getText().toString().trim().matches("\\w+")) {
            ToastUtils.makeToast(this, "密码不能包含特殊字符");
        } else if (ViewUtils.isEmpty(registerNickname)) {
            ToastUtils.makeToast(this, "昵称不能为空");
        } else if (registerNickname.getText().toString().trim().length() > 10) {
            ToastUtils.makeToast(this, "昵称长度为10个字以内");
        } else if (!registerNickname.getText().toString().trim().matches("^[\u4e00-\u9fa5a-zA-Z0-9]+$")) {
            ToastUtils.makeToast(this, "昵称只能为汉字、字母、数字");
        } else {
            return true;
        }
        return false;
    }

    /**
     * 检测登录时控件内容是否填写
     *
     * @return
     */
    public boolean checkLoginTextEmpty() {
        // Only emptiness is checked here; number format and password length are left to the
        // server.
        if (ViewUtils.isEmpty(loginMobile)) {
            ToastUtils.makeToast(this, "手机号码不能为空");
        } else if (ViewUtils.isEmpty(loginPassword)) {
            ToastUtils.makeToast(this, "密码不能为空");
        } else {
            return true;
        }
        return false;
    }

    /**
     * 账号登录
     *
     * @param mobile   账号
     * @param password 密码
     */
    public void login(final String mobile, final String password) {
        // Starts from the common parameters built by AppUtils.getParams and adds the credentials.
        RequestParams params = AppUtils.getParams(this);
        params.put("mobile", mobile);
        params.put("password", password);
        NetworkManager.login(this, params, new CallBack.CommonCallback<User>() {
            @Override
            public void onSuccess(User data) {
                if (data != null) {
                    // The token goes both into the field, for getUserInfo, and into MyApplication.
                    // isLogin is set before the profile request runs.
                    token = data.getToken_key();
                    MyApplication.token = token;
                    MyApplication.isLogin = true;
                    MobclickAgent.onProfileSignIn(loginMobile.getText().toString().trim());
                    // getUserInfo is the step that completes login and closes the screen.
                    getUserInfo();
                    getUserInfo1();
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                if (!StrUtil.isEmpty(msg)) {
                    ToastUtils.makeToast(LoginActivity.this, msg);
                }
            }
        });
    }

    /**
     * 第三方登录
     *
     * @param name 平台名称
     */
    public void otherLogin(final PlatformDb platformDb, final String name) {
        // QQ maps to 1 and any other platform name, here WeChat, maps to 2.
        int type = name.equals(QQ.NAME) ? 1 : 2;
        RequestParams params = AppUtils.getParams(this);
        params.put("openid", platformDb.getUserId());
        params.put("nickname", platformDb.getUserName());
        // A null gender throws inside the try, and sex is then sent as an empty string. "m" gives
        // 1 and any other value gives 2.
        try {
            params.put("sex", platformDb.getUserGender().equals("m") ? 1 : 2);
        } catch (Exception ex) {
            params.put("sex", "");
        }
        params.put("tx_pic", platformDb.getUserIcon());
        params.put("type", type);
        NetworkManager.otherLogin(this, params, new CallBack.CommonCallback<OtherLogin>() {
            @Override
            public void onSuccess(OtherLogin data) {
                if (data != null) {
                    // Status 1 continues like password login. Any other status opens
                    // LoginBindMobileActivity with bind_id and closes this screen with RESULT_OK.
                    if (data.getStatus() == 1) {
                        token = data.getToken_key();
                        MyApplication.token = token;
                        MyApplication.isLogin = true;
                        getUserInfo();
                        getUserInfo1();
                        if (name.equals(QQ.NAME)) {
                            MobclickAgent.onProfileSignIn("QQ", platformDb.getUserId());
                        } else {
                            MobclickAgent.onProfileSignIn("WB", platformDb.getUserId());
                        }
                    } else {
                        setResult(RESULT_OK);
                        Intent intent = new Intent(LoginActivity.this, LoginBindMobileActivity.class);
                        intent.putExtra("bind_id", data.getBind_id());
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                // Only a message that StrUtil.parseEmpty leaves non-empty is shown; the popup
                // closes either way.
                if (!StrUtil.parseEmpty(msg).equals("")) {
                    ToastUtils.makeToast(LoginActivity.this, msg);
                }
            }
        });
    }

    /**
     * 设置别名
     *
     * @param user_id 别名
     */
    private void setAlias(String user_id) {
        // The alias goes through mHandler, so the first attempt and the delayed retries from
        // mAliasCallback take the same path.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, user_id));
    }


    /**
     * If the platform still holds valid authorization and a non-empty user id, this skips
     * authorization and calls otherLogin directly. Otherwise it sets a listener and starts
     * authorize.
     */
    public void authorization(String name) {
        Platform platform = ShareSDK.getPlatform(name);
        if (platform.isAuthValid()) {
            PlatformDb db = platform.getDb();
            String userId = db.getUserId();
            if (!StrUtil.isEmpty(userId)) {
                otherLogin(db, platform.getName());
                return;
            }
        }
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (platform != null && platform.getDb() != null) {
                    // A completed authorization does not log in yet. It first fetches the user
                    // profile, whose result reaches onLoginBackListener.
                    getOtherLoginInfo(platform.getName(), platform.getDb().getUserId());
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Error and cancel both just close the popup, with no message.
                dismissLoading();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                dismissLoading();
            }
        });
        // authorize reports through the listener set just above, so that listener must be
        // installed before this call.
        platform.authorize();
    }

    /**
     * 获取用户信息
     *
     * @param name 平台名称
     */
    public void getOtherLoginInfo(String name, String userId) {
        // Replacing the platform listener with loginListener sends the showUser result to
        // onLoginBackListener instead of the authorization listener.
        Platform plat = ShareSDK.getPlatform(name);
        plat.setPlatformActionListener(loginListener);
        plat.showUser(userId);
    }

    /**
     * 登录聊天服务器，账号不存在时先注册
     *
     * @param username
     */
    public void loginChat(final String username) {
        // The chat account name is the user's mobile and every account shares
        // MainActivity.CHAT_PASSWORD.
        EMClient.getInstance().login(username, MainActivity.CHAT_PASSWORD, new EMCallBack() {
            @Override
            public void onSuccess() {
                // 加载所有会话到内存
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int i, String s) {
                // Only error code 204 with a non-empty name triggers registration, and that then
                // loops back here. Other errors are ignored.
                if (i == 204 && !StrUtil.isEmpty(username)) {
                    registerChat(username);
                }
            }
        });

    }

    private void registerChat(final String username) {
        // createAccount blocks, so it runs on a new thread and hands the result back to the main
        // thread through mRegisterHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 调用sdk注册方法
                    EMClient.getInstance().createAccount(username, MainActivity.CHAT_PASSWORD);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = username;
                    mRegisterHandler.sendMessage(message);
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    // An already-existing account is treated like a successful creation and
                    // retries login. Other errors are only printed, so the retry loop cannot
                    // repeat on them.
                    if (e.getErrorCode() == EMError.USER_ALREADY_EXIST) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = username;
                        mRegisterHandler.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    /**
     * On code 6002 the same alias is re-queued on mHandler after 60000 ms. Every other result code
     * is ignored.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 6002://设置失败，一分钟后重试
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 获取用户信息并完成登录
     */
    public void getUserInfo() {
        // Called only after login or otherLogin has set MyApplication.token.
        RequestParams params = AppUtils.getParams(this);
        NetworkManager.getUserInfo(this, params, new CallBack.CommonCallback<User>() {
            @Override
            public void onSuccess(User user) {
                if (user != null) {
                    // The cached icon file is removed before ImageUtils saves the new one.
                    if (Constants.userIconFile.exists()) {
                        Constants.userIconFile.delete();
                    }
                    // The profile response's token is overwritten with the one from login before
                    // the user is stored.
                    user.setToken_key(token);
                    writeToDB(user);
                    ImageUtils.savaUserIcon(user.getTx_pic(), LoginActivity.this);
                    loginChat(user.getMobile());
                    setAlias(user.getUser_id());
                    EventBus.getDefault().post(new LoginEvent("login"));
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("userid", user.getUser_id());
                    MobclickAgent.onEvent(LoginActivity.this, "__login", map);
                    reqWeiXinAppId();
                    // Chat login, alias setting and icon saving are asynchronous, and the screen
                    // closes without waiting for them.
                    intent();
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                ToastUtils.makeToast(LoginActivity.this, msg);
            }
        });
    }

    /**
     * Sets RESULT_OK, closes the popup and opens MainActivity when show is nonzero, then finishes.
     */
    public void intent() {
        setResult(RESULT_OK);
        dismissLoading();
        if (show != 0) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 注册
     */
    public void register() {
        final String mobile = registerMobile.getText().toString().trim();
        String authCode = registerAuthCode.getText().toString().trim();
        // The trimmed password is kept so login can reuse it after registration.
        final String password = registerPassword.getText().toString().trim();
        String nickname = registerNickname.getText().toString().trim();
        RequestParams params = AppUtils.getParams(this);
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("code", authCode);
        params.put("nick_name", nickname);
        params.put("code_name", authCodeName);
        // The invitation code is optional and is sent only when filled in.
        if (!ViewUtils.isEmpty(registerInvitationCode)) {
            params.put("invite_code", registerInvitationCode.getText().toString().trim());
        }
        NetworkManager.register(this, params, new CallBack.CommonCallback<RegisterInfo>() {
            @Override
            public void onSuccess(RegisterInfo data) {
                // With a token in the response, the __register event is sent and login follows
                // with the popup still up. Otherwise the popup is closed, login still runs, and
                // the event is sent only if a uid came back.
                if (data != null && data.getToken_key() != null) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("userid", data.getUid());
                    MobclickAgent.onEvent(LoginActivity.this, "__register", map);
                    login(mobile, password);
                } else {
                    dismissLoading();
                    login(mobile, password);
                    if (data != null && !StrUtil.isEmpty(data.getUid())) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("userid", data.getUid());
                        MobclickAgent.onEvent(LoginActivity.this, "__register", map);
                    }

                }

            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                ToastUtils.makeToast(LoginActivity.this, msg);
            }
        });
    }


    /**
     * 数据存储
     */
    public void writeToDB(User user) {
        // The DbService and its user DAO are obtained on the first write and then kept.
        if (dbService == null) {
            dbService = DbService.getInstance(this).setUserDao();
        }
        // Deleting before saving leaves exactly one stored user, the one just logged in.
        dbService.deleteAllUser();
        dbService.saveUser(user);
    }

    /**
     * 发送验证码
     */
    public void sendAuthCode() {
        if (ViewUtils.isEmpty(registerMobile)) {
            ToastUtils.makeToast(this, "手机号码不能为空");
        } else {
            // The button is disabled before the request, so repeated taps cannot send several
            // codes while it is pending.
            registerSend.setClickable(false);
            RequestParams params = AppUtils.getParams(this);
            params.put("mobile", registerMobile.getText().toString().trim());
            params.put("type", 1);
            NetworkManager.sendCode(this, params, new CallBack.CommonCallback<VerificationCode>() {
                @Override
                public void onSuccess(VerificationCode data) {
                    if (data != null) {
                        countDown();
                        ToastUtils.makeToast(LoginActivity.this, "验证码发送成功");
                        // Stored for register, which sends it as code_name with the entered code.
                        authCodeName = data.getCode_name();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    registerSend.setClickable(true);
                    if (!StrUtil.isEmpty(msg)) {
                        ToastUtils.makeToast(LoginActivity.this, msg);
                    }
                }
            });
        }
    }

    public void showLoadingPopup(String text) {
        // One popup is reused and only its text changes between the "正在登录" and "正在注册" calls.
        if (loadingPopupWindow == null) {
            loadingPopupWindow = new LoadingPopupWindow(LoginActivity.this);
        }
        loadingPopupWindow.updateText(text);
        loadingPopupWindow.showMyDialog();
    }

    @Override
    public void dismissLoading() {
        // The isShowing check makes extra dismiss calls, from several failure paths, do nothing.
        if (loadingPopupWindow != null && loadingPopupWindow.isShowing()) {
            loadingPopupWindow.dismissMyDialog();
        }
    }


    /**
     * Created with the activity on the main thread. Only MSG_SET_ALIAS is handled and other codes
     * are ignored.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;
            }
        }
    };
    /**
     * what=1 logs into chat and what=2 registers. registerChat posts only what=1.
     */
    private Handler mRegisterHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                loginChat(msg.obj.toString());
            } else if (msg.what == 2) {
                registerChat(msg.obj.toString());
            }
        }
    };

    /**
     * 第三方登入(QQ\微信)成功后的回调方法
     */
    OnLoginBackListener onLoginBackListener = new OnLoginBackListener() {
        @Override
        public void onReBack(Platform platform) {
            // Posting the platform to handler moves otherLogin onto the main thread, whatever
            // thread LoginListener calls from. A null platform only closes the popup.
            if (platform != null) {
                Message message = new Message();
                message.what = 1;
                message.obj = platform;
                handler.sendMessage(message);
            } else {
                dismissLoading();
            }

        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Platform platform = (Platform) msg.obj;
                    PlatformDb db = platform.getDb();
                    String userId = db.getUserId();
                    // An empty user id ends the attempt silently, with the popup closed and no
                    // toast.
                    if (!StrUtil.isEmpty(userId)) {
                        otherLogin(db, platform.getName());
                    } else {
                        dismissLoading();
                    }
                    break;
            }
        }
    };
}
