/*
 * Lets a user fill in and publish a listing for selling a second-hand house. On start it builds an
 * image grid and fetches the district and house-type lists through getType, which reveals the form
 * only when both lists are non-empty. All bound taps arrive in onClick, which opens the shared
 * choice dialog, switches the seller identity, starts a location lookup or starts publishing.
 * Publishing runs checkOk to validate the fields, then uploadPicture uploads the selected images
 * one at a time using the num cursor and collects the returned URLs in srcList. release then posts
 * the form with those URLs joined. isClick blocks a second publish tap until validation fails, an
 * upload fails or the last upload completes.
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

public class SaleSecondhouseActivity extends BaseActivity {
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    /**
     * Caps the selection in both the grid adapter and the picker configuration at 9 images.
     */
    private int maxSelectNum = 9;
    //获得图片
    private List<LocalMedia> selectMedia = new ArrayList<>();
    private List<String> srcList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Index of the next image to upload. uploadPicture advances it before each request, and it is
     * reset to 0 when the chain ends or the selection changes.
     */
    private int num = 0;
    /**
     * Set to false when a publish tap is accepted, and set back to true on each validation
     * failure, upload failure and completed upload chain, and by both release outcomes.
     */
    private boolean isClick = true;
    public LocationClient mLocationClient = null;
    public MyLocationListener myListener;
    private String address;
    private String areaName;
    private String addr;
    private String huXing;
    private String price;
    /**
     * Sent as user_type: the personal button sets "1", the intermediary button sets "2", and "1"
     * is the starting value.
     */
    private String identity = "1";
    private String huXingId;
    private View mView;
    private PublicChoiceDialog dialog;
    private ListView listViewHouse;
    private ListView listViewArea;
    /**
     * Filled by getType and read directly by the district and house-type dialog adapters. A dialog
     * row's position indexes these lists.
     */
    private ArrayList<HouseRentalAreaInfo.LareaBean> lareaBeen = new ArrayList<>();
    private ArrayList<HouseRentalAreaInfo.HousesBean> housesBeen = new ArrayList<>();
    private AreaBeanAdapter areaBeanAdapter;
    private HousesBeanAdapter housesBeanAdapter;
    private LoadingPopupWindow loadingPopupWindow;
    private String areaId;
    private String area;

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
    @BindView(R.id.text_top_title)
    TextView textTitle;


    @Override
    public int initContentView() {
        return R.layout.sale_second_house_activity;
    }

    @Override
    public void initView() {
        // The loading state started here is dismissed only in getType, and only when both lists
        // come back non-empty.
        showLoading();
        initRecycleView();
        AppUtils.hintKeyboard(this);
        textTitle.setText("出售二手房");
    }

    @Override
    public void initData() {
        // One dialog and one inflated view serve both the district picker and the house-type
        // picker. Each opening rebinds the same ListView.
        mView = LayoutInflater.from(this).inflate(R.layout.public_choice_dialog,null);
        dialog = new PublicChoiceDialog(this,mView);
        editTitle.addTextChangedListener(new TextWatcherUtils(editTitle,25,this));
        editAreaName.addTextChangedListener(new TextWatcherUtils(editAreaName,25,this));
        editName.addTextChangedListener(new TextWatcherUtils(editName,5,this));
        getType();
    }

    private void initRecycleView() {
        // The image grid uses four columns with vertical scrolling.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview opens at the tapped index over the current selection, so positions
                // must stay aligned with selectMedia.
                PictureConfig.getPictureConfig().externalPicturePreview(SaleSecondhouseActivity.this, position, selectMedia);
            }
        });
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {

            // Type 0 opens the picker and type 1 removes the image at position. Any other value is
            // ignored.
            switch (type) {
                case 0:
                    // 进入相册
                    int selector = R.drawable.select_cb;

                    // The picker is reconfigured on every tap. selectMedia is passed in so current
                    // choices come preselected, and compression is enabled within 1080 by 1920.
                    // checkOk later uploads each item's compressed path.
                    FunctionConfig config = new FunctionConfig();
                    config.setType(1);
                    config.setEnablePixelCompress(false);
                    config.setEnableQualityCompress(true);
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
                    config.setSelectMedia(selectMedia);
                    config.setCompress(true);
                    config.setCompressFlag(2);
                    config.setCompressW(1080);
                    config.setCompressH(1920);
                    //设置主题颜色
                    config.setThemeStyle(ContextCompat.getColor(SaleSecondhouseActivity.this, R.color.green));

                    //设置复选框选中后的图标
                    config.setCheckedBoxDrawable(selector);
                    PictureConfig.init(config);
                    PictureConfig.getPictureConfig().openPhoto(SaleSecondhouseActivity.this, resultCallback);
                    break;
                case 1:
                    // 删除图片
                    selectMedia.remove(position);
                    adapter.notifyItemRemoved(position);
                    num = 0;
                    break;
                default:
                    break;
            }
        }
    };

    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The picker's returned list replaces the whole selection and is handed to the
            // adapter. num is reset so uploads start from the first image again.
            selectMedia = resultList;
            if (selectMedia != null) {
                num = 0;
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @OnClick({R.id.text_publish_location,R.id.btn_release,R.id.edit_huxing,R.id.btn_personal,R.id.btn_intermediary,R.id.top_title_return,R.id.edit_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_release:
                // isClick is cleared before validation, so a second tap does nothing until checkOk
                // or the upload chain sets it back.
                if (isClick){
                    isClick = false;
                    checkOk();
                }
                break;
            case R.id.text_publish_location:
                //百度定位
                initLocation();
                location.setClickable(false);
                break;
            case R.id.edit_area:
                // Closes a dialog that is already showing before its list is rebound for the
                // district choice.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                // Both pickers share this ListView, so the listener and adapter are replaced on
                // every opening. Otherwise a tap could read from the other picker's list.
                listViewArea = (ListView)mView.findViewById(R.id.listView);
                listViewArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The district name is shown in textArea, and its id is kept for the
                        // area_id request field.
                        area = lareaBeen.get(position).getArea_name();
                        areaId = lareaBeen.get(position).getId();
                        textArea.setText(area);
                        textArea.setTextColor(getResources().getColor(R.color.text_black3));
                        dialog.dismiss();
                    }
                });
                areaBeanAdapter = new AreaBeanAdapter(this,lareaBeen);
                listViewArea.setAdapter(areaBeanAdapter);
                dialog.show();
                break;
            case R.id.btn_personal:
                // Only the identity value and the solid or outlined styling of the two buttons
                // change.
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
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                listViewHouse = (ListView)mView.findViewById(R.id.listView);
                listViewHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The type name is shown in textHuXing, and its id is kept for the
                        // house_type request field.
                        huXing = housesBeen.get(position).getTname();
                        huXingId = housesBeen.get(position).getId();
                        textHuXing.setText(huXing);
                        textHuXing.setTextColor(getResources().getColor(R.color.text_black3));
                        dialog.dismiss();
                    }
                });
                housesBeanAdapter = new HousesBeanAdapter(this,housesBeen);
                listViewHouse.setAdapter(housesBeanAdapter);
                dialog.show();
                break;
            case R.id.top_title_return:
                AppUtils.hintKeyboard(this);
                finish();
                break;
        }
    }

    public void initLocation() {
        //地图定位是否允许app开启定位
        if (AppUtils.hasLocationPermission(this)) {
            // The client and listener are created on first use only. Later taps restart the same
            // client.
            if (myListener == null) {
                mLocationClient = new LocationClient(this);
                myListener = new MyLocationListener(this, mLocationClient, new OnLocationListener() {
                    @Override
                    public void onReceive(BDLocation bdLocation) {
                        // The client is stopped on the first callback, so each tap yields one
                        // result.
                        mLocationClient.stop();
                        // A null address string counts as failure. Otherwise the address and
                        // coordinates are stored for release.
                        if (bdLocation.getAddrStr() != null) {
                            address = bdLocation.getAddrStr();
                            longitude = bdLocation.getLongitude();
                            latitude = bdLocation.getLatitude();
                            location.setText(address);//获取位置
                        } else {
                            location.setText("定位失败");
                            location.setClickable(true);
                        }
                    }
                });
            }
            mLocationClient.start();
            location.setText("定位中...");
        }else {
            location.setText("定位失败");
            ToastUtils.makeToast(this,"请开启定位权限");
        }
    }

    private String title;
    private String content;
    private String name;
    private String phone;
    private void checkOk(){
        title = editTitle.getText().toString().trim();
        content = houseComment.getText().toString().trim();
        area = textArea.getText().toString().trim();
        areaName = editAreaName.getText().toString().trim();
        addr = editAddr.getText().toString().trim();
        huXing = textHuXing.getText().toString().trim();
        price = editPrice.getText().toString().trim();
        name = editName.getText().toString().trim();
        phone = editPhone.getText().toString().trim();
        // Checks run in order and only the first failure is reported, with isClick set back so the
        // user can retry. District and house type are compared with the fixed prompt texts their
        // views start with, which count as no selection.
        if (title.equals("")){
            isClick = true;
            ToastUtils.makeToast(this,"请输入标题");
        }else if (content.equals("")){
            isClick = true;
            ToastUtils.makeToast(this,"请输入房屋描述");
        }else if (area.equals("请选择区域")){
            isClick = true;
            ToastUtils.makeToast(this,"请选择区域");
        }else if (areaName.equals("")){
            isClick = true;
            ToastUtils.makeToast(this,"请填写小区名字");
        }else if (addr.equals("")){
            isClick = true;
            ToastUtils.makeToast(this,"请填写地址");
        }else if (huXing.equals("请选择户型")){
            isClick = true;
            ToastUtils.makeToast(this,"请选择户型");
        }else if (name.equals("")){
            isClick = true;
            ToastUtils.makeToast(this,"请填写姓名");
        }else if (name.length()<2){
            isClick = true;
            ToastUtils.makeToast(this,"姓名必须大于等于两个字");
        }else if (phone.equals("")){
            isClick = true;
            ToastUtils.makeToast(this,"请输入联系方式");
        }else if (selectMedia.size()<=0){
            isClick = true;
            ToastUtils.makeToast(this,"请添加房屋照片");
        }else {
            // Earlier URLs are cleared so a retry does not send them twice. The chain starts at
            // index num, which the picker and delete paths reset to 0.
            showLoadingPopup();
            srcList.clear();
            uploadPicture(selectMedia.get(num).getCompressPath());
        }
    }

    //弹出LoadingPopup
    public void showLoadingPopup() {
        // The popup is created on first use and reused for later publishes.
        if (loadingPopupWindow == null){
            loadingPopupWindow = new LoadingPopupWindow(this);
        }
        loadingPopupWindow.updateText(getResources().getString(R.string.publish_tishi2));
        loadingPopupWindow.showMyDialog();
    }

    //图片上传
    private void uploadPicture(String path) {
        try {
            // num is advanced before the request, so in onSuccess it already names the next image.
            // With 3 images, uploads of indexes 0, 1 and 2 leave num at 1, 2 and 3, and num
            // reaching 3 ends the chain.
            num++;
            RequestParams requestParams = AppUtils.getParams(this);
            requestParams.put("image", new File(path));
            NetworkManager.uploadImage(this, requestParams, new CallBack.CommonCallback<UploadImage>() {
                @Override
                public void onSuccess(UploadImage data) {
                    // The next upload starts only after this one succeeds, so URLs are appended in
                    // selection order.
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
                    // A failure stops the chain. URLs collected so far stay in srcList until the
                    // next checkOk clears them.
                    ToastUtils.makeToast(SaleSecondhouseActivity.this, msg);
                    loadingPopupWindow.dismiss();
                    num = 0;
                    isClick = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.makeToast(SaleSecondhouseActivity.this, "图片上传失败");
            loadingPopupWindow.dismiss();
            num = 0;
            isClick = true;
        }
    }

    private double longitude;
    private double latitude;
    private void release() {
        RequestParams requestParams = AppUtils.getParams(this);
        requestParams.put("title", title);
        requestParams.put("description", content);
        // The request is sent only when at least one URL was collected; otherwise the user is told
        // to upload images.
        if (srcList.size() > 0) {
            requestParams.put("pic", getStrPictures());
            requestParams.put("area_id", areaId);
            // address is the located street address from initLocation, and the typed addr goes
            // into detail_addr. If no location was ever obtained, longitude and latitude are sent
            // as 0.0.
            requestParams.put("address", address);
            requestParams.put("house_name", areaName);
            requestParams.put("house_type", huXingId);
            requestParams.put("price", price);
            requestParams.put("contact_name", name);
            requestParams.put("contact_tel", phone);
            requestParams.put("user_type", identity);
            requestParams.put("type", "2");
            requestParams.put("longitude",longitude);
            requestParams.put("latitude",latitude);
            requestParams.put("detail_addr", addr);
            // On failure isClick is reset and the loading popup shown by checkOk() is
            // dismissed.
            NetworkManager.publishHouse(this, requestParams, new CallBack.CommonCallback() {
                // Success closes the popup and finishes the activity.
                @Override
                public void onSuccess(Object data) {
                    ToastUtils.makeToast(SaleSecondhouseActivity.this, "发布成功");
                    loadingPopupWindow.dismiss();
                    isClick = true;
                    finish();
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils.makeToast(SaleSecondhouseActivity.this, msg);
                    loadingPopupWindow.dismiss();
                    isClick = true;
                }
            });
        } else {
            isClick = true;
            ToastUtils.makeToast(this, "请上传房屋图片");
        }
    }

    //拼接上传成功的图片地址
    public String getStrPictures() {
        // Joins the URLs with commas and no trailing separator: ["a","b","c"] gives "a,b,c".
        String src = "";
        for (int i = 0; i < srcList.size(); i++) {
            String str = srcList.get(i);
            if (i == 0) {
                src += str;
            } else {
                src += ("," + str);
            }
        }
        return src;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the activity pauses.
        AppUtils.hintKeyboard(this);
    }

    //获取地区等信息
    private void getType() {
        RequestParams requestParams = AppUtils.getParams(this);
        NetworkManager.getLarea(this, requestParams, new CallBack.CommonCallback<HouseRentalAreaInfo>() {
            @Override
            public void onSuccess(HouseRentalAreaInfo data) {
                if (data != null) {
                    // The form stays hidden and loading stays visible unless both lists are
                    // non-empty. Results are appended to the lists the dialogs read from.
                    if (data.getHouses().size() > 0 && data.getLarea().size() > 0){
                        dismissLoading();
                        scrollView.setVisibility(View.VISIBLE);
                        housesBeen.addAll(data.getHouses());
                        lareaBeen.addAll(data.getLarea());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // The toast is shown only when the message is non-empty, but loadFail runs in
                // either case.
                if (!msg.equals("")) {
                    ToastUtils.makeToast(SaleSecondhouseActivity.this, msg);
                }
                loadFail();
            }
        });
    }
}
