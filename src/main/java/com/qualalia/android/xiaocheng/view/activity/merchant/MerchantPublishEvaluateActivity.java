/*
 * Lets the user write a review of a shop, rate it with stars and attach up to nine pictures, then
 * submit it. Pictures are chosen through the PhotoPicker library; onActivityResult replaces the
 * selection and rebuilds the grid, where a trailing add cell appears until nine are picked. The
 * publish label runs publishCheck, which checks the length and then uploads the picks one after
 * another, each success starting the next. Finally publish sends the review with the returned
 * addresses joined by commas. A loading popup covers the chain and is dismissed on any failure.
 */
package com.qualalia.android.xiaocheng.view.activity.merchant;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.dagger.photopicker.PhotoPicker;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildClickListener;
import com.qualalia.android.xiaocheng.model.UploadImage;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.util.ViewUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.adapter.topic.PhotoRecycleAdapter;
import com.qualalia.android.xiaocheng.view.widget.LoadingPopupWindow;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布商家评价页面
 */
public class MerchantPublishEvaluateActivity extends BaseActivity {
    @BindView(R.id.text_top_title_right)
    TextView publish;
    @BindView(R.id.text_top_title)
    TextView title;
    @BindView(R.id.rating_merchant_publish_star)
    RatingBar star;
    @BindView(R.id.edit_merchant_publish_content)
    EditText content;
    @BindView(R.id.text_merchant_publish_text_number)
    TextView textNumber;
    @BindView(R.id.text_merchant_publish_text_detail)
    TextView textDetail;
    @BindView(R.id.ll_merchant_publish_picture)
    LinearLayout publishHint; //提示语
    @BindView(R.id.recycle_merchant_publish)
    RecyclerView photoRecycler; //图片列表
    private PhotoRecycleAdapter adapter;
    /**
     * Every picture is compressed and saved under this one name before upload.
     */
    private String FILE_NAME = "temp.jpeg";
    private File tempFile;
    /**
     * It is incremented when an upload starts, so inside the success callback it already indexes
     * the next pick; publishCheck resets it to 0.
     */
    private int position = 0; //表示正在上传第几张图片


    private String id; //当前店铺id

    /**
     * list feeds the grid and holds the picked paths plus, when there is room, a trailing "1"
     * marking the add cell; picks holds only the real paths and is what gets uploaded and
     * previewed.
     */
    private ArrayList<String> list, picks;
    /**
     * It decides whether the last grid cell is the add cell or a picture.
     */
    private boolean flg = false; //是否达到九张

    private List<String> srcList; //已上传图片地址列表

    private LoadingPopupWindow popupWindow;


    @Override
    public int initContentView() {
        return R.layout.merchant_publish_evaluate_act;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();

        if (intent == null) {
            finish();
        } else {
            id = intent.getStringExtra("id");
            // The page title comes from the caller's intent extra.
            title.setText(intent.getStringExtra("title"));
            publish.setText("发布");
            // The publish label is not in the click binding, so it gets its own listener here.
            publish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    publishCheck();
                }
            });

            content.addTextChangedListener(textWatcher);

            initRecycle();
        }
    }

    @Override
    public void initData() {

    }

    /**
     * 发表
     */
    public void publishCheck() {
        // Matches the watcher's threshold: at least 15 characters of raw text, counting spaces.
        if (ViewUtils.isEmpty(content)) {
            ToastUtils.makeToast(MerchantPublishEvaluateActivity.this, "请输入评价内容");
        } else if (content.getText().length() < 15) {
            ToastUtils.makeToast(MerchantPublishEvaluateActivity.this, "请至少输入15个字");
        } else {
            showPopup();
            // srcList and position are reset on each attempt, so a retry after a failed upload
            // starts from the first picture instead of appending to old addresses.
            srcList = new ArrayList<>(); //初始化list
            position = 0;
            // With no pictures the review is sent at once with an empty pictures value.
            if (picks.size() > 0) { //有图片
                uploadImage(picks.get(position));
            } else { //无图片
                publish();
            }
        }
    }

    public void publish() {
        String src = "";
        if (srcList.size() > 0) {
            src = getStrPictures();
        }

        RequestParams params = AppUtils.getParams(MerchantPublishEvaluateActivity.this);
        params.put("shop_id", id);
        // The rating is truncated, so 3.5 stars is sent as 3.
        params.put("user_mark", (int) star.getRating());
        params.put("content", content.getText().toString());
        params.put("pictures", src);
        NetworkManager.publishMerchantComment(this, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.makeToast(MerchantPublishEvaluateActivity.this, "发表评价成功");
                finish();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(MerchantPublishEvaluateActivity.this, msg);
                dismissPopup();
            }
        });

    }

    public void initRecycle() {
        list = new ArrayList<>();
        picks = new ArrayList<>();

        // Starts with only the add cell, matching an empty selection.
        list.add("1");

        // Four columns, the same count the picker grid uses.
        photoRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new PhotoRecycleAdapter(this, list, onItemClickListener);
        photoRecycler.setAdapter(adapter);
        // Hidden until onActivityResult receives pictures.
        photoRecycler.setVisibility(View.GONE);
    }

    /**
     * 图片点击事件
     */
    OnItemChildClickListener onItemClickListener = new OnItemChildClickListener() {
        @Override
        public void onClick(View view, String id, int position) {
            // The last cell is the add cell only while flg is false; e.g. with 3 picks, list has 4
            // entries and index 3 opens the picker, while with 9 picks every index previews. This
            // position parameter hides the field of the same name; it is the grid index, which
            // also indexes picks because both share order.
            if (position == list.size() - 1 && !flg) { //选择图片
                pickPhoto();
            } else {

                // Preview starts at the tapped picture; its result comes back through the preview
                // branch of onActivityResult.
                PhotoPicker.preview()
                        .paths(picks)
                        .currentItem(position)
                        .start(MerchantPublishEvaluateActivity.this);



            }
        }
    };


    public void uploadImage(String path) {
        try {
            // Incremented before the request so the success callback can test it against
            // picks.size(); e.g. with 2 picks, the first upload leaves 1 and the callback uploads
            // picks[1], which leaves 2, so the next success calls publish.
            position++;
            tempFile = ImageUtils.saveFile(this, ImageUtils.compressBitmap(path), FILE_NAME);
            // A null file ends the chain with only the popup dismissed and no message.
            if (tempFile != null) {

                RequestParams params = AppUtils.getParams(MerchantPublishEvaluateActivity.this);
                params.put("image", tempFile);

                NetworkManager.uploadImage(this, params, new CallBack.CommonCallback<UploadImage>() {
                    @Override
                    public void onSuccess(UploadImage data) {
                        // Addresses are appended in pick order, because each upload starts only
                        // after the previous one succeeds.
                        srcList.add(data.getSrc());
                        if (position < picks.size()) {
                            uploadImage(picks.get(position));
                        } else {
                            publish();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.makeToast(MerchantPublishEvaluateActivity.this, msg);
                        dismissPopup();
                    }
                });
            } else {
                dismissPopup();
            }
        } catch (IOException e) {
            e.printStackTrace();
            dismissPopup();
            ToastUtils.makeToast(MerchantPublishEvaluateActivity.this, "图片生成失败");
        }
    }

    public String getStrPictures() {
        // Joins the addresses with commas and no trailing separator; e.g. [a, b] gives "a,b", and
        // an empty list gives "".
        String src = "";
        for (int i = 0; i < srcList.size(); i++) {
            String str = srcList.get(i);
            if (i == 0) {
                src += str;
            } else {
                src += "," + str;
            }
        }
        return src;
    }

    /**
     * 生成加载中窗口
     */
    public void showPopup() {
        // Created on first use and reused for later attempts.
        if (popupWindow == null) {
            popupWindow = new LoadingPopupWindow(MerchantPublishEvaluateActivity.this);
        }
        popupWindow.showMyDialog();
    }


    /**
     * 关闭加载中窗口
     */
    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismissMyDialog();
        }
    }


    /**
     * 选择相册
     */
    public void pickPhoto() {
        // Passing picks preselects the current choice, so the picker returns the full new
        // selection, which onActivityResult uses to replace picks rather than add to it.
        PhotoPicker.load()
                .gridColumns(4)
                .showCamera(true)
                .multi() //多选
                .maxPickSize(9) //选择数量
                .selectedPaths(picks)
                .start(MerchantPublishEvaluateActivity.this);


    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Under 15 characters the counter shows progress toward the minimum and the hint gives
            // the rest; e.g. 10 typed shows 10/15 and 5 still needed. From 15 characters on, it
            // shows the count against 150 and hides the hint.
            if (content.getText() != null) {
                if (content.getText().length() < 15) {
                    textNumber.setText(content.getText().length() + "/15");
                    textDetail.setText("还需" + (15 - content.getText().length()) + "个字，即可发表");
                    textDetail.setVisibility(View.VISIBLE);
                } else {
                    textNumber.setText(content.getText().length() + "/150");
                    textDetail.setVisibility(View.GONE);
                }
            } else {
                textNumber.setText("0/15");
                textDetail.setText("还需15个字，即可发表");
                textDetail.setVisibility(View.VISIBLE);
            }
        }
    };


    @OnClick({R.id.top_title_return, R.id.ll_merchant_publish_picture})
    public void onClick(View view) {
        // Both bound views share this handler, so it switches on the view id.
        switch (view.getId()) {
            case R.id.top_title_return: //返回
                finish();
                break;
            case R.id.ll_merchant_publish_picture: //选择照片
                pickPhoto();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 201) { //选择图片主页
                // The returned list replaces picks entirely, and list is rebuilt from it so the
                // grid order matches the picks order.
                ArrayList<String> pick = data.getStringArrayListExtra("select_result");

                picks = pick;
                list.clear();

                list.addAll(picks);

                // At nine pictures the add cell is left out.
                if (picks.size() == 9) {
                    flg = true;
                } else {
                    list.add("1");
                }

                // flg is passed so the adapter knows whether the last cell is a picture or the add
                // cell.
                adapter.refresh(list, flg);

                // With nothing picked, the grid is hidden and the hint layout, which also opens
                // the picker, is shown again.
                if (pick.size() == 0) { //没有图片
                    photoRecycler.setVisibility(View.GONE);
                    publishHint.setVisibility(View.VISIBLE);
                } else {
                    photoRecycler.setVisibility(View.VISIBLE);
                    publishHint.setVisibility(View.GONE);
                }

            } else if (requestCode == 216) { //预览图片

                ArrayList<String> paths = data.getStringArrayListExtra("photo_picker_paths");

                picks = paths;
                list.clear();
                list.addAll(picks);
                // Here flg is recomputed from the size, so removing pictures from a full set in
                // preview restores the add cell.
                flg = picks.size() == 9;
                if (!flg) {
                    list.add("1");
                }
                adapter.refresh(list, flg);

                // Only the empty case changes visibility, since preview is opened from the grid,
                // which is already visible.
                if (paths.size() == 0) { //没有图片
                    photoRecycler.setVisibility(View.GONE);
                    publishHint.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
