/*
 * Screen for posting a house for rent: on start it fetches the area and house-type lists, then the
 * user fills the form, picks up to nine photos, chooses personal or agent posting and can read the
 * current address from the Baidu location client. Pressing release validates the fields in order,
 * uploads the selected photos one at a time, collecting each returned src in srcList, and only
 * after the last upload sends the listing with those srcs joined by commas. num indexes the next
 * photo to upload, and isClick blocks a second release until the current attempt ends.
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

public class HouseRentalActivity extends BaseActivity {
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
    @BindView(R.id.edit_huxing)
    TextView textHuXing;
    @BindView(R.id.btn_intermediary)
    Button btnIntermediary;
    @BindView(R.id.btn_personal)
    Button btnPersonal;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.text_top_title)
    TextView textTitle;

    /**
     * A single dialog serves both the area picker and the house-type picker; each opening rebinds
     * the ListView inside mView.
     */
    private PublicChoiceDialog dialog;
    private AreaBeanAdapter areaBeanAdapter;
    private HousesBeanAdapter housesBeanAdapter;

    private GridImageAdapter adapter;
    //允许选择图片最大数
    private int maxSelectNum = 9;
    // 注意这里的图片路径指的就是压缩后的文件路径了
    private List<LocalMedia> selectMedia = new ArrayList<>();
    /**
     * Server paths returned by successful uploads, appended in upload order, which matches the
     * order of selectMedia.
     */
    private List<String> srcList = new ArrayList<>();
    /**
     * Index of the next photo to upload; uploadPicture increments it before each request, and
     * every end of an upload chain and every change to the photo list sets it back to 0.
     */
    private int num = 0;
    /**
     * True while a release may start; onClick clears it and each outcome of checkOk, uploadPicture
     * or release sets it back.
     */
    private boolean isClick = true;
    public LocationClient mLocationClient = null;
    /**
     * Starts as "1", matching the initially highlighted btn_personal; btn_intermediary sets "2".
     * Sent as user_type.
     */
    private String identity = "1";
    private View mView;
    /**
     * checkOk refills most of these from the form; area, lareaId, huXing and housesId are also set
     * by the pickers, and address comes only from a location fix.
     */
    private String title, content, area, areaName, addr, huXing, price, name, phone, address, lareaId, housesId;
    private double longitude;
    private double latitude;
    private LoadingPopupWindow loadingPopupWindow;
    private ListView listViewArea, listViewHouse;

    @Override
    public int initContentView() {
        return R.layout.house_rental_activity;
    }

    @Override
    public void initView() {
        // The loading state stays until getType succeeds with both lists non-empty, which is also
        // when the scroll view becomes visible.
        showLoading();
        initRecycleView();
        AppUtils.hintKeyboard(this);
        textTitle.setText("出租房屋");

        mView = LayoutInflater.from(this).inflate(R.layout.public_choice_dialog, null);
        dialog = new PublicChoiceDialog(this, mView);

        editTitle.addTextChangedListener(new TextWatcherUtils(editTitle, 25, HouseRentalActivity.this));
        editAreaName.addTextChangedListener(new TextWatcherUtils(editAreaName, 25, HouseRentalActivity.this));
        editName.addTextChangedListener(new TextWatcherUtils(editName, 5, HouseRentalActivity.this));
    }

    @Override
    public void initData() {
        getType();
    }

    private void initRecycleView() {
        // Four-column grid whose adapter gets the same cap, maxSelectNum, that the picker uses.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Preview opens on selectMedia at the tapped position, so grid positions must stay
                // aligned with that list.
                PictureConfig.getPictureConfig().externalPicturePreview(
                        HouseRentalActivity.this, position, selectMedia);
            }
        });
    }

    /**
     * type 0 opens the photo picker; type 1 deletes the photo at position.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 0:
                    // 进入相册
                    int selector = R.drawable.select_cb;
                    FunctionConfig config = new FunctionConfig();
                    config.setType(1);
                    config.setEnablePixelCompress(false); //是否判断像素压缩
                    config.setEnableQualityCompress(true); //是否质量压缩
                    config.setMaxSelectNum(maxSelectNum);
                    config.setSelectMode(1);
                    config.setShowCamera(true);
                    config.setEnablePreview(true);
                    config.setEnableCrop(false);
                    config.setPreviewVideo(true);
                    config.setRecordVideoDefinition(1);
                    config.setRecordVideoSecond(60);
                    config.setCheckNumMode(true);
                    config.setImageSpanCount(4);
                    // The picker starts from the current selection, and its result replaces
                    // selectMedia wholesale in resultCallback.
                    config.setSelectMedia(selectMedia);//添加之前已经选中的图片
                    config.setCompress(true);//是否压缩
                    config.setCompressFlag(2);//压缩模式
                    config.setCompressW(1080);
                    config.setCompressH(1920);
                    config.setThemeStyle(ContextCompat.getColor(HouseRentalActivity.this, R.color.green)); // 设置主题颜色
                    config.setCheckedBoxDrawable(selector);
                    PictureConfig.init(config);
                    PictureConfig.getPictureConfig().openPhoto(HouseRentalActivity.this, resultCallback);
                    break;
                case 1:
                    // 删除图片
                    selectMedia.remove(position);
                    adapter.notifyItemRemoved(position);
                    // num goes back to 0 so the next release uploads from the first remaining
                    // photo.
                    num = 0;
                    break;
            }
        }
    };
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The returned list becomes the new selection; the grid is reloaded and num reset so
            // uploads start over.
            selectMedia = resultList;
            if (selectMedia != null) {
                num = 0;
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @OnClick({R.id.btn_release, R.id.text_publish_location, R.id.edit_area, R.id.btn_personal, R.id.btn_intermediary, R.id.edit_huxing,R.id.top_title_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_release:
                // Blocks a second release while validation or an upload chain is running.
                if (isClick) {
                    isClick = false;
                    checkOk();
                }
                break;
            case R.id.text_publish_location:
                // The text stays unclickable until a fix fails: onReceive re-enables it only when
                // no address string comes back.
                initLocation();
                location.setClickable(false);//定位成功前禁用，防止用户频繁点击
                break;
            case R.id.edit_area:
                // Any open dialog is closed first, then the shared ListView gets a new listener
                // and an adapter over lareaBeen.
                if (dialog.isShowing())
                    dialog.dismiss();
                listViewArea = (ListView) mView.findViewById(R.id.listView);
                listViewArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes lareaBeen, the list this adapter was built from;
                        // lareaId is what release sends as area_id.
                        area = lareaBeen.get(position).getArea_name();
                        lareaId = lareaBeen.get(position).getId();
                        // Replacing the prompt text lets checkOk pass its area check, which
                        // rejects the text while it still reads "请选择区域".
                        textArea.setText(area);
                        textArea.setTextColor(getResources().getColor(R.color.text_black3));
                        dialog.dismiss();
                    }
                });
                areaBeanAdapter = new AreaBeanAdapter(this, lareaBeen);
                listViewArea.setAdapter(areaBeanAdapter);
                dialog.show();
                break;
            case R.id.btn_personal:
                // identity follows the highlighted button: the chosen one gets white text on a
                // solid background, the other green text on an outline.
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
            case R.id.edit_huxing:
                if (dialog.isShowing())
                    dialog.dismiss();
                listViewHouse = (ListView) mView.findViewById(R.id.listView);
                listViewHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        huXing = housesBeen.get(position).getTname();
                        // housesId is what release sends as house_type; replacing the prompt text
                        // lets checkOk pass its house-type check.
                        housesId = housesBeen.get(position).getId();
                        textHuXing.setText(huXing);
                        textHuXing.setTextColor(getResources().getColor(R.color.text_black3));
                        dialog.dismiss();
                    }
                });
                housesBeanAdapter = new HousesBeanAdapter(this, housesBeen);
                listViewHouse.setAdapter(housesBeanAdapter);
                dialog.show();
                break;
            case R.id.top_title_return:
                AppUtils.hintKeyboard(this);
                finish();
                break;
        }
    }

    /**
     * Created on the first permitted initLocation call and reused afterwards.
     */
    public MyLocationListener myListener;

    public void initLocation() {
        if (AppUtils.hasLocationPermission(this)) {
            // The client and listener are built only once; later calls skip this and just restart
            // the client.
            if (myListener == null) {
                mLocationClient = new LocationClient(this);
                myListener = new MyLocationListener(this, mLocationClient, new OnLocationListener() {
                    @Override
                    public void onReceive(BDLocation bdLocation) {
                        // Stopping on the first callback makes each start yield a single result,
                        // and a result without an address string counts as a failure.
                        mLocationClient.stop();
                        if (bdLocation.getAddrStr() != null) {
                            address = bdLocation.getAddrStr();
                            longitude = bdLocation.getLongitude();
                            latitude = bdLocation.getLatitude();
                            location.setText(address);
                        } else {
                            location.setText("定位失败");
                            location.setClickable(true);//定位失败后恢复
                        }
                    }
                });
            }
            mLocationClient.start();
            location.setText("定位中...");

        } else {
            // Without location permission no client is started.
            location.setText("定位失败");
            ToastUtils.makeToast(this, "请开启定位权限");
        }
    }

    /**
     * Fields are checked in a fixed order and only the first failing one is reported; every
     * failing branch re-enables release.
     */
    private void checkOk() {
        title = editTitle.getText().toString().trim();
        content = houseComment.getText().toString().trim();
        area = textArea.getText().toString().trim();
        areaName = editAreaName.getText().toString().trim();
        addr = editAddr.getText().toString().trim();
        huXing = textHuXing.getText().toString().trim();
        price = editPrice.getText().toString().trim();
        name = editName.getText().toString().trim();
        phone = editPhone.getText().toString().trim();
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
        } else if (huXing.equals("请选择户型")) {
            isClick = true;
            ToastUtils.makeToast(this, "请选择户型");
        }  else if (name.equals("")) {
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
            // 重新上传全部图片，清掉上次留下的地址
            srcList.clear();
            showLoadingPopup();
            // num is 0 here, because every path that ends an attempt or changes the photo list
            // resets it, so uploading starts at the first photo.
            uploadPicture(selectMedia.get(num).getCompressPath());
        }
    }

    public void showLoadingPopup() {
        // Created on first use and reused for later attempts; its text is reset on every show.
        if (loadingPopupWindow == null) {
            loadingPopupWindow = new LoadingPopupWindow(this);
        }
        loadingPopupWindow.updateText(getResources().getString(R.string.publish_tishi2));
        loadingPopupWindow.showMyDialog();
    }

    private void uploadPicture(String path) {
        try {
            // Incrementing before the request lets onSuccess see the next index: with 3 photos,
            // the first call sends index 0 and leaves num at 1, and the third success sees num 3,
            // equal to the size, and moves on to release.
            num++;
            RequestParams params = AppUtils.getParams(this);
            // RequestParams.put with a File throws FileNotFoundException when the file is missing,
            // which lands in the catch below and ends the attempt.
            params.put("image", new File(path));
            NetworkManager.uploadImage(this, params, new CallBack.CommonCallback<UploadImage>() {
                @Override
                public void onSuccess(UploadImage data) {
                    // Each success appends one src, then either uploads the next photo or, after
                    // the last, resets num and isClick and calls release.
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
                    // Any failed upload ends the whole chain; srcs already collected stay in
                    // srcList until checkOk clears them on the next attempt.
                    ToastUtils.makeToast(HouseRentalActivity.this, msg);
                    loadingPopupWindow.dismiss();
                    num = 0;
                    isClick = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.makeToast(this, "图片上传失败");
            loadingPopupWindow.dismiss();
            num = 0;
            isClick = true;
        }
    }

    private void release() {
        RequestParams params = AppUtils.getParams(this);
        params.put("title", title);//标题
        params.put("description", content);//描述
        // The listing is sent only when at least one photo upload returned a src.
        if (srcList.size() > 0) {
            // The srcs are sent as one comma-joined string built by getStrPictures.
            params.put("pic", getStrPictures());//图片
            params.put("area_id", lareaId);//所在区域
            params.put("address", address);//地址
            params.put("house_name", areaName);//小区名字
            params.put("house_type", housesId);//户型,请传id
            params.put("price", price);//价格
            params.put("contact_name", name);//联系人
            params.put("contact_tel", phone);//联系电话
            params.put("user_type", identity);//发布类型
            params.put("type","3");//信息类型,3出租
            // Without a location fix, longitude and latitude keep their field default of 0.0.
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            params.put("detail_addr",addr);
            NetworkManager.publishHouse(this, params, new CallBack.CommonCallback() {
                @Override
                public void onSuccess(Object data) {
                    // On success the loading popup closes and the screen finishes.
                    ToastUtils.makeToast(HouseRentalActivity.this, "发布成功");
                    loadingPopupWindow.dismiss();
                    isClick = true;
                    finish();
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils.makeToast(HouseRentalActivity.this, msg);
                    loadingPopupWindow.dismiss();
                    isClick = true;
                }
            });
        } else {
            isClick = true;
            ToastUtils.makeToast(this, "请上传房屋图片");
        }
    }

    /**
     * 获取逗号分隔的图片集合字符串
     *
     * @return str 逗号分隔的图片集合字符串
     */
    public String getStrPictures() {
        // Joins srcList with commas and no separator before the first item: ["a","b","c"] gives
        // "a,b,c", and ["a"] gives "a".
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

    private void getType() {
        RequestParams params = AppUtils.getParams(this);
        NetworkManager.getLarea(this, params, new CallBack.CommonCallback<HouseRentalAreaInfo>() {
            @Override
            public void onSuccess(HouseRentalAreaInfo data) {
                // The pickers read the two lists filled here, and the form is shown only when both
                // come back non-empty.
                if (data == null || data.getHouses().size() <= 0 || data.getLarea().size() <= 0) {

                } else {
                    dismissLoading();
                    scrollView.setVisibility(View.VISIBLE);
                    housesBeen.addAll(data.getHouses());
                    lareaBeen.addAll(data.getLarea());
                }
            }

            @Override
            public void onFailure(String msg) {
                // The failure message is toasted only when there is one, but loadFail runs in
                // every failure case.
                if (!msg.equals(""))
                    ToastUtils.makeToast(HouseRentalActivity.this, msg);
                loadFail();
            }
        });
    }

    /**
     * These back the two pickers; each dialog adapter is built over the same list, so a clicked
     * position maps straight to an entry here.
     */
    private ArrayList<HouseRentalAreaInfo.LareaBean> lareaBeen = new ArrayList<HouseRentalAreaInfo.LareaBean>();
    private ArrayList<HouseRentalAreaInfo.HousesBean> housesBeen = new ArrayList<HouseRentalAreaInfo.HousesBean>();

    @Override
    protected void onPause() {
        super.onPause();
        // The soft keyboard is hidden whenever the screen pauses.
        AppUtils.hintKeyboard(this);
    }
}
