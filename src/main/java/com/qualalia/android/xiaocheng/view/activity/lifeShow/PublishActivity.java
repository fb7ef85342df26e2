/*
 * Builds the compose screen for either a topic post (type 1) or a life show (type 2) and submits
 * it. Publishing starts in check, which validates the input. For images it then uploads the picks
 * one at a time through uploadImage, sharing num and srcList, and ends in publishPosts or
 * publishLifeShow. For a video it fetches an upload token, messages handler, and uploads through
 * the Qiniu UploadManager built in initQiNiu before calling publishLifeShow. The topic selection
 * state (topicNameList, checkedItem, isChoose) is filled by getTopicNameList and the grid click
 * listener, and publishPosts reads it. A successful publish posts EventBus events, sets the result
 * and finishes the activity.
 */
package com.qualalia.android.xiaocheng.view.activity.lifeShow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.qualalia.android.xiaocheng.Constants;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.TopicName;
import com.qualalia.android.xiaocheng.User;
import com.qualalia.android.xiaocheng.database.DbService;
import com.qualalia.android.xiaocheng.events.LoginEvent;
import com.qualalia.android.xiaocheng.events.OpenJsEvent;
import com.qualalia.android.xiaocheng.events.RefreshLifeShowEvent;
import com.qualalia.android.xiaocheng.interfaces.OnClickTypeListener;
import com.qualalia.android.xiaocheng.interfaces.OnLocationListener;
import com.qualalia.android.xiaocheng.interfaces.OnRemindSureClickListener;
import com.qualalia.android.xiaocheng.location.MyLocationListener;
import com.qualalia.android.xiaocheng.model.QiNiuTokenInfo;
import com.qualalia.android.xiaocheng.model.UploadImage;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.Recorder;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.qiniu.android.utils.UrlSafeBase64;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.CameraVideoUtil;
import com.qualalia.android.xiaocheng.util.FullyGridLayoutManager;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.util.ViewUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.adapter.food.GridImageAdapter;
import com.qualalia.android.xiaocheng.view.adapter.topic.TopicNamePublishAdapter;
import com.qualalia.android.xiaocheng.view.widget.CheckcontentDialog;
import com.qualalia.android.xiaocheng.view.widget.LoadingPopupWindow;
import com.qualalia.android.xiaocheng.view.widget.NoScrollGridView;
import com.qualalia.android.xiaocheng.view.widget.RemindDialog;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mabeijianxi.camera.MediaRecorderActivity;
import mabeijianxi.camera.model.MediaRecorderConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishActivity extends BaseActivity {

    @BindView(R.id.text_top_title)
    TextView title;
    @BindView(R.id.text_top_title_right)
    TextView titleRight;
    @BindView(R.id.edit_publish_title)
    EditText publishTitle;
    @BindView(R.id.edit_publish_content)
    EditText publishContent;
    @BindView(R.id.recycle_publish)
    RecyclerView photoRecycler;
    @BindView(R.id.text_publish_location)
    TextView location;
    @BindView(R.id.gridview)
    NoScrollGridView gridView;
    @BindView(R.id.text_check_topic)
    TextView checkTopic;
    @BindView(R.id.relative_video)
    RelativeLayout relativeVideo;
    @BindView(R.id.image_video)
    ImageView imageView;
    @BindView(R.id.video_del)
    ImageView delVideo;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    private GridImageAdapter adapter;
    private List<LocalMedia> picks = new ArrayList<>();//已经选择的图片
    /**
     * Filled in upload order by uploadImage and joined by getStrPictures. check replaces it with a
     * new list before each attempt, so URLs from a failed attempt are not sent again.
     */
    private List<String> srcList = new ArrayList<>();//图片上传url集合
    private ArrayList<String> list;
    /**
     * Switched between 9 for photos and 1 for an album video. openView reads it when configuring
     * the picker, so it must be set before openView is called.
     */
    private int maxSelectNum = 9;
    private File tempFile;
    private int typeTop;
    private String topicID;
    /**
     * Index of the next pick to upload. It is reset to 0 on the publish click, on a picker result
     * and on deletion, so each upload chain starts at the first image.
     */
    private int num = 0;
    private CheckcontentDialog dialog;//发帖选择是相册选择还是拍摄状态
    private String titleMax = "";
    private String contentMax = "";
    private String FILE_NAME = "temp.jpeg";//本地拍照名字
    public LocationClient mLocationClient = null;
    public MyLocationListener myListener;
    private double latitude;//纬度
    private double longitude;//经度
    private String address;//地址
    /**
     * Topic grid position. It is -1 when opened normally (from == 0), so isChoose has to stay true
     * until a topic is tapped or found as the caller's. Otherwise publishPosts would index
     * topicNameList with -1.
     */
    private int checkedItem = 0;//默认选中第一个
    private boolean isChoose = true;//true 未选中 false 选中
    private boolean isVideo = false;//是否包含视频
    private TopicNamePublishAdapter adapterTitle;
    private List<TopicName> topicNameList;
    private RemindDialog exitDialog;
    private DbService dbService;
    private String token;
    private String qnBucket;
    private String qnId;
    private String qnKey;
    private String qnUrl;
    private String videoUri;//视频上传
    private String imageUri;//视频缩略图
    private UploadManager uploadManager;
    /**
     * Polled by the upload's cancellation signal. volatile makes a write from one thread visible
     * to that check on another.
     */
    private volatile boolean isCancelled = false;
    private LoadingPopupWindow loadingPopupWindow;
    private int from;//来源，0 为正常点击进入
    private File file = null;
    public static final String OVER_ACTIVITY_NAME = "over_activity_name";
    public static final String MEDIA_RECORDER_CONFIG_KEY = "media_recorder_config_key";
    private final int REQUEST_IMAGE_CAPTURE = 100;//拍照标记
    private HashMap<String, String> map;
    /**
     * Read from the intent in initView with a default of 1, and sent only with topic posts.
     */
    private int is_baoliao; //爆料类型，默认 1

    @Override
    public int initContentView() {
        return R.layout.publish_posts_activity;
    }

    @Override
    public void initView() {
        titleRight.setText("发布");
        titleRight.setTextColor(getResources().getColor(R.color.white));
        titleRight.setBackgroundResource(R.drawable.btn_green_solid);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            typeTop = intent.getIntExtra("type", 0);//type=1 发帖  type=2 生活秀
            topicID = intent.getStringExtra("id");
            title.setText(intent.getStringExtra("title"));
            // Falls back to the generic post title when the caller passed no title.
            if (StrUtil.parseEmpty(intent.getStringExtra("title")).equals("")) {
                title.setText("发贴");
            }
            // A life show prepares the small-video recorder and replaces any title passed in.
            if (typeTop == 2) {
                CameraVideoUtil.initSmallVideo(PublishActivity.this);
                title.setText("发布生活秀");
            }
            try {
                from = intent.getIntExtra("from", 0);//来源（0 正常点击）
                is_baoliao = intent.getIntExtra("is_baoliao", 1);
                if (from == 0) {
                    checkedItem = -1;//需要判断是否选中
                } else {
                    // Callers with from != 0 preselect a topic. topicID is overwritten with the
                    // string extra stored under the same "checkedItem" key, and getTopicNameList
                    // later matches it against topic ids to find the real position.
                    checkedItem = intent.getIntExtra("checkedItem", 0);
                    isChoose = false;
                    topicID = intent.getStringExtra("checkedItem");//H5 传入的是话题 id
                }
            } catch (Exception e) {
            }
        }

        initRecycleView();
        // A life show has no title and no topic, so these inputs are hidden and check's type-2
        // branch validates only the content and the media.
        if (typeTop == 2) {
            publishTitle.setVisibility(View.GONE);
            checkTopic.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }
        // Tapping a topic records its position and clears isChoose, which lets check pass topic
        // validation. The title bar then shows the topic's name.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                isChoose = false;
                adapterTitle.refresh(i, topicNameList);
                checkedItem = i;
                title.setText(topicNameList.get(i).getGroup_name());
            }
        });
        // Runs during view setup so that uploadManager exists before any video upload is
        // attempted.
        initQiNiu();
    }

    @Override
    public void initData() {
        // Starts as an empty list, which the getTopicNameList callback later replaces. The adapter
        // is built with this list and the initial checkedItem, which is -1 when the screen is
        // opened normally.
        topicNameList = new ArrayList<>();
        publishTitle.addTextChangedListener(watcherTitle);
        publishContent.addTextChangedListener(watcherContent);
        if (typeTop == 1) {
            getTopicNameList();
        }
        adapterTitle = new TopicNamePublishAdapter(this, topicNameList, checkedItem);
        gridView.setAdapter(adapterTitle);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if initLocation ran with permission, so the null check covers
        // screens where location was never requested.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
        }
    }

    /**
     * Creates the client and listener on the first call only; later calls reuse them and just
     * start the client again. A fix that carries an address string stores the address and
     * coordinates. Otherwise the label shows failure and becomes clickable again, undoing the
     * disable done in onClick so the user can retry.
     */
    public void initLocation() {
        if (AppUtils.hasLocationPermission(PublishActivity.this)) {
            if (myListener == null) {
                mLocationClient = new LocationClient(this);
                myListener = new MyLocationListener(PublishActivity.this, mLocationClient, new OnLocationListener() {
                    @Override
                    public void onReceive(BDLocation bdLocation) {
                        mLocationClient.stop();
                        if (bdLocation.getAddrStr() != null) {
                            address = bdLocation.getAddrStr();
                            longitude = bdLocation.getLongitude();
                            latitude = bdLocation.getLatitude();
                            location.setText(address);
                        } else {
                            location.setText("定位失败");
                            location.setClickable(true);
                        }
                    }
                });
            }
            mLocationClient.start();
            // Set after start so the label shows progress until the listener replaces it.
            location.setText("定位中...");
        } else {
            location.setText("定位失败");
            ToastUtils.makeToast(this, "请开启定位权限");
        }
    }

    /**
     * 初始化图片选择框
     */
    private void initRecycleView() {
        // Four thumbnails per row, laid out vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        photoRecycler.setLayoutManager(manager);// 每行4个条目
        // The adapter reports taps on its add and delete controls through onAddPicClickListener.
        adapter = new GridImageAdapter(this, onAddPicClickListener);//添加按钮点击监听
        adapter.setSelectMax(maxSelectNum);
        photoRecycler.setAdapter(adapter);//添加适配器
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Previews the tapped item within the full picks list.
                PictureConfig.getPictureConfig().externalPicturePreview(PublishActivity.this, position, picks);
            }
        });
    }


    /**
     * Handles the choices in the life-show media dialog. Picking an album video sets isVideo and
     * limits selection to one item. Picking album photos clears isVideo and allows nine. Recording
     * opens the camera activity.
     */
    private OnClickTypeListener onClickTypeListener = new OnClickTypeListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_photograph://从相册选视频
                    isVideo = true;
                    maxSelectNum = 1;
                    adapter.setSelectMax(maxSelectNum);
                    adapter.notifyDataSetChanged();
                    // Passes type 2, no camera tile and select mode 2; the photo branch below
                    // passes 1, true and 1.
                    openView(2, false, 2);
                    break;
                case R.id.text_photo://相册
                    isVideo = false;
                    maxSelectNum = 9;
                    adapter.setSelectMax(maxSelectNum);
                    adapter.notifyDataSetChanged();
                    openView(1, true, 1);
                    break;
                case R.id.text_video://拍视频
                    openCamera();
                    break;
            }
        }
    };
    /**
     * 相册/相机选择开关
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {//type 0 代表添加按钮，1 代表删除
            switch (type) {
                case 0:
                    // Topic posts go straight to the multi-image picker; life shows first ask
                    // whether to use photos, an album video or a recording.
                    if (typeTop == 1) {//1 发帖  2 生活秀
                        maxSelectNum = 9;
                        adapter.setSelectMax(maxSelectNum);
                        adapter.notifyDataSetChanged();
                        openView(1, true, 1);
                    } else {
                        showCheckDialog();
                    }
                    break;
                case 1:
                    //删除图片
                    picks.remove(position);
                    adapter.notifyItemRemoved(position);
                    // Resets the upload index so that the next publish starts from the first
                    // remaining image.
                    num = 0;
                    break;
            }
        }
    };
    /**
     * 获取已选择的图片
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The picker's list replaces picks outright. The adapter and the upload index are
            // updated only when the result is non-null.
            picks = resultList;
            if (picks != null) {
                num = 0;
                adapter.setList(picks);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 打开相册
     */
    private void openView(int typeImage, boolean isImage, int isRadio) {
        // Rebuilds the picker's global configuration on every call because PictureConfig.init
        // installs it for the following openPhoto. The current picks are passed in so that earlier
        // selections appear already checked.
        FunctionConfig config = new FunctionConfig();
        config.setType(typeImage);
        config.setEnablePixelCompress(false);//是否像素压缩
        config.setEnableQualityCompress(true);//是否质量压缩
        config.setMaxSelectNum(maxSelectNum);
        config.setSelectMode(isRadio);//单选或者多选
        config.setShowCamera(isImage);
        config.setEnablePreview(true);//是否预览
        config.setEnableCrop(false);//是否裁剪
        config.setPreviewVideo(true);
        config.setRecordVideoDefinition(1);//清晰度
        config.setRecordVideoSecond(60);//视频录制秒数
        config.setCheckNumMode(true);//显示数字
        config.setImageSpanCount(4);//每行显示个数
        config.setSelectMedia(picks);//已选择的集合
        //设置压缩属性
        config.setCompress(true);
        // Selected images are compressed to at most 1080 by 1920, and getCompressPath later
        // supplies those files for upload.
        config.setCompressFlag(2);
        config.setCompressW(1080);
        config.setCompressH(1920);
        int selector = 0;
        config.setThemeStyle(ContextCompat.getColor(PublishActivity.this, R.color.green));//主题颜色
        selector = R.drawable.select_cb;
        config.setCheckedBoxDrawable(selector);
        PictureConfig.init(config);
        PictureConfig.getPictureConfig().openPhoto(PublishActivity.this, resultCallback);
    }

    /**
     * 打开选择框
     */
    private void showCheckDialog() {
        // Created once and reused on later add taps.
        if (dialog == null) {
            dialog = new CheckcontentDialog(this, onClickTypeListener);
        }
        dialog.show();
    }


    /**
     * Inserts an add-picture icon at child index 0 of the photo recycler.
     */
    public void addView() {
        ImageView imageView = new ImageView(PublishActivity.this);
        imageView.setImageResource(R.mipmap.add_picture);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        photoRecycler.addView(imageView, 0);
    }

    /**
     * Sends the trimmed content plus either the Qiniu ids returned by the video upload (lftype 2)
     * or the comma-joined image URLs (lftype 1). The location fields keep their field defaults, a
     * null address and 0.0 coordinates, if no fix was obtained.
     */
    public void publishLifeShow() {
        RequestParams params = AppUtils.getParams(PublishActivity.this);
        params.put("content", publishContent.getText().toString().trim());
        if (isVideo) {
            params.put("lftype", "2");
            params.put("qnid", qnId);
            params.put("qnkey", qnKey);
            params.put("qnbucket", qnBucket);
        } else {
            String src = getStrPictures();
            params.put("lftype", "1");
            params.put("pictures", src);
        }
        params.put("address", address);
        params.put("last_longitude", longitude);
        params.put("last_latitude", latitude);
        NetworkManager.publishLifeShow(PublishActivity.this, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                // On success it asks the main screen to switch tabs and refresh the life show
                // list, then returns RESULT_OK.
                EventBus.getDefault().post(new LoginEvent("SwitchMainTab2"));
                /**
                 * 刷新生活秀
                 */
                EventBus.getDefault().post(new RefreshLifeShowEvent("Refresh"));
                setResult(RESULT_OK);
                dismissLoading();
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                ToastUtils.makeToast(PublishActivity.this, msg);
            }
        });
    }

    /**
     * Requires checkedItem to be a valid index into topicNameList, which check enforces before any
     * upload starts. pictures is sent as "" when no images were uploaded.
     */
    public void publishPosts() {
        String src = "";
        if (srcList.size() > 0) {
            src = getStrPictures();
        }
        RequestParams params = AppUtils.getParams(PublishActivity.this);
        params.put("content", publishContent.getText().toString().trim());
        params.put("title", publishTitle.getText().toString().trim());
        params.put("group_id", topicNameList.get(checkedItem).getId());
        params.put("pictures", src);
        params.put("address", address);
        params.put("last_longitude", longitude);
        params.put("last_latitude", latitude);
        params.put("is_baoliao", is_baoliao);
        post(params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                Intent intent = new Intent();
                intent.putExtra("checkedItem", checkedItem);
                setResult(RESULT_OK, intent);
                // Only a normally opened screen switches the main tab and posts the two reloadUrl
                // events with ids 2 and 1. Other callers instead read checkedItem from the result
                // intent.
                if (from == 0) {
                    EventBus.getDefault().post(new LoginEvent("SwitchMainTab3"));
                    String json = "{\"type\":\"reloadUrl\",\"id\":\"2\",\"url\":\"\"}";
                    EventBus.getDefault().post(new OpenJsEvent(json));
                    String json1 = "{\"type\":\"reloadUrl\",\"id\":\"1\",\"url\":\"\"}";
                    EventBus.getDefault().post(new OpenJsEvent(json1));
                }
                ToastUtils.makeToast(PublishActivity.this, "发布成功");
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                ToastUtils.makeToast(PublishActivity.this, msg);
            }
        });
    }

    /**
     * 提交帖子；爆料页面（PublishBaoLiaoActivity）改用爆料接口
     */
    public void post(RequestParams params, CallBack.CommonCallback callback) {
        NetworkManager.publishPosts(this, params, callback);
    }

    /**
     * Joins the uploaded URLs with commas and no trailing separator. For example, ["a","b","c"]
     * gives "a,b,c", and an empty list gives "".
     */
    public String getStrPictures() {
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

    /**
     * Runs the checks in order, and the first failing one shows a toast and stops. Only when every
     * check passes does it show the loading popup and start an upload chain or a direct publish.
     */
    public void check() {
        hideTheSoftKeyboard();
        if (typeTop == 1) {//发帖
            if (ViewUtils.isEmpty(publishTitle)) {
                ToastUtils.makeToast(this, "请输入标题");
            } else if (publishTitle.getText().toString().length() > 25) {
                ToastUtils.makeToast(this, "标题不超过25个字");
            } else if (ViewUtils.isEmpty(publishContent)) {
                ToastUtils.makeToast(this, "请输入内容");
            } else if (isChoose || checkedItem < 0 || checkedItem >= topicNameList.size()) {
                ToastUtils.makeToast(this, "请选择话题类型");
            } else {//上传图片
                showLoadingPopup();
                srcList = new ArrayList<>();
                if (picks.size() > 0) {
                    // Starts the chain at picks[num], which onClick reset to 0; uploadImage
                    // continues through the rest.
                    uploadImage(picks.get(num).getCompressPath());
                } else {
                    publishPosts();
                }
            }
        } else {
            if (ViewUtils.isEmpty(publishContent)) {
                ToastUtils.makeToast(this, "请输入内容");
            } else if (StrUtil.isEmpty(videoUri) && picks.size() == 0) {
                ToastUtils.makeToast(this, "请至少选择一张图片或拍摄一段视频");
            } else {//type=2 视频和图片
                if (isVideo) {
                    if (picks.size() > 0) {
                        // For an album video the path comes from the single pick; a recorded video
                        // already set videoUri in onActivityResult.
                        videoUri = picks.get(0).getPath();
                    }
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();//实例化MediaMetadataRetriever对象
                    mmr.setDataSource(videoUri);//videoUri为视频文件
                    String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);// 播放时长单位为毫秒
                    // The duration is in milliseconds, so 180000 is three minutes. For example, a
                    // 200000 ms clip is rejected and a 90000 ms clip goes on to the token request.
                    if (Long.parseLong(duration) > 180000) {
                        ToastUtils.makeToast(this, "请上传少于三分钟的视频");
                        dismissLoading();
                    } else {
                        showLoadingPopup();
                        getQiNiuToken();
                    }

                } else {
                    if (picks.size() == 0) {//上传图片
                        ToastUtils.makeToast(this, "请至少选择一张图片");
                    } else {
                        showLoadingPopup();
                        srcList = new ArrayList<>();
                        uploadImage(picks.get(num).getCompressPath());
                    }

                }

            }
        }

    }

    public void showLoadingPopup() {
        // One popup is created lazily and reused across publish attempts.
        if (loadingPopupWindow == null) {
            loadingPopupWindow = new LoadingPopupWindow(this);
        }
        loadingPopupWindow.updateText("正在发布");
        loadingPopupWindow.showMyDialog();

    }

    @Override
    public void dismissLoading() {
        if (loadingPopupWindow != null && loadingPopupWindow.isShowing()) {
            loadingPopupWindow.dismissMyDialog();
        }
    }

    /**
     * Any message starts uploadVideo with the current videoUri; getQiNiuToken sends one once it
     * has a token. Created on the main thread with the default constructor, so the message runs
     * uploadVideo on that thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            uploadVideo(videoUri);
        }
    };

    /**
     * Loads the stored user with id 1 and tags the upload with its id in the x: custom parameters.
     * The object key is the user id, an underscore, epoch seconds and ".mp4". For example, user
     * "42" at 1234567 ms gives "42_1234.mp4".
     */
    public void uploadVideo(String videoUri) {
        if (dbService == null) {
            dbService = DbService.getInstance(PublishActivity.this).setUserDao();
        }
        User user = dbService.loadUser(1);
        map = new HashMap<String, String>();
        map.put("x:uid", user.getUser_id());
        map.put("x:appid", "101");
        map.put("x:msys", "1");
        String key = user.getUser_id() + "_" + System.currentTimeMillis() / 1000 + ".mp4";
        // The upload starts only when a token is present.
        if (token != null) {
            uploadManager.put(videoUri, key, token,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            if (info.isOK()) {
                                try {
                                    JSONObject object = new JSONObject(res.toString());
                                    // A response with a non-empty "false" field counts as failure.
                                    // Otherwise the returned Qiniu url, id, bucket and key are
                                    // stored for publishLifeShow to send.
                                    if (!object.optString("false").equals("")) {
                                        dismissLoading();
                                        Toast.makeText(PublishActivity.this, "视频上传失败", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(PublishActivity.this, "视频上传成功", Toast.LENGTH_SHORT).show();
                                        qnUrl = object.optString("qnurl");
                                        qnId = object.optString("qnid");
                                        qnBucket = object.optString("bucket");
                                        qnKey = object.optString("qnkey");
                                        if (qnId != null && qnBucket != null && qnKey != null) {
                                            publishLifeShow();
                                        }
                                    }
                                } catch (JSONException e) {
                                    dismissLoading();
                                    e.printStackTrace();
                                }
                            } else {
                                // A non-OK response only hides the loading popup; no toast is
                                // shown.
                                dismissLoading();
                            }
                        }
                    }, new UploadOptions(map, null, false,
                            new UpProgressHandler() {
                                @Override
                                public void progress(String key, double percent) {
                                    //进度
                                }
                            }, new UpCancellationSignal() {
                        @Override
                        public boolean isCancelled() {
                            return isCancelled;
                        }
                    }));
        }

    }

    /**
     * Uploads one image and chains to the next from its success callback. num is incremented
     * before the request, so it always counts the images sent. For example, with three picks it is
     * called for indexes 0, 1 and 2; after the third success num is 3, and the post or life show
     * is published by type. A failure stops the chain, and the partial srcList is discarded by the
     * next check.
     */
    public void uploadImage(String path) {
        File file;
        try {
            num++;
            RequestParams params = AppUtils.getParams(PublishActivity.this);
            file = new File(path);
            // RequestParams.put with a File throws FileNotFoundException for a missing file, which
            // the IOException handler below reports as an upload failure.
            params.put("image", file);
            NetworkManager.uploadImage(PublishActivity.this, params, new CallBack.CommonCallback<UploadImage>() {
                @Override
                public void onSuccess(UploadImage data) {
                    srcList.add(data.getSrc());
                    if (num < picks.size()) {
                        uploadImage(picks.get(num).getCompressPath());
                    } else {
                        if (typeTop == 1) {
                            publishPosts();
                        } else {
                            publishLifeShow();
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    dismissLoading();
                    ToastUtils.makeToast(PublishActivity.this, "图片上传失败");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            dismissLoading();
            ToastUtils.makeToast(PublishActivity.this, "图片上传失败");
        }
    }

    /**
     * Limits the title to 25 characters by saving the text whenever it is exactly 25 long and
     * restoring that text once it grows longer. For example, typing a 26th character reverts to
     * the saved 25-character text. A paste that jumps straight past 25 reverts to the last saved
     * text, or "" if the field never held exactly 25 characters.
     */
    private TextWatcher watcherTitle = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            //到达最大长度时记录文本
            if (s.length() == 25) {
                titleMax = s.toString();
            }
            //过了最大值截取
            if (s.length() > 25) {
                ToastUtils.makeToast(PublishActivity.this, "标题长度不超过25个字");
                publishTitle.setText(titleMax);
            }

        }
    };

    private TextWatcher watcherContent = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Uses the same snapshot-and-restore scheme as the title, with a 5000-character limit
            // for topic posts and 150 for life shows; both share contentMax.
            if (typeTop == 1) {
                //到达最大长度时记录文本
                if (s.length() == 5000) {
                    contentMax = s.toString();
                }
                //过了最大值截取
                if (s.length() > 5000) {
                    ToastUtils.makeToast(PublishActivity.this, "内容长度不超过5000个字");
                    publishContent.setText(contentMax);
                }
            } else {
                //到达最大长度时记录文本
                if (s.length() == 150) {
                    contentMax = s.toString();
                }
                //过了最大值截取
                if (s.length() > 150) {
                    ToastUtils.makeToast(PublishActivity.this, "内容长度不超过150个字");
                    publishContent.setText(contentMax);
                }
            }
        }
    };

    /**
     * Every bound click lands here and is told apart by view id.
     */
    @OnClick({R.id.top_title_return, R.id.text_top_title_right, R.id.text_publish_location, R.id.image_video, R.id.video_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_return:
                showExitDialog();
                break;
            case R.id.text_top_title_right:
                // Resets the upload index before validation so that a retry starts again from the
                // first image.
                num = 0;
                check();
                break;
            case R.id.text_publish_location:
                initLocation();
                // Location is disabled while a fix is pending; initLocation's listener re-enables
                // it on failure.
                location.setClickable(false);
                break;
            case R.id.image_video:
                Intent intent = new Intent(this, JCVideoPlayActivity.class);
                intent.putExtra("url", videoUri);
                intent.putExtra("image", imageUri);
                startActivity(intent);
                break;
            case R.id.video_del:
                // Removing the recorded video shows the photo grid again and clears the video
                // state. picks is left as it is.
                relativeVideo.setVisibility(View.GONE);
                photoRecycler.setVisibility(View.VISIBLE);
                videoUri = "";
                imageUri = "";
                isVideo = false;
                break;
        }
    }

    /**
     * Launches the small-video recorder with the built config and asks it to return to this
     * activity. Its result arrives in onActivityResult under request code 1001.
     */
    private void openCamera() {
        MediaRecorderConfig config = null;

        config = new MediaRecorderConfig.Buidler()
                .doH264Compress(true)
                .smallVideoWidth(480)
                .smallVideoHeight(640)
                .recordTimeMax(5242880)
                .maxFrameRate(20)
                .minFrameRate(8)
                .captureThumbnailsTime(1)
                .recordTimeMin(100)
                .build();

        Intent intent = new Intent(this, MediaRecorderActivity.class);
        // 将MediaRecorderConfig的配置传入
        intent.putExtra(OVER_ACTIVITY_NAME, PublishActivity.class.getName());
        intent.putExtra(MEDIA_RECORDER_CONFIG_KEY, config);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 小视频录制结束后，获取录制文件地址和截图
        if (resultCode == RESULT_OK && requestCode == 1001) {
            relativeVideo.setVisibility(View.VISIBLE);
            photoRecycler.setVisibility(View.GONE);
            isVideo = true;
            // 录制的视频替换之前选择的图片或相册视频
            picks = new ArrayList<>();
            adapter.setList(picks);
            adapter.notifyDataSetChanged();
            videoUri = data.getStringExtra("video_uri");
            imageUri = data.getStringExtra("video_screenshot");
            String videoScreenshot = data.getStringExtra("video_screenshot");
            // The thumbnail is decoded from the screenshot path the recorder returned.
            Bitmap bitmap = BitmapFactory.decodeFile(videoScreenshot);
            imageView.setImageBitmap(bitmap);
        }
    }

    //退出dialog
    public void showExitDialog() {
        // Created once. Confirming finishes the activity and discards the current input.
        if (exitDialog == null) {
            exitDialog = new RemindDialog(this, new OnRemindSureClickListener() {
                @Override
                public void onClick(View view, String id) {
                    finish();
                }
            }, "您确定要退出本次编辑吗？");
        }
        exitDialog.show();
    }

    //获取话题类型
    public void getTopicNameList() {
        // On success this replaces topicNameList and selects the topic whose id equals topicID.
        // The last match wins, and with no match checkedItem and isChoose stay as they were. A
        // failure is ignored, so the list stays empty and check keeps asking for a topic.
        RequestParams params = AppUtils.getParams(PublishActivity.this);
        NetworkManager.getTopicNameList(PublishActivity.this, params, new CallBack.ListCallback<ArrayList<TopicName>>() {
            @Override
            public void onSuccess(ArrayList<TopicName> data, int totalNum, int currentPage) {
                if (data != null) {
                    topicNameList = data;
                    // 调用方传入的话题直接选中
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getId().equals(topicID)) {
                            checkedItem = i;
                            isChoose = false;
                        }
                    }
                    adapterTitle.refresh(checkedItem, topicNameList);
                    // The grid's height is recomputed after the new data arrives, then the adapter
                    // is notified.
                    setListViewHeightBasedOnChildren(gridView);
                    adapterTitle.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        }, 1);
    }

    /**
     * Sets the grid's height to the first item of each four-column row summed, plus two extra rows
     * of the last measured height. For example, 10 items measure positions 0, 4 and 8, giving 3h +
     * 2h = 5h. An empty adapter gives a height of 0. The cast requires the grid's layout params to
     * be MarginLayoutParams.
     */
    public static void setListViewHeightBasedOnChildren(GridView listView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int col = 4;// 每行4列
        int height = 0;
        for (int i = 0; i < listAdapter.getCount(); i += col) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural size.
            listItem.measure(0, 0); // 计算子项View 的宽高
            height = listItem.getMeasuredHeight(); // 每行的高度
            totalHeight += height;
        }

        totalHeight += height * 2;

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        params.height = totalHeight;

        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);

        // params.height最后得到整个GridView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the exit confirmation instead of finishing, and returning true consumes the
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ensures Constants.dirPath exists, but resume records go to the parent directory of a new
     * temp file, which is the system temp directory. If creating that file fails, recorder stays
     * null. The key generator names a record as key + "_._" + the reversed absolute path. For
     * example, key "k" for "/a/b.mp4" gives "k_._4pm.b/a/". It then logs any existing record file,
     * named by the URL-safe Base64 of that string, before returning the name.
     */
    private void initQiNiu() {
        String dirPath = Constants.dirPath;
        // 断点上传时会在本地保存上传进度记录文件，记录文件的保存路径在临时目录
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdir();
        }
        Recorder recorder = null;
        try {
            File f = File.createTempFile("qiniu", ".tmp");
            dirPath = f.getParent();
            recorder = new FileRecorder(dirPath);
        } catch (Exception e) {
        }
        //设置keyGen ，用于区分不同文件
        final String finalDirPath = dirPath;
        KeyGenerator keyGen = new KeyGenerator() {
            @Override
            public String gen(String key, File file) {
                String path = key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
                Log.d("qiniu", path);
                File f = new File(finalDirPath, UrlSafeBase64.encodeToString(path));
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader(f));
                    String tempString = null;
                    int line = 1;
                    while ((tempString = reader.readLine()) != null) {
                        Log.d("qiniu", "line " + line + ": " + tempString);
                        line++;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
                return path;
            }
        };
        //设置配置
        Configuration.Builder config = new Configuration.Builder();
        // Uploads are sent in 256 KB chunks once a file exceeds 512 KB. The timeouts are in
        // seconds. The second recorder call adds keyGen to the same recorder.
        config.chunkSize(256 * 1024)        //分片上传时，每片的大小
                .putThreshhold(512 * 1024)        // 启用分片上传阀值
                .connectTimeout(10)        // 链接超时，单位秒
                .responseTimeout(60)        // 服务器响应超时，单位秒
                .recorder(recorder)        // recorder分片上传时，已上传片记录器
                .recorder(recorder, keyGen)        // keyGen 分片上传时，生成标识符，用于片记录器区分是那个文件的上传记录
                .zone(FixedZone.zone0);
        uploadManager = new UploadManager(config.build());
    }

    /**
     * Fetches an upload token. Only a non-empty token triggers the handler message that starts
     * uploadVideo, and a failed request hides the loading popup and reports the failure.
     */
    private void getQiNiuToken() {
        RequestParams params = AppUtils.getParams(PublishActivity.this);
        NetworkManager.getQiNiuToken(PublishActivity.this, params, new CallBack.CommonCallback<QiNiuTokenInfo>() {
            @Override
            public void onSuccess(QiNiuTokenInfo data) {
                if (data != null) {
                    token = data.getToken();
                    if (token != null && !token.equals("")) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                ToastUtils.makeToast(PublishActivity.this, "视频上传失败");
            }
        });
    }
}
