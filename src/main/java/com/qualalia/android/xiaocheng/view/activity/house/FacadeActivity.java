/*
 * Runs the form that publishes a shop-front listing. initView and initData set up the photo grid
 * and input watchers and fetch the selectable regions. onClick then drives region choice, location
 * lookup, the personal/intermediary toggle and release. Release validates the fields in a fixed
 * order and uploads the selected photos one at a time: num indexes the next photo and srcList
 * gathers the returned URLs. After the last upload succeeds, it posts the listing with the
 * comma-joined URLs and the stored location. isClick stops double submission: it is cleared on
 * release and set back on every validation failure and on each upload or publish outcome.
 */
package com.qualalia.android.xiaocheng.view.activity.house;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnLocationListener;
import com.qualalia.android.xiaocheng.location.MyLocationListener;
import com.qualalia.android.xiaocheng.model.HouseRentalAreaInfo;
import com.qualalia.android.xiaocheng.model.UploadImage;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.FullyGridLayoutManager;
import com.qualalia.android.xiaocheng.util.TextWatcherUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.adapter.food.GridImageAdapter;
import com.qualalia.android.xiaocheng.view.adapter.house.AreaBeanAdapter;
import com.qualalia.android.xiaocheng.view.adapter.house.HousesBeanAdapter;
import com.qualalia.android.xiaocheng.view.widget.LoadingPopupWindow;
import com.qualalia.android.xiaocheng.view.widget.PublicChoiceDialog;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 门面发布页面
 */

public class FacadeActivity extends BaseActivity {
    /**
     * These fields are filled by the ViewBinder after the layout is set and nulled again by its
     * unbind.
     */
    @BindView(R.id.edit_publish_title)
    EditText editTitle;
    @BindView(R.id.edit_publish_content)
    EditText houseComment;
    @BindView(R.id.recycle_publish)
    RecyclerView recyclerView;
    @BindView(R.id.text_publish_location)
    TextView location;
    @BindView(R.id.edit_area_name)
    EditText editAreaName;
    @BindView(R.id.edit_addr)
    EditText editAddr;
    @BindView(R.id.edit_price)
    EditText editPrice;
    @BindView(R.id.edit_user_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_area)
    TextView textArea;
    @BindView(R.id.btn_intermediary)
    Button btnIntermediary;
    @BindView(R.id.btn_personal)
    Button btnPersonal;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.text_top_title)
    TextView textTitle;
    @BindView(R.id.edit_measure_area)
    EditText editMeasureArea;

    // 图片适配器
    private GridImageAdapter adapter;
    /**
     * The single cap used both by the grid adapter and by the picker configuration.
     */
    private int maxSelectNum = 9;
    /**
     * Replaced wholesale by the picker result. It is also handed back to the picker so the current
     * selection shows as checked.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    /**
     * Holds the server URLs in upload order; checkOk clears it before each release attempt.
     */
    private List<String> srcList = new ArrayList<>();
    /**
     * Holds the index of the next photo to upload. It is incremented before each request and reset
     * to 0 on completion, on failure, on deletion and on a new selection.
     */
    private int num = 0;
    /**
     * When false, a release is in progress, so further release taps are ignored.
     */
    private boolean isClick = true;

    private ListView listViewArea, listViewHouse;
    private HousesBeanAdapter housesBeanAdapter;
    private AreaBeanAdapter areaBeanAdapter;
    private PublicChoiceDialog dialog;
    private View mView;

    /**
     * Both are created together on the first location tap. A null myListener is what decides
     * whether they still need creating.
     */
    public LocationClient mLocationClient = null;
    public MyLocationListener myListener;
    private double longitude, latitude;
    /**
     * address is set only by the location callback. area through phone are reread from the form by
     * checkOk.
     */
    private String address, area, areaName, addr, price, name, phone;
    /**
     * The btn_personal handler sets "1" and the btn_intermediary handler sets "2"; the value is
     * sent as user_type.
     */
    private String identity = "1";
    /**
     * Filled by getType. The region dialog's rows index this list directly.
     */
    private ArrayList<HouseRentalAreaInfo.LareaBean> lareaBeen = new ArrayList<>();
    private ArrayList<HouseRentalAreaInfo.HousesBean> housesBeen = new ArrayList<>();
    /**
     * Set only when a region row is picked, and sent as area_id.
     */
    private String areaId;

    private String title;
    private String content;
    private String measureArea;

    @Override
    public int initContentView() {
        return R.layout.facade_activity;
    }

    @Override
    public void initView() {
        // The loading state is cleared in getType's callback only when both fetched lists are
        // non-empty.
        showLoading();
        initRecycleView();
        AppUtils.hintKeyboard(this);
        textTitle.setText("门面发布");
    }

    @Override
    public void initData() {
        // The dialog view is inflated once and reused; each region tap looks up its ListView
        // again.
        mView = LayoutInflater.from(this).inflate(R.layout.public_choice_dialog, null);
        dialog = new PublicChoiceDialog(this, mView);

        // The watchers get the numbers 25, 25 and 5 for the title, estate name and contact name
        // fields.
        editTitle.addTextChangedListener(new TextWatcherUtils(editTitle, 25, this));
        editAreaName.addTextChangedListener(new TextWatcherUtils(editAreaName, 25, this));
        editName.addTextChangedListener(new TextWatcherUtils(editName, 5, this));
        getType();
    }

    private void initRecycleView() {
        // 初始化图片
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // onAddPicClickListener is declared further down, but field initializers run during
        // construction, so it is already set here.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Previews from selectMedia, the same list the adapter shows after
                // onSelectSuccess.
                PictureConfig.getPictureConfig().externalPicturePreview(FacadeActivity.this, position, selectMedia);
            }
        });
    }

    @OnClick({R.id.top_title_return, R.id.btn_release, R.id.text_publish_location, R.id.edit_area, R.id.btn_personal, R.id.btn_intermediary})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_return:
                AppUtils.hintKeyboard(this);
                finish();
                break;
            case R.id.btn_release:   //发布
                // The first tap clears isClick; later taps do nothing until a failure or
                // completion path sets it back.
                if (isClick) {
                    isClick = false;
                    checkOk();
                }
                break;
            case R.id.text_publish_location:   //定位
                // Disabled until a result arrives; re-enabled only when permission is missing or the
                // result has no address, so a successful fix cannot be refreshed.
                location.setClickable(false);//定位期间不可点击
                initLocation();
                break;
            case R.id.edit_area:
                // Dismissed first so the dialog shows fresh with a rebuilt adapter.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The listener and adapter are rebuilt on every tap. If getType has not filled
                // lareaBeen yet, the list is empty.
                listViewArea = (ListView) mView.findViewById(R.id.listView);
                listViewArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes lareaBeen directly because the adapter is built over
                        // that same list.
                        area = lareaBeen.get(position).getArea_name();
                        areaId = lareaBeen.get(position).getId();
                        textArea.setText(area);
                        // checkOk tells an unpicked region by comparing this text with the
                        // placeholder, so the text must change once a region is picked.
                        textArea.setTextColor(getResources().getColor(R.color.text_black3));
                        dialog.dismiss();
                    }
                });
                areaBeanAdapter = new AreaBeanAdapter(this, lareaBeen);
                listViewArea.setAdapter(areaBeanAdapter);
                dialog.show();
                break;
            case R.id.btn_personal:
                // Each identity button sets the value and swaps the solid and stroke styles
                // between the two buttons.
                identity = "1";
                btnPersonal.setTextColor(getResources().getColor(R.color.white));
                btnIntermediary.setTextColor(getResources().getColor(R.color.green));
                btnPersonal.setBackgroundResource(R.drawable.btn_green_solid_25);
                btnIntermediary.setBackgroundResource(R.drawable.btn_green_stroke_25);

                break;
            case R.id.btn_intermediary:
                identity = "2";
                btnPersonal.setTextColor(getResources().getColor(R.color.green));
                btnIntermediary.setTextColor(getResources().getColor(R.color.white));
                btnPersonal.setBackgroundResource(R.drawable.btn_green_stroke_25);
                btnIntermediary.setBackgroundResource(R.drawable.btn_green_solid_25);
                break;
        }

    }

    /**
     * Without permission, it shows failure and makes the label clickable again. With permission,
     * the client is built once and restarted on later taps. The callback stops it after the first
     * result, so each tap yields one fix.
     */
    public void initLocation() {
        if (AppUtils.hasLocationPermission(this)) {
            if (myListener == null) {
                mLocationClient = new LocationClient(this);
                myListener = new MyLocationListener(FacadeActivity.this, mLocationClient, new OnLocationListener() {
                    @Override
                    public void onReceive(BDLocation bdLocation) {
                        mLocationClient.stop();
                        // A null address counts as failure; the stored coordinates then keep their
                        // earlier values.
                        if (bdLocation.getAddrStr() != null) {
                            address = bdLocation.getAddrStr();
                            longitude = bdLocation.getLongitude();
                            latitude = bdLocation.getLatitude();
                            location.setText(address);
                        } else {
                            location.setText("定位失败");
                            location.setClickable(true);//定位失败，可重新点击定位
                        }
                    }
                });
            }
            mLocationClient.start();
            // The callback's text replaces this label once a result arrives.
            location.setText("定位中...");
        } else {
            location.setText("定位失败");
            location.setClickable(true);
            ToastUtils.makeToast(this, "请开启定位权限");
        }
    }

    //检验输入框内容
    private void checkOk() {
        // The checks run in order and only the first failing one toasts. For example, with both
        // title and content empty, only the title prompt appears. Every failing branch sets
        // isClick back to true.
        title = editTitle.getText().toString().trim();
        content = houseComment.getText().toString().trim();
        area = textArea.getText().toString().trim();
        areaName = editAreaName.getText().toString().trim();
        addr = editAddr.getText().toString().trim();
        price = editPrice.getText().toString().trim();
        name = editName.getText().toString().trim();
        phone = editPhone.getText().toString().trim();
        measureArea = editMeasureArea.getText().toString().trim();
        if (title.equals("")) {
            isClick = true;
            ToastUtils.makeToast(this, "请输入标题");
        } else if (content.equals("")) {
            isClick = true;
            ToastUtils.makeToast(this, "请输入房屋描述");
        } else if (area.equals("请选择区域")) {
            isClick = true;
            ToastUtils.makeToast(this, "请选择区域");
        } else if (areaName.equals("")) {
            isClick = true;
            ToastUtils.makeToast(this, "请填写小区名字");
        } else if (addr.equals("")) {
            isClick = true;
            ToastUtils.makeToast(this, "请填写地址");
        } else if (measureArea.equals("")) {
            isClick = true;
            ToastUtils.makeToast(this, "请输入房屋面积");
        } else if (name.equals("")) {
            isClick = true;
            ToastUtils.makeToast(this, "请填写姓名");
        } else if (name.length() < 2) {
            isClick = true;
            ToastUtils.makeToast(this, "姓名必须大于等于两个字");
        } else if (phone.equals("")) {
            isClick = true;
            ToastUtils.makeToast(this, "请输入联系方式");
        } else if (selectMedia.size() <= 0) {
            isClick = true;
            ToastUtils.makeToast(this, "请添加房屋照片");
        } else {
            // Clearing stops a retry from appending to URLs left by a failed attempt. num is 0
            // here because every upload path resets it.
            srcList.clear();
            showLoadingPopup();
            uploadPicture(selectMedia.get(num).getCompressPath());
        }
    }

    /**
     * Reuses one popup instance, creating it on first use.
     */
    public void showLoadingPopup() {
        if (loadingPopupWindow == null) {
            loadingPopupWindow = new LoadingPopupWindow(this);
        }
        loadingPopupWindow.updateText(getResources().getString(R.string.publish_tishi2));
        loadingPopupWindow.showMyDialog();
    }

    /**
     * Created by showLoadingPopup before the first upload, so the upload and publish callbacks can
     * dismiss it.
     */
    private LoadingPopupWindow loadingPopupWindow;
    /**
     * Chains itself through the success callback. With 3 photos: the call for index 0 makes num 1;
     * success uploads index 1 (num 2), then index 2 (num 3); at 3 < 3 it stops, resets num and
     * calls release.
     */
    private void uploadPicture(String path) { //上传图片
        try {
            num++;
            RequestParams params = AppUtils.getParams(this);
            params.put("image", new File(path));

            NetworkManager.uploadImage(this, params, new CallBack.CommonCallback<UploadImage>() {
                @Override
                public void onSuccess(UploadImage data) {
                    // Uploads run one after another, so srcList order matches selectMedia order.
                    srcList.add(data.getSrc());
                    if (num < selectMedia.size()) {
                        uploadPicture(selectMedia.get(num).getCompressPath());
                    } else {
                        num = 0;
                        isClick = true;
                        release();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // A failure ends the chain; URLs already collected stay in srcList until the
                    // next checkOk clears them.
                    ToastUtils.makeToast(FacadeActivity.this, msg);
                    loadingPopupWindow.dismiss();
                    num = 0;
                    isClick = true;
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown before the request is sent. For example, loopj's
            // put(String, File) throws FileNotFoundException when the compressed file is missing.
            e.printStackTrace();
            ToastUtils.makeToast(this, "图片上传失败");
            loadingPopupWindow.dismiss();
            num = 0;
            isClick = true;
        }
    }

    /**
     * Title and description always go into the params; the rest, and the request itself, only when
     * at least one URL was collected. If no location was fetched, address is null and both
     * coordinates are 0.0.
     */
    private void release() {
        RequestParams params = AppUtils.getParams(this);
        params.put("title", title);
        params.put("description", content);

        if (srcList.size() > 0) {
            params.put("pic", getStrPictures());
            params.put("area_id", areaId);
            // address is the located street address; detail_addr below is the typed address.
            params.put("address", address);
            params.put("house_name", areaName);
            params.put("price", price);
            params.put("contact_name", name);
            params.put("contact_tel", phone);
            params.put("user_type", identity);
            // The listing type is fixed at "4" for this form.
            params.put("type", "4");
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            params.put("square", measureArea);
            params.put("detail_addr", addr);

            NetworkManager.publishHouse(this, params, new CallBack.CommonCallback() {
                @Override
                public void onSuccess(Object data) {
                    ToastUtils.makeToast(FacadeActivity.this, "发布成功");
                    loadingPopupWindow.dismiss();
                    isClick = true;
                    // Closes the form only after the server accepts the listing.
                    finish();
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils.makeToast(FacadeActivity.this, msg);
                    loadingPopupWindow.dismiss();
                    isClick = true;
                }
            });
        } else {
            // Reached only when the upload chain produced no URLs.
            isClick = true;
            ToastUtils.makeToast(this, "请上传房屋图片");
        }
    }

    /**
     * 获取图片地址组拼
     */
    public String getStrPictures() {
        // Joins the URLs with commas and no trailing separator: ["a","b","c"] gives "a,b,c", and
        // an empty list gives "".
        String src = "";
        for (int i = 0; i < srcList.size(); i++) {
            String str = srcList.get(i);
            if (i == 0) {
                src = src + str;
            } else {
                src = src + "," + str;
            }
        }
        return src;
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            // The adapter sends type 0 for the add tile and type 1 for deleting the photo at
            // position.
            switch (type) {
                case 0:
                    // 进入相册
                    int selector = R.drawable.select_cb;
                    FunctionConfig config = new FunctionConfig();
                    config.setType(1);
                    config.setEnablePixelCompress(false); //是否启动像素压缩
                    config.setEnableQualityCompress(true); //是否启动质量压缩
                    // PictureConfig.init installs this configuration globally. It passes the
                    // current selection so the picker pre-checks it, and the cap matches the
                    // adapter's.
                    config.setMaxSelectNum(maxSelectNum);
                    config.setSelectMode(1);
                    config.setShowCamera(true);
                    config.setEnablePreview(true);
                    config.setEnableCrop(false); // 是否裁剪
                    config.setPreviewVideo(true);
                    config.setRecordVideoDefinition(1);//录制视频清晰度
                    config.setRecordVideoSecond(60); //视频录制秒数
                    config.setCheckNumMode(true);
                    config.setImageSpanCount(4);
                    config.setSelectMedia(selectMedia);
                    config.setCompress(true);
                    config.setCompressFlag(2); //设置压缩方式
                    // The upload sends getCompressPath, so these compression settings shape what
                    // reaches the server.
                    config.setCompressW(1080);   //设置压缩宽度
                    config.setCompressH(1920);   //设置压缩高度
                    config.setThemeStyle(ContextCompat.getColor(FacadeActivity.this, R.color.green));
                    config.setCheckedBoxDrawable(selector);
                    //对config进行全局设置
                    PictureConfig.init(config);
                    PictureConfig.getPictureConfig().openPhoto(FacadeActivity.this, resultCallback);
                    break;
                case 1:
                    // 删除图片
                    selectMedia.remove(position);
                    adapter.notifyItemRemoved(position);
                    num = 0;
                    break;
            }
        }
    };

    //选择图片回调
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The reference is replaced rather than copied into. Later picker openings and
            // previews therefore use the new list.
            selectMedia = resultList;
            if (selectMedia != null) {
                num = 0;
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 获取所有可选区域和房屋类型
     */
    private void getType() {
        RequestParams params = AppUtils.getParams(this);
        NetworkManager.getLarea(this, params, new CallBack.CommonCallback<HouseRentalAreaInfo>() {
            @Override
            public void onSuccess(HouseRentalAreaInfo data) {
                // The form becomes visible only when data is non-null and both lists are
                // non-empty; otherwise the loading state stays and the form stays hidden.
                if (data != null && data.getHouses().size() > 0 && data.getLarea().size() > 0) {
                    dismissLoading();
                    scrollView.setVisibility(View.VISIBLE);
                    housesBeen.addAll(data.getHouses());
                    lareaBeen.addAll(data.getLarea());
                }

            }

            @Override
            public void onFailure(String msg) {
                // An empty message skips the toast, but the failed-load state is shown either way.
                if (!msg.equals("")) {
                    ToastUtils.makeToast(FacadeActivity.this, msg);
                }
                loadFail();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the activity leaves the foreground.
        AppUtils.hintKeyboard(this);
    }
}
