/*
 * Shows and edits the user profile stored locally under key 1, filling the labels in initView and
 * fetching the server's option lists in initData. Each edit source sets changeText and calls
 * changeInfo(type): the nickname dialog, the date picker, the list popup, the bottom popup, the
 * location fix and the avatar upload. changeInfo updates the in-memory User and sends the edit
 * request, with this activity as the callback. onSuccess then saves the User and writes changeText
 * into changeTextView, while onFailure reloads the User from the database. The signature and
 * interest screens return through onActivityResult and save straight to the database without a
 * server call. The avatar path runs camera or gallery (3001/3002), then crop (4001), then a temp
 * file, then uploadImage, then changeInfo(1).
 */
package com.qualalia.android.xiaocheng.view.activity.user.information;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.bigkoo.pickerview.TimePickerView;
import com.qualalia.android.xiaocheng.Constants;
import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.User;
import com.qualalia.android.xiaocheng.database.DbService;
import com.qualalia.android.xiaocheng.interfaces.OnLocationListener;
import com.qualalia.android.xiaocheng.location.MyLocationListener;
import com.qualalia.android.xiaocheng.model.EditUserInfo;
import com.qualalia.android.xiaocheng.model.UploadImage;
import com.qualalia.android.xiaocheng.model.UserExtSet;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.ImageUtils;
import com.qualalia.android.xiaocheng.util.TimeUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.activity.food.FoodActivity;
import com.qualalia.android.xiaocheng.view.widget.BottomPopupWindow;
import com.qualalia.android.xiaocheng.view.widget.ChangeInfoListPopupWindow;
import com.qualalia.android.xiaocheng.view.widget.ChangeNicknameDialog;
import com.qualalia.android.xiaocheng.view.widget.LoadingPopupWindow;
import com.loopj.android.http.RequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own callback for every editUserInfo request, so the onSuccess and onFailure
 * at the end of the class handle the answer to whichever changeInfo call ran last.
 */
public class UserInformationActivity extends BaseActivity implements CallBack.CommonCallback<EditUserInfo> {

    @BindView(R.id.text_top_title)
    TextView title;
    @BindView(R.id.image_user_icon)
    CircleImageView icon;
    @BindView(R.id.text_user_nickname)
    TextView nickName;
    @BindView(R.id.text_user_sex)
    TextView sex;
    @BindView(R.id.text_user_age)
    TextView age;
    @BindView(R.id.text_user_location)
    TextView location;
    @BindView(R.id.text_user_sign)
    TextView sign;
    @BindView(R.id.text_user_income)
    TextView income;
    @BindView(R.id.text_user_education)
    TextView education;
    @BindView(R.id.text_user_industry)
    TextView industry;
    @BindView(R.id.text_user_interest)
    TextView interest;
    @BindView(R.id.text_user_single)
    TextView single;
    @BindView(R.id.scroll_personal_info)
    ScrollView scrollView;
    @BindView(R.id.image_user_info_refresh_location)
    ImageView refreshLocation;
    @BindView(R.id.text_user_bind_mobile)
    TextView mobile;
    @BindView(R.id.bind_phone)
    TextView bind_phone;
    /**
     * The single user record read from the database in initView; the changeInfo cases mutate it in
     * place, and the same object is saved or refreshed afterwards.
     */
    private User user;
    /**
     * Created lazily by initDB, which several callbacks call again before touching the database so
     * they never see it null.
     */
    private DbService dbService;
    //修改昵称的dialog
    private ChangeNicknameDialog changeNicknameDialog;
    //设置出生时间滚轮
    private TimePickerView timePickerView;
    //list 选择器
    private ChangeInfoListPopupWindow listPopupWindow;
    //进度弹窗
    private LoadingPopupWindow loadingPopupWindow;
    //底部选择框
    private BottomPopupWindow popupWindow;
    //需要修改的东西
    private String changeText;
    /**
     * The label to update once the server accepts an edit; changeInfo sets it per type (left
     * untouched for the avatar) and onSuccess clears it after use.
     */
    private TextView changeTextView;
    //list 选择器的选项
    private List<String> clickList;
    /**
     * Option lists from the server, null until initData succeeds; the industry, income, education
     * and interest handlers read it, and changeInfo turns a chosen label into its position in
     * these lists.
     */
    private UserExtSet userExtSet;//数据源

    /**
     * Created on the first initLocation call together with myListener and reused after that.
     */
    public LocationClient mLocationClient = null;
    public MyLocationListener myListener = null;

    private Animation locationAnimation;

    /**
     * Coordinates of the latest location fix, sent together with the area text in changeInfo case
     * 5.
     */
    private double longitude;
    private double latitude;
    private int mobileVerify = 1;
    /**
     * Masked form of an 11-digit mobile number built in setBindPhone.
     */
    private String mobileText;

    @Override
    public int initContentView() {
        return R.layout.user_information_activity;
    }

    @Override
    public void initView() {
        // The loading state stays up until the initData request returns: success dismisses it, and
        // a null result or a failure switches to the no-data, load-fail or no-network state
        // instead.
        showLoading();
        initDB();
        title.setText("个人设置");

        //获取用户的数据
        user = dbService.loadUser(1L);
        // A missing local user closes the screen at once, because every handler below dereferences
        // user.
        if (user != null) {
            // A cached icon file on storage is shown first; without one the icon is loaded from
            // the stored URL and also saved, so the next visit can use the file.
            if (Constants.userIconFile.exists()) {
                Bitmap bitmap = ImageUtils.readBitMapSDCardImg(Constants.userIconFile.toString());
                icon.setImageBitmap(bitmap);
            } else {
                ImageLoadUtil.loadIcon(this, user.getTx_pic(), icon);
                ImageUtils.savaUserIcon(user.getTx_pic(), this);
            }
            nickName.setText(user.getUser_account());
            sex.setText(user.getSex());
            age.setText(user.getBirthday());
            location.setText(user.getArea());
            sign.setText(user.getSignature());
            industry.setText(user.getTrade());
            income.setText(user.getEarnings());
            education.setText(user.getEducation());
            interest.setText(user.getInterest());
            // is_single is stored as "1" or "2" and shown as the yes/no label; changeInfo case 11
            // writes it back in the same encoding.
            single.setText("1".equals(user.getIs_single())?"是":"否");
            // The level comes from the "UserInfo" shared preferences and falls back to 1 when no
            // grade has been stored, so the label reads "LV1".
            int grade = MyApplication.getInstance().getSharedPreferences(
                    "UserInfo", 0)
                    .getInt("grade", 1);
            textDengJi.setText("LV" + grade);
            setBindPhone();
        } else {
            finish();
        }
    }
    /**
     * Bound by ButterKnife like the fields at the top, even though it is declared after initView,
     * which already writes to it.
     */
    @BindView(R.id.text_user_dengji)
    TextView textDengJi;

    @Override
    protected void onRestart() {
        // Coming back from another screen (for example the bind-mobile one) re-runs setBindPhone,
        // which reads the mobile fields from the same in-memory user object.
        super.onRestart();
        setBindPhone();
    }

    /**
     * 初始化手机是否绑定的标记
     */
    public void setBindPhone(){
        // The mobile label is rewritten only when the stored number is exactly 11 characters;
        // otherwise it keeps its previous text.
        mobileVerify = user.getMobile_verify();
        bind_phone.setText("绑定手机");
        if (user.getMobile() != null && !user.getMobile().equals("") && user.getMobile().length() == 11){
           // Keeps the first three and the last four characters: "12345678901" becomes
           // "123****8901".
           mobileText = user.getMobile().substring(0,3)+"****"+user.getMobile().substring(7,user.getMobile().length());
           mobile.setText(mobileText);
        }
    }

    @Override
    public void initData() {
        //获取我的用户的配置
        RequestParams params = AppUtils.getParams(this);
        // The callback runs after initView has already filled the labels; until it succeeds
        // userExtSet stays null and the list-based items cannot be edited.
        NetworkManager.getUserExtSet(this, params, new CallBack.CommonCallback<UserExtSet>() {
            @Override
            public void onSuccess(UserExtSet data) {
                if (data != null) {
                    dismissLoading();
                    userExtSet = data;
                } else {
                    noData();
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failure is reported as a load error when the network is up and as a no-network
                // state otherwise.
                if (AppUtils.isNetworkAvailable(UserInformationActivity.this)) {
                    loadFail();
                } else {
                    noNetwork();
                }
            }
        });
    }

    //初始数据库
    public void initDB() {
        if (dbService == null) {
            dbService = DbService.getInstance(this).setUserDao();
        }
    }

    //初始化修改昵称的dialog
    public void initDialog() {
        if (changeNicknameDialog == null) {
            // The dialog is built once; its confirm handler rejects blank or whitespace-only input
            // with a toast, and otherwise submits the text as edit type 2.
            changeNicknameDialog = new ChangeNicknameDialog(this, R.style.dialog, new ChangeNicknameDialog.onSureClickListener() {
                @Override
                public void onClick(View view, String text) {
                    if (text == null || text.trim().length() < 1) {
                        ToastUtils.makeToast(UserInformationActivity.this, "请输入昵称");
                    } else {
                        changeText = text;
                        changeInfo(2);
                    }
                }
            });
        }
        // The field is refilled with the current nickname on every opening, not only the first.
        changeNicknameDialog.setEditText(user.getUser_account());
        changeNicknameDialog.show();
    }

    //初始化出生时间滚轮
    public void initTimePicker() {
        if (timePickerView == null) {
            // Built once, so the starting date comes from the birthday stored at first opening;
            // later edits do not move the picker's initial position.
            timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            try {
                // A birthday that TimeUtil cannot parse only logs the exception, and the picker
                // opens at its own default date.
                timePickerView.setTime(TimeUtil.stringToDate(user.getBirthday()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            timePickerView.setCyclic(false);
            timePickerView.setCancelable(true);
            //设置时间监听
            timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    if (date != null) {
                        // The picked date goes through TimeUtil.dateToString so that it uses the
                        // same string form the birthday label shows and the server receives.
                        changeText = TimeUtil.dateToString(date);
                        changeInfo(4);
                    }
                }
            });
        }
        timePickerView.show();
    }

    /**
     * 修改信息
     * @param type
     */
    public void changeInfo(int type) {
        // The local User is modified before the server answers. On failure the in-memory object
        // is reloaded from the database, so the rejected value is discarded.
        RequestParams params = AppUtils.getParams(this);
        // Each case puts its own request field, updates the matching User property and selects the
        // label to refresh; an unknown type still sends the request with only the base params.
        switch (type) {
            case 1://修改头像
                params.put("tx_pic", changeText);
                user.setTx_pic(changeText);
                break;
            case 2://昵称
                params.put("username", changeText);
                user.setUser_account(changeText);
                changeTextView = nickName;
                break;
            case 3://性别
                // The server gets a numeric code: "男" maps to 1 and any other text to 2, while the
                // User keeps the label text itself.
                params.put("sex", "男".equals(changeText) ? 1 : 2);
                user.setSex(changeText);
                changeTextView = sex;
                break;
            case 4://出生时间
                params.put("birthday", changeText);
                user.setBirthday(changeText);
                changeTextView = age;
                break;
            case 5://地址
                params.put("areas", changeText);
                // Coordinates come from the fields last set by the location listener, which sets
                // them just before calling this case.
                params.put("latitude", latitude);
                params.put("longitude", longitude);
                user.setArea(changeText);
                changeTextView = location;
                break;
            case 6://签名
                params.put("signature", changeText);
                user.setSignature(changeText);
                changeTextView = sign;
                break;
            case 7://行业
                // List choices are sent as 1-based positions: with trade ["A","B","C"] choosing
                // "B" sends 2, and a label missing from the list gives indexOf -1 and sends 0.
                params.put("trade", userExtSet.getTrade().indexOf(changeText) + 1);
                user.setTrade(changeText);
                changeTextView = industry;
                break;
            case 8://收入
                params.put("earnings", userExtSet.getEarnings().indexOf(changeText) + 1);
                user.setEarnings(changeText);
                changeTextView = income;
                break;
            case 9://学历
                params.put("education", userExtSet.getEducation().indexOf(changeText) + 1);
                user.setEducation(changeText);
                changeTextView = education;
                break;
            case 10://兴趣爱好
                params.put("interest", userExtSet.getInterest().indexOf(changeText) + 1);
                user.setInterest(changeText);
                changeTextView = interest;
                break;
            case 11://是否单身
                // "是" maps to 1 and anything else to 2, both as the request value and as the
                // string stored on the User.
                params.put("is_single", "是".equals(changeText) ? 1 : 2);
                user.setIs_single("是".equals(changeText) ? "1" : "2");
                changeTextView = single;
                break;
            default:
                break;
        }
        // The answer lands in this class's onSuccess or onFailure.
        NetworkManager.editUserInfo(this, params, this);
    }

    //初始化list选择器
    public void initListPopup() {
        if (listPopupWindow == null) {
            // Created once with the shared item listener; each opening passes the current
            // clickList, so one popup serves the industry, income and education choices.
            listPopupWindow = new ChangeInfoListPopupWindow(this, onItemClickListener);
        }
        listPopupWindow.showDialog(clickList);
    }

//listView 点击事件
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The chosen label is submitted under clickType, which the click handler set just
            // before opening the list.
            if (clickList != null) {
                changeText = clickList.get(position);
                changeInfo(clickType);
            }
            if (listPopupWindow != null) {
                listPopupWindow.dismiss();
            }
        }
    };

    /**
     * Edit type for the list popup (7, 8 or 9), matching the changeInfo cases.
     */
    private int clickType = 0;

    /**
     * 初始化底部 popupWindow
     */
    public void initPopupWindow() {
        if (popupWindow == null) {
            // One popup serves the avatar, sex and single choices; onClick sets flg and relabels
            // its two buttons after showing it, and popupItemClick branches on flg.
            popupWindow = new BottomPopupWindow(this, popupItemClick);
        }
        popupWindow.showAtLocation(scrollView, Gravity.BOTTOM, 0, 0);
    }

    public void startAnim() {
        if (locationAnimation == null) {
            // Loaded once and reused; stopAnim only clears it when it has been loaded.
            locationAnimation = AnimationUtils.loadAnimation(this, R.anim.location_refresh_rotate);
        }
        refreshLocation.startAnimation(locationAnimation);
    }

    public void stopAnim() {
        if (locationAnimation != null) {
            refreshLocation.clearAnimation();
        }
    }

    //初始化位置服务
    public void initLocation() {
        // Without location permission only a toast is shown and no client is created.
        if (AppUtils.hasLocationPermission(getApplicationContext())) {
            // The first call creates the client and listener; later calls reuse them and just
            // start the client and spinner again.
            if (myListener == null) {
                mLocationClient = new LocationClient(this);
                myListener = new MyLocationListener(this, mLocationClient, new OnLocationListener() {
                    @Override
                    public void onReceive(BDLocation bdLocation) {
                        // A server-type error is shown as a permission message and leaves the
                        // spinner running, because stopAnim is reached only on the other branch.
                        if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                            ToastUtils.makeToast(UserInformationActivity.this, "请开启定位权限");
                        } else {
                            // A fix without an address string shows a failure toast and submits
                            // nothing.
                            if (bdLocation.getAddrStr() != null){
                                String city = bdLocation.getCity();
                                String address = "";
                                //直辖市显示城市和区，其他显示省和城市
                                if(!"北京市".equals(city) && !"上海市".equals(city) && !"重庆市".equals(city) && !"天津市".equals(city)){
                                    address = bdLocation.getProvince() + "," + city;
                                }else {
                                    address = city + "," + bdLocation.getDistrict();
                                }
                                longitude = bdLocation.getLongitude();
                                latitude = bdLocation.getLatitude();
                                changeText = address;
                                // The address is submitted as edit type 5, and the client is
                                // stopped only after that, on this branch.
                                changeInfo(5);
                                mLocationClient.stop();
                            }else {
                                ToastUtils.makeToast(UserInformationActivity.this, "定位失败");
                            }
                            stopAnim();
                        }
                    }
                });
            }
            startAnim();
            // start is called on every tap, including when the client is already running from an
            // earlier tap.
            mLocationClient.start();
        } else {
            ToastUtils.makeToast(this, "请开启定位权限");
        }
    }


    @OnClick({R.id.top_title_return, R.id.item_user_icon, R.id.item_user_nickname, R.id.item_user_sex, R.id.item_user_age,
            R.id.item_user_location, R.id.item_user_sign, R.id.item_user_industry, R.id.item_user_income, R.id.item_user_education,
            R.id.item_user_interest, R.id.item_user_single, R.id.item_user_bind_mobile,R.id.item__user_change_password,R.id.item_user_dengji})
    public void onClick(View view) {
        // Each profile row opens its own editor; rows handled by child screens use request codes
        // 3003, 3004 and 3006, and onActivityResult matches them.
        switch (view.getId()) {
            case R.id.top_title_return://返回
                finish();
                break;
            case R.id.item_user_icon://头像
                initPopupWindow();
                // flg tells popupItemClick which meaning the two buttons carry; here they mean
                // camera or gallery.
                flg = 1;
                popupWindow.setBtnTakePhotoText("拍照");
                popupWindow.setBtnPickPhotoText("从手机相册选取");
                break;
            case R.id.item_user_nickname://昵称
                initDialog();
                break;
            case R.id.item_user_sex://性别
                initPopupWindow();
                flg = 2;
                popupWindow.setBtnTakePhotoText("男");
                popupWindow.setBtnPickPhotoText("女");
                break;
            case R.id.item_user_age://年龄
                initTimePicker();
                break;
            case R.id.item_user_location://地址
                initLocation();
                break;
            case R.id.item_user_sign://签名
                Intent intent = new Intent(this, ChangeSignatureActivity.class);
                intent.putExtra("signature", user.getSignature());
                // The child screen gets the current signature and answers under 3003 with the new
                // text in the "data" extra.
                startActivityForResult(intent, 3003);
                break;
            case R.id.item_user_industry://行业
                clickType = 7;
                // Each list row needs userExtSet from initData; clickType and clickList are set
                // before initListPopup shows them.
                clickList = userExtSet.getTrade();
                initListPopup();
                break;
            case R.id.item_user_income://收入
                clickType = 8;
                clickList = userExtSet.getEarnings();
                initListPopup();
                break;
            case R.id.item_user_education://教育
                clickType = 9;
                clickList = userExtSet.getEducation();
                initListPopup();
                break;
            case R.id.item_user_interest://兴趣
                Intent in = new Intent(this, ChooseInterestActivity.class);
                in.putExtra("interest", interest.getText().toString());
                // The interest screen gets the current label text and the full option list, and
                // answers under 3006 in its "interest" extra.
                in.putStringArrayListExtra("list", userExtSet.getInterest());
                startActivityForResult(in, 3006);
                break;
            case R.id.item_user_single://婚姻
                initPopupWindow();
                flg = 3;
                popupWindow.setBtnTakePhotoText("是");
                popupWindow.setBtnPickPhotoText("否");
                break;
            case R.id.item_user_dengji://等级
                // Opens the level page in a web screen by passing its address in the "url" extra.
                Intent intent2 = new Intent();
                intent2.setClass(UserInformationActivity.this, FoodActivity.class);
                intent2.putExtra("url", "http://h5.app.example/convert/mygrade");
                startActivity(intent2);
                    break;
            case R.id.item_user_bind_mobile://绑定手机号
                Intent intent1  = new Intent(this, BindMobileActivity.class);
                startActivityForResult(intent1, 3004);
                break;
            case R.id.item__user_change_password://修改密码
                Intent intent3 = new Intent(this,ChangePasswordActivity.class);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    //监听弹出的底部窗口
    View.OnClickListener popupItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is dismissed before any branch, so every choice, including a denied
            // permission, closes it.
            popupWindow.dismiss();
            if (flg == 1) {//选择相册还是拍照
                Intent intent = new Intent();
                // requestCode starts at 1 and is replaced by 3001 or 3002 when the button id
                // matches; both are handled in onActivityResult.
                int requestCode = 1;
                // 激活相机
                switch (v.getId()) {
                    case R.id.btn_take_photo:
                        // Without camera permission the request is made and the handler returns
                        // early, so the user has to tap again once it is granted.
                        if (!AppUtils.hasCameraPermission(UserInformationActivity.this)) {
                            ToastUtils.makeToast(UserInformationActivity.this, "请开启拍照权限");
                            AppUtils.requestPermission(UserInformationActivity.this, Manifest.permission.CAMERA, 6002);
                            return;
                        }
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 判断储存卡是否可用，存储照片文件
                        if (ImageUtils.hasSDCard()) {
                            // The capture goes to a fixed file in external storage, and its
                            // content URI from the app's FileProvider is passed to the camera so
                            // the photo is written there.
                            tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                            photoUri = FileProvider.getUriForFile(UserInformationActivity.this, getPackageName() + ".fileprovider", tempFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        }
                        requestCode = 3001;
                        break;
                    case R.id.btn_pick_photo:
                        //判断是否申请权限
                        if(ContextCompat.checkSelfPermission(UserInformationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED){
                            //申请WRITE_EXTERNAL_STORAGE权限
                            ToastUtils.makeToast(UserInformationActivity.this, "请开启拍照权限");
                            ActivityCompat.requestPermissions(UserInformationActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        }
                        intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        requestCode = 3002;
                        break;
                    default:
                        break;
                }
                startActivityForResult(intent, requestCode);
            }else if (flg == 2) {//判断性别
                switch (v.getId()) {
                    case R.id.btn_take_photo://男
                        // The submitted value is the button's own label, so "男" or "女" set in
                        // onClick reaches changeInfo(3) unchanged.
                        changeText = popupWindow.getBtnTakePhotoText();
                        break;
                    case R.id.btn_pick_photo://女
                        changeText = popupWindow.getBtnPickPhotoText();
                        break;
                    default:
                        break;
                }
                // Sex is submitted as edit type 3 whichever button was pressed.
                changeInfo(3);
            } else if(flg ==3){//判断是否单身
                switch (v.getId()) {
                    case R.id.btn_take_photo://是单身
                        changeText = popupWindow.getBtnTakePhotoText();
                        break;
                    case R.id.btn_pick_photo://非单身
                        changeText = popupWindow.getBtnPickPhotoText();
                        break;
                    default:
                        break;
                }
                // The yes/no labels go to changeInfo(11), which encodes them as 1 or 2.
                changeInfo(11);
            }
        }
    };
    /**
     * Set in onClick right after the popup is opened and read by popupItemClick.
     */
    private int flg = 0;//底部弹窗的用途：1头像 2性别 3是否单身
    private String PHOTO_FILE_NAME = "temp.jpeg";
    /**
     * First points at the camera output file; after cropping onActivityResult replaces it with the
     * saved cropped image, and uploadImage sends and then deletes it.
     */
    private File tempFile;
    /**
     * Kept in a field because the camera result carries no data, so the 3001 branch crops from
     * this URI.
     */
    private Uri photoUri;//tempFile的content URI，交给相机和截图

    //上传图片到服务器并且更新用户信息
    public void uploadImage(final Bitmap bitmap) {
        // A null tempFile (for example when saving the crop failed) makes the call do nothing,
        // with no toast and no loading popup.
        if (tempFile != null) {
            showLoadingPopup();
            try {
                RequestParams params = AppUtils.getParams(this);
                // Adding a File to RequestParams throws FileNotFoundException when the file is
                // missing, which the catch turns into a toast.
                params.put("image", tempFile);
                //上传到服务器开始请求接口
                NetworkManager.uploadImage(this, params, new CallBack.CommonCallback<UploadImage>() {
                    @Override
                    public void onSuccess(UploadImage data) {
                        if (data != null) {
                            // The server's image address becomes the new tx_pic through
                            // changeInfo(1), and the bitmap is shown and cached locally in the
                            // same step.
                            changeText = data.getSrc();
                            changeInfo(1);
                            icon.setImageBitmap(bitmap);
                            savaUserIcon(bitmap);
                            dismissLoadingPopup();
                            // The temp file is deleted only after a successful upload; on failure
                            // it stays in place.
                            if(tempFile.exists()){
                                tempFile.delete();
                            }
                        } else {
                            ToastUtils.makeToast(UserInformationActivity.this, "修改头像失败，请重试");
                            dismissLoadingPopup();
                        }
                    }
                    @Override
                    public void onFailure(String msg) {
                        dismissLoadingPopup();
                        ToastUtils.makeToast(UserInformationActivity.this, msg);
                    }
                });
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtils.makeToast(this, "所选图片不存在");
            }
        }
    }

    //展示loading
    public void showLoadingPopup() {
        // The popup is created once and relabelled with the upload text each time it is shown.
        if (loadingPopupWindow == null) {
            loadingPopupWindow = new LoadingPopupWindow(this);
        }
        loadingPopupWindow.updateText("头像上传中");
        loadingPopupWindow.showMyDialog();
    }

    //关闭loading
    public void dismissLoadingPopup() {
        // Dismissing only while it is showing makes extra calls from both the success and failure
        // paths harmless.
        if (loadingPopupWindow != null && loadingPopupWindow.isShowing()) {
            loadingPopupWindow.dismissMyDialog();
            loadingPopupWindow.dismiss();
        }
    }

    //在子线程里面保存头像到本地
    public void savaUserIcon(final Bitmap bitmap) {
        // Writes the avatar file used by initView's cache check; the write runs on a new thread,
        // and IO errors are only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ImageUtils.saveFile(UserInformationActivity.this, bitmap, "userIconFile.jpg");// 保存图片
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //相册回调还有其他的回调 也在这里面处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled results of any request code are ignored.
        if (resultCode == -1) {//成功
            if (requestCode == 3002) {//相册
                if (data != null) {
                    Uri uri = data.getData();
                    // A gallery pick and a camera shot both go into the crop step under request
                    // code 4001, which is handled below.
                    ImageUtils.cropImageUri(this, uri, 100, 100, 4001);
                }
            } else if (requestCode == 3001) {//拍照
                if (ImageUtils.hasSDCard()) {
                    // Crops from the saved photoUri, because the camera result does not return the
                    // image.
                    ImageUtils.cropImageUri(this, photoUri, 100, 100, 4001);
                } else {
                    Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 4001) {//截图
                if (data != null) {
                    // The crop result is read as a Bitmap from the "data" extra and saved as the
                    // temp file, which uploadImage then sends.
                    Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
                    try {
                        tempFile = ImageUtils.saveFile(this, bitmap, PHOTO_FILE_NAME);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    uploadImage(bitmap);
                }
            } else if (requestCode == 3003) {//签名
                if (user != null) {
                    // The signature is saved straight to the database without an edit request,
                    // because the signature screen is given the change to handle itself.
                    String signText = data.getStringExtra("data");
                    sign.setText(signText);
                    initDB();
                    // RESULT_OK tells the calling screen that profile data changed; onSuccess sets
                    // it for server-side edits.
                    setResult(RESULT_OK);
                    user.setSignature(signText);
                    dbService.saveUser(user);
                }
            }else if(requestCode == 3006){
                if (user != null) {
                    // The chosen interests are saved locally and shown the same way as the
                    // signature, without going through changeInfo.
                    String interest = data.getStringExtra("interest");
                    user.setInterest(interest);
                    initDB();
                    dbService.saveUser(user);
                    this.interest.setText(interest);
                }
            }
        }
    }

    @Override
    public void onSuccess(EditUserInfo data) {
        //刷新数据库
        initDB();
        // changeInfo already updated the User, so saving it now makes the accepted value the
        // stored one.
        dbService.saveUser(user);
        setResult(RESULT_OK);
        if (changeTextView != null) {
            changeTextView.setText(changeText);
        }
        // Cleared so a later change without its own label, such as the avatar, cannot write into
        // the previous label.
        changeTextView = null;
    }

    @Override
    public void onFailure(String msg) {
        initDB();
        // The User object is reloaded from the database, undoing the value changeInfo set; the
        // label was never changed, so only the toast with the server message is needed.
        dbService.refreshUser(user);
        ToastUtils.makeToast(this, msg);
    }

}
