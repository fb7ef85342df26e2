/*
 * Shows a user's home page: a header with avatar, name, level, sex icon and follow button, and
 * three tabbed fragments below it. initView reads the profile id and starting tab from the intent.
 * It hides the follow and message bar on the logged-in user's own page, restores or creates the
 * fragments and checks the starting radio button. The radio listener then drives switchContent,
 * which shows one fragment and recolours the underline images. initData requests the profile and
 * onSuccess fills the header; clicks open the avatar viewer, toggle following, or create a chat
 * and then open it through two chained network callbacks.
 */
package com.qualalia.android.xiaocheng.view.activity.user.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualalia.android.xiaocheng.Constants;
import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.User;
import com.qualalia.android.xiaocheng.database.DbService;
import com.qualalia.android.xiaocheng.model.Attention;
import com.qualalia.android.xiaocheng.model.ChatInfo;
import com.qualalia.android.xiaocheng.model.CreateChat;
import com.qualalia.android.xiaocheng.model.PersonalHomeInformation;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.ImageUtils;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.activity.user.message.EaseChatActivity;
import com.qualalia.android.xiaocheng.view.fragment.MyPhotoFragment;
import com.qualalia.android.xiaocheng.view.fragment.MyPostsFragment;
import com.qualalia.android.xiaocheng.view.fragment.PersonalInfoFragment;
import com.qualalia.android.xiaocheng.view.widget.AutoRadioGroup;
import com.loopj.android.http.RequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the callback for the profile request made in initData; the other requests
 * use anonymous callbacks.
 */
public class PersonalHomeActivity extends BaseActivity implements CallBack.CommonCallback<PersonalHomeInformation>{
    /**
     * The view binder fills these fields by assigning to them directly from the same package, so
     * they must not be private.
     */
    @BindView(R.id.image_personal_home_icon)
    CircleImageView icon;
    @BindView(R.id.image_personal_home_sex)
    ImageView sex;
    @BindView(R.id.text_personal_home_name)
    TextView nickName;
    @BindView(R.id.text_personal_home_level)
    TextView level;
    @BindView(R.id.rl_personal_home_bg)
    RelativeLayout background;
    @BindView(R.id.rg_personal_home)
    AutoRadioGroup radioGroup;
    @BindView(R.id.ll_personal_home_fragment)
    LinearLayout fragment;
    @BindView(R.id.rl_personal_home_attention)
    RelativeLayout attention;
    @BindView(R.id.rl_personal_home_message)
    RelativeLayout sendMessage;
    @BindView(R.id.image_personal_home_line_one)
    ImageView lineOne;
    @BindView(R.id.image_personal_home_line_two)
    ImageView lineTwo;
    @BindView(R.id.image_personal_home_line_three)
    ImageView lineThree;
    @BindView(R.id.ll_personal_home_handle)
    LinearLayout operation;
    @BindView(R.id.text_personal_home_attention)
    TextView attentionText;
    /**
     * Fragment tags, indexed like fragmentList; a tag lets initFragment find a fragment that the
     * FragmentManager already holds.
     */
    private String[] tags = {"1", "2", "3"};
    /**
     * Index of the fragment now shown; -1 means none has been added or shown yet, which tells
     * switchContent there is nothing to hide.
     */
    private int mContent = -1;
    private boolean isFirst = true;
    private FragmentManager fragmentManager;
    private List<Fragment> fragmentList;
    /**
     * This field is static, so every instance shares it, and getUserId_2 returns the id of the
     * most recently resumed instance, which onResume restores from homeUserId.
     */
    private static String userId;
    /**
     * This instance's own copy of the profile id, which onResume writes back into the shared
     * static userId.
     */
    private String homeUserId;
    /**
     * Avatar URL from the last profile response; until one arrives, tapping the avatar does
     * nothing.
     */
    private String userPicUrl;
    private User user;
    /**
     * Guards the message button: it is cleared when a chat request starts and set again on
     * createChat failure or in onResume, so repeated taps cannot start parallel chat creations.
     */
    private boolean isClick = true;
    private DbService dbService;
    /**
     * A one-item list reused for each launch of the photo viewer.
     */
    private ArrayList<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status and navigation bar flags exist only from API 19, so older devices
        // skip them.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public int initContentView() {
        return R.layout.personal_home_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        userId = homeUserId;
        // Re-enabling on resume means that coming back from the chat screen allows a new chat
        // request.
        isClick = true;
    }

    @Override
    public void initView() {
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        Intent intent = getIntent();
        // Without an intent the page starts on the first tab with no id, and an id that is null or
        // empty is treated as the logged-in user's own page.
        int position = 0;
        if (intent != null) {
            position = intent.getIntExtra("position",0);
            userId = intent.getStringExtra("userId");
        }
        homeUserId = userId;
        initDB();
        // When logged out, the login screen is started with request 1001, but the fragments below
        // are still built without waiting for its result.
        if (MyApplication.isLogin) {
            // The local user record is read from the database under key 1.
            user = dbService.loadUser(1L);
            // This is the own-profile case (id null, empty or equal to the logged-in user's id):
            // the follow and message bar is hidden, and a stored avatar file is shown at once if
            // one exists.
            if (userId == null || userId.equals("") || userId.equals(user.getUser_id())) {
                operation.setVisibility(View.GONE);
                if (Constants.userIconFile.exists()) {
                    Bitmap bitmap = ImageUtils.readBitMapSDCardImg(Constants.userIconFile.toString());
                    icon.setImageBitmap(bitmap);
                }
            }
        } else {
            Intent login = new Intent(this, LoginActivity.class);
            startActivityForResult(login,1001);
        }
        initFragment(position);
    }

    @Override
    public void initData() {
        RequestParams params = AppUtils.getParams(this);
        params.put("uid",userId);
        NetworkManager.getPersonalHomeInfo(this,params, this);
    }

    public void initDB() {
        // The database service is fetched at most once per activity and then reused.
        if (dbService == null) {
            dbService = DbService.getInstance(this).setUserDao();
        }
    }

    public static String getUserId_2() {
        return userId;
    }

    public void initFragment(int position) {
        // Fragments are created only once per activity. If the FragmentManager already holds
        // fragments under the same tags, those replace the new instances and are hidden, so
        // initChecked alone decides which one is visible.
        fragmentManager = getSupportFragmentManager();
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            PersonalInfoFragment personalInfoFragment = new PersonalInfoFragment();
            MyPostsFragment myPostsFragment = new MyPostsFragment();
            MyPhotoFragment myPhotoFragment = new MyPhotoFragment();
            fragmentList.add(personalInfoFragment);
            fragmentList.add(myPostsFragment);
            fragmentList.add(myPhotoFragment);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment restored = fragmentManager.findFragmentByTag(tags[i]);
                if (restored != null) {
                    fragmentList.set(i, restored);
                    transaction.hide(restored);
                }
            }
            // commitAllowingStateLoss lets this commit run even after the state has been saved,
            // accepting that the transaction may be lost.
            transaction.commitAllowingStateLoss();
        }
        // Checking a radio button fires the listener, which calls switchContent; that is how the
        // starting fragment actually appears.
        initChecked(position);
    }

    /**
     * Example: the first call (mContent -1, to 0) adds fragment 0 with tag "1" and hides nothing.
     * Tapping the third tab then calls switchContent(0, 2), which hides fragment 0 and adds
     * fragment 2. A call whose to equals mContent does nothing.
     */
    public void switchContent(int from, int to) {
        if (mContent != to) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!fragmentList.get(to).isAdded()) {
                if (mContent == -1) {
                    transaction.add(R.id.ll_personal_home_fragment, fragmentList.get(to), tags[to]).commitAllowingStateLoss();
                } else {
                    transaction.hide(fragmentList.get(from)).add(R.id.ll_personal_home_fragment, fragmentList.get(to), tags[to]).commitAllowingStateLoss();
                }
            } else if (mContent == -1) {
                // A fragment that is already added, such as one hidden in initFragment, only needs
                // showing.
                transaction.show(fragmentList.get(to)).commitAllowingStateLoss();
            } else {
                transaction.hide(fragmentList.get(from)).show(fragmentList.get(to)).commitAllowingStateLoss();
            }
            // mContent must be updated here because the radio listener passes it back as from on
            // the next switch.
            mContent = to;
            setRadioButton(to);
       }
    }

    public void initChecked(int position) {
        // A position outside 0 to 2 checks nothing, so no fragment is shown and mContent stays -1.
        switch (position) {
            case 0:
                radioGroup.check(R.id.rb_personal_home_1);
                break;
            case 1:
                radioGroup.check(R.id.rb_personal_home_2);
                break;
            case 2:
                radioGroup.check(R.id.rb_personal_home_3);
                break;
        }
    }

    /**
     * The selected tab's underline turns green and the other two turn white; any other position
     * leaves all three unchanged.
     */
    public void setRadioButton(int position) {
        switch (position) {
            case 0:
                lineOne.setBackgroundResource(R.color.green);
                lineTwo.setBackgroundResource(R.color.white);
                lineThree.setBackgroundResource(R.color.white);
                break;
            case 1:
                lineOne.setBackgroundResource(R.color.white);
                lineTwo.setBackgroundResource(R.color.green);
                lineThree.setBackgroundResource(R.color.white);
                break;
            case 2:
                lineOne.setBackgroundResource(R.color.white);
                lineTwo.setBackgroundResource(R.color.white);
                lineThree.setBackgroundResource(R.color.green);
                break;
        }
    }

    /**
     * The background is bound to this method but has no case below, so tapping it does nothing.
     */
    @OnClick({R.id.image_personal_home_return, R.id.image_personal_home_icon, R.id.rl_personal_home_attention, R.id.rl_personal_home_message,
            R.id.rl_personal_home_bg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_personal_home_return:
                finish();
                break;
            case R.id.image_personal_home_icon:
                // The photo viewer opens only once a picture URL has been received, with a
                // single-item list and starting index 0.
                if (!StrUtil.parseEmpty(userPicUrl).equals("")) {
                    list.clear();
                    list.add(userPicUrl);
                    Intent intent = new Intent(this, BrowsePhotoActivity.class);
                    intent.putStringArrayListExtra("url",list);
                    intent.putExtra("position",0);
                    startActivity(intent);
                }
                break;
            case R.id.rl_personal_home_attention:
                attention();
                break;
            case R.id.rl_personal_home_message:
                if (isClick) {
                    createChat();
                    isClick = false;
                }
                break;
        }
    }

    /**
     * First step of messaging: asks the server to create a chat with the shown user, then
     * getChatInfo loads the details needed to open the chat screen. On failure isClick is set
     * again so the button works; a null success leaves it cleared until onResume.
     */
    public void createChat() {
        RequestParams params = AppUtils.getParams(this);
        params.put("to_id",userId);
        NetworkManager.createOtherChat(this,params,new CallBack.CommonCallback<CreateChat>(){

            @Override
            public void onSuccess(CreateChat data) {
                if (data != null) {
                    getChatInfo(data.getRelation_id());
                }
            }

            @Override
            public void onFailure(String msg) {
                isClick = true;
            }
        });
    }


    /**
     * Builds the chat intent from the other user's mobile, account and avatar, and adds the
     * current user's details only when MyApplication.user is set. A failure here leaves isClick
     * false until onResume.
     */
    public void getChatInfo(String relationId) {
        RequestParams params = AppUtils.getParams(this);
        params.put("relation_id",relationId);
        NetworkManager.getChatInfo(this,params,new CallBack.CommonCallback<ChatInfo>(){

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(ChatInfo data) {
                if (data != null) {
                    Intent intent = new Intent(PersonalHomeActivity.this,EaseChatActivity.class);
                    intent.putExtra("chatType",1);
                    intent.putExtra("userId",data.getMobile());
                    intent.putExtra("userName",data.getUser_account());
                    intent.putExtra("userIcon",data.getTx_pic());
                    if (MyApplication.user != null) {
                        intent.putExtra("my_id",MyApplication.user.getMobile());
                        intent.putExtra("my_name",MyApplication.user.getUser_account());
                        intent.putExtra("my_tx",MyApplication.user.getTx_pic());
                    }
                    intent.putExtra("type","1");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Toggles following on the server. An is_follow of 0 in the reply means the user is no longer
     * followed: the button shows the focus image with an unfollow toast. Any other value shows
     * focus_no with a follow toast, matching how onSuccess maps is_focus.
     */
    public void attention() {
        RequestParams params = AppUtils.getParams(this);
        params.put("id",userId);
        NetworkManager.attention(this,params,new CallBack.CommonCallback<Attention>(){

            @Override
            public void onSuccess(Attention data) {
                if (data.getIs_follow() == 0) {
                    attention.setBackgroundResource(R.mipmap.focus);
                    ToastUtils.makeToast(PersonalHomeActivity.this,"取消关注成功");
                } else {
                    ToastUtils.makeToast(PersonalHomeActivity.this,"关注成功");
                    attention.setBackgroundResource(R.mipmap.focus_no);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * The cast relies on index 0 holding a PersonalInfoFragment, either created in initFragment or
     * found there under tag "1".
     */
    public void setView(PersonalHomeInformation data) {
        PersonalInfoFragment personalInfoFragment = (PersonalInfoFragment) fragmentList.get(0);
        personalInfoFragment.setView(data);
    }

    @Override
    public void onSuccess(PersonalHomeInformation data) {
        if (data != null) {
            userPicUrl = data.getTx_pic();
            // Without storage permission, permission is requested with code 0 and the avatar is
            // only loaded from the network. With permission, the own page downloads and saves the
            // avatar only when no stored file exists, since initView already showed that file.
            // Other users' avatars are always loaded from the network.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                ImageLoadUtil.loadIcon(getApplicationContext(),data.getTx_pic(),icon);
            } else {
                if (userId == null || userId.equals("") || (user != null && userId.equals(user.getUser_id()))) {
                    if (!Constants.userIconFile.exists()) {
                        ImageLoadUtil.loadIcon(getApplicationContext(), data.getTx_pic(), icon);
                        ImageUtils.savaUserIcon(data.getTx_pic(), this);
                    }
                } else {
                    ImageLoadUtil.loadIcon(getApplicationContext(),data.getTx_pic(),icon);
                }

            }
            nickName.setText(data.getUser_account());
            // Example: grade 5 shows "LV5".
            level.setText("LV" + data.getGrade());
            // A sex of 1 selects the male icon; every other value selects the female one.
            if (data.getSex() == 1) {
                sex.setImageResource(R.mipmap.sex_man_white);
            } else {
                sex.setImageResource(R.mipmap.sex_woman);
            }
            // An is_focus of 1 means the shown user is already followed, drawn with focus_no, the
            // same image attention() uses after a follow.
            if(data.getIs_focus() == 1){
                attention.setBackgroundResource(R.mipmap.focus_no);
            }else {
                attention.setBackgroundResource(R.mipmap.focus);
            }
        }
    }

    /**
     * Maps each radio button to a fragment index and passes the current index as the one to hide.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_personal_home_1:
                    switchContent(mContent,0);
                    break;
                case R.id.rb_personal_home_2:
                    switchContent(mContent,1);
                    break;
                case R.id.rb_personal_home_3:
                    switchContent(mContent,2);
                    break;
            }
        }
    };

    @Override
    public void onFailure(String msg) {

    }

    /**
     * Only request 7001 with RESULT_OK is handled: it refreshes the posts fragment at index 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 7001:
                    MyPostsFragment myPostsFragment = (MyPostsFragment) fragmentList.get(1);
                    myPostsFragment.refreshData();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
