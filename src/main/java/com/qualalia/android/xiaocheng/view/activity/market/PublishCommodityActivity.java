/*
 * Collects a second-hand listing with title, description, category, price and up to nine pictures,
 * then publishes it. Categories are fetched in initData into a list dialog, and the price arrives
 * over EventBus from the price dialog, so the activity registers in initView and unregisters in
 * onDestroy. Release validates the fields, then uploads the pictures one at a time, each callback
 * starting the next. Only after the last upload succeeds does release() submit the form with the
 * collected paths; any failure hides the loading popup and shows the message.
 */
package com.qualalia.android.xiaocheng.view.activity.market;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.events.ReturnPriceEvent;
import com.qualalia.android.xiaocheng.model.ChoiceCommodityTypeInfo;
import com.qualalia.android.xiaocheng.model.UploadImage;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.FullyGridLayoutManager;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.util.ViewUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.adapter.food.GridImageAdapter;
import com.qualalia.android.xiaocheng.view.adapter.market.ChoiceCommodityTypeAdapter;
import com.qualalia.android.xiaocheng.view.widget.CommodityPriceDialog;
import com.qualalia.android.xiaocheng.view.widget.LoadingPopupWindow;
import com.qualalia.android.xiaocheng.view.widget.PublicChoiceDialog;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布二手商品：标题、描述、分类、价格（CommodityPriceDialog 以 ReturnPriceEvent 传回）、图片；
 * 图片逐张上传后再发布，extra "group_id"（H5 发起时带）原样提交
 */
public class PublishCommodityActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One limit shared by the grid adapter and the picture picker, so neither lets the selection
     * grow past nine.
     */
    private static final int MAX_PICTURES = 9;

    private EditText editTitle, editContent;
    private TextView textType, textPrice;
    private GridImageAdapter adapter;
    /**
     * The current picture selection: replaced wholesale by each picker result, shrunk by grid
     * deletions, and read by index in uploadPicture.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    /**
     * Server paths returned by the uploads, in the same order as selectMedia; cleared at the start
     * of every release attempt so a retry after a failed upload does not keep paths from the
     * earlier run.
     */
    private List<String> srcList = new ArrayList<>();
    private ArrayList<ChoiceCommodityTypeInfo> types = new ArrayList<>();
    private ChoiceCommodityTypeAdapter typeAdapter;
    private PublicChoiceDialog typeDialog;
    private CommodityPriceDialog priceDialog;
    private LoadingPopupWindow loadingPopupWindow;
    /**
     * typeId and price stay null until the user picks a category and a price, and checkOk uses
     * that null to block publishing; groupId is null when the intent carries no "group_id".
     */
    private String groupId, typeId, price, originalPrice, freight;

    @Override
    public int initContentView() {
        return R.layout.publish_commodity_activity;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        groupId = getIntent().getStringExtra("group_id");
        ((TextView) findViewById(R.id.text_top_title)).setText("发布二手商品");
        editTitle = (EditText) findViewById(R.id.edit_publish_title);
        editContent = (EditText) findViewById(R.id.edit_publish_content);
        textType = (TextView) findViewById(R.id.text_commodity_type);
        textPrice = (TextView) findViewById(R.id.text_commodity_price);
        for (int id : new int[]{R.id.top_title_return, R.id.text_commodity_type, R.id.text_commodity_price, R.id.btn_release}) {
            findViewById(id).setOnClickListener(this);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycle_publish);
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        adapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick(int type, int position) {
                // Type 0 is a tap on the add cell and opens the picker; any other type deletes the
                // picture at that position from the selection.
                if (type == 0) {
                    pickPictures();
                } else {
                    selectMedia.remove(position);
                    adapter.notifyItemRemoved(position);
                }
            }
        });
        adapter.setSelectMax(MAX_PICTURES);
        recyclerView.setAdapter(adapter);

        // The category ListView lives inside the generic choice dialog; picking a row stores its
        // id, shows its name and closes the dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.public_choice_dialog, null);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        typeAdapter = new ChoiceCommodityTypeAdapter(types, this);
        listView.setAdapter(typeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeId = types.get(position).getId();
                textType.setText(types.get(position).getFl_name());
                typeDialog.dismiss();
            }
        });
        typeDialog = new PublicChoiceDialog(this, view);
    }

    @Override
    public void initData() {
        // On failure only a toast is shown: the category dialog stays empty, typeId can never be
        // set, and checkOk keeps refusing with the category prompt.
        NetworkManager.getCommodityType(this, AppUtils.getParams(this), new CallBack.ListCallback<ArrayList<ChoiceCommodityTypeInfo>>() {
            @Override
            public void onSuccess(ArrayList<ChoiceCommodityTypeInfo> data, int totalPage, int currentPage) {
                types = data;
                typeAdapter.refresh(types);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(PublishCommodityActivity.this, msg);
            }
        }, 1);
    }

    private void pickPictures() {
        FunctionConfig config = new FunctionConfig();
        config.setType(1);
        config.setMaxSelectNum(MAX_PICTURES);
        config.setSelectMode(1);
        config.setShowCamera(true);
        // Hands the current selection to the picker so it opens with those pictures already
        // checked.
        config.setSelectMedia(selectMedia);
        // uploadPicture sends each item's compressed path, which is why compression is switched on
        // here.
        config.setCompress(true);
        PictureConfig.init(config);
        PictureConfig.getPictureConfig().openPhoto(this, new PictureConfig.OnSelectResultCallback() {
            @Override
            public void onSelectSuccess(List<LocalMedia> resultList) {
                selectMedia = resultList;
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_return:
                finish();
                break;
            case R.id.text_commodity_type:
                typeDialog.show();
                break;
            case R.id.text_commodity_price:
                // The price dialog is built on first use and the same instance is reused
                // afterwards.
                if (priceDialog == null) {
                    priceDialog = new CommodityPriceDialog(this);
                }
                priceDialog.show();
                break;
            case R.id.btn_release:
                checkOk();
                break;
        }
    }

    /**
     * CommodityPriceDialog 传回 "价格,原价(未填为-1),运费"
     */
    public void onEventMainThread(ReturnPriceEvent event) {
        // Expects at least three comma-separated parts; e.g. "25,-1,5" gives price "25",
        // originalPrice "-1" (no original price) and freight "5", shown as "￥25  运费￥5".
        String[] prices = event.getMsg().split(",");
        price = prices[0];
        originalPrice = prices[1];
        freight = prices[2];
        textPrice.setText("￥" + price + "  运费￥" + freight);
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: title, description,
     * category, price, at least one picture; only when all pass does the upload chain start.
     */
    private void checkOk() {
        if (ViewUtils.isEmpty(editTitle)) {
            ToastUtils.makeToast(this, "请输入标题");
        } else if (ViewUtils.isEmpty(editContent)) {
            ToastUtils.makeToast(this, "请输入商品描述");
        } else if (typeId == null) {
            ToastUtils.makeToast(this, "请选择分类");
        } else if (price == null) {
            ToastUtils.makeToast(this, "请设置价格");
        } else if (selectMedia.size() == 0) {
            ToastUtils.makeToast(this, "请添加商品图片");
        } else {
            if (loadingPopupWindow == null) {
                loadingPopupWindow = new LoadingPopupWindow(this);
            }
            loadingPopupWindow.updateText(getResources().getString(R.string.publish_tishi2));
            loadingPopupWindow.showMyDialog();
            srcList.clear();
            uploadPicture(0);
        }
    }

    /**
     * 逐张上传，全部成功后发布
     */
    private void uploadPicture(final int index) {
        // Uploads are strictly sequential: each success appends the returned path and starts the
        // next index. With three pictures the calls go 0, 1, 2, then release(); a failure at any
        // index stops the chain through fail().
        RequestParams params = AppUtils.getParams(this);
        try {
            // A missing file or a null compressed path throws here, and the chain ends with a
            // generic upload-failed toast instead of a request.
            params.put("image", new File(selectMedia.get(index).getCompressPath()));
        } catch (Exception e) {
            fail("图片上传失败");
            return;
        }
        NetworkManager.uploadImage(this, params, new CallBack.CommonCallback<UploadImage>() {
            @Override
            public void onSuccess(UploadImage data) {
                srcList.add(data.getSrc());
                if (index + 1 < selectMedia.size()) {
                    uploadPicture(index + 1);
                } else {
                    release();
                }
            }

            @Override
            public void onFailure(String msg) {
                fail(msg);
            }
        });
    }

    private void release() {
        RequestParams params = AppUtils.getParams(this);
        params.put("title", editTitle.getText().toString().trim());
        params.put("description", editContent.getText().toString().trim());
        // Paths are joined with commas in upload order, e.g. ["a.jpg", "b.jpg"] becomes
        // "a.jpg,b.jpg".
        params.put("pic", TextUtils.join(",", srcList));
        params.put("fl_id", typeId);
        params.put("price", price);
        // originalPrice may be "-1" when the price dialog left it empty; groupId may be null when
        // the activity was not started with one.
        params.put("original_price", originalPrice);
        params.put("freight", freight);
        params.put("group_id", groupId);
        NetworkManager.submitCommodity(this, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                // Only a successful submit closes the screen; on failure the form keeps its fields
                // and release can be pressed again.
                loadingPopupWindow.dismissMyDialog();
                ToastUtils.makeToast(PublishCommodityActivity.this, "发布成功");
                finish();
            }

            @Override
            public void onFailure(String msg) {
                fail(msg);
            }
        });
    }

    /**
     * Shared failure path for the upload chain and the submit; the loading popup already exists
     * here because checkOk creates it before the first upload.
     */
    private void fail(String msg) {
        loadingPopupWindow.dismissMyDialog();
        ToastUtils.makeToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Matches the register in initView so EventBus no longer delivers price events to a
        // destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
