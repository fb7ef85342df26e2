/*
 * Shows one shop's details from the shop id passed in the "id" extra, with nearby categories and
 * recommended shops below them. initData sends two requests with the same parameters. The detail
 * reply lands in this class's onSuccess or onFailure, which store the coordinates and fill the
 * views. The nearby reply goes to an inner callback that builds a three-column category grid and
 * the recommendation list. Tapping a category ends this screen with a result, tapping a
 * recommended shop replaces this screen with another detail screen, and the remaining taps arrive
 * through onClick.
 */
package com.qualalia.android.xiaocheng.view.activity.merchant;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.Merchant;
import com.qualalia.android.xiaocheng.model.MerchantDetail;
import com.qualalia.android.xiaocheng.model.MerchantNear;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.adapter.merchant.MerchantAdapter;
import com.qualalia.android.xiaocheng.view.adapter.merchant.TextRecycleAdapter;
import com.qualalia.android.xiaocheng.view.widget.DividerItemDecoration;
import com.qualalia.android.xiaocheng.view.widget.ListViewForScrollView;
import com.loopj.android.http.RequestParams;

/**
 * 商户详情
 */
public class MerchantDetailActivity extends BaseActivity implements CallBack.CommonCallback<MerchantDetail> {
    @BindView(R.id.text_merchant_detail_name)
    TextView name;
    @BindView(R.id.image_merchant_detail_picture)
    ImageView picture;
    @BindView(R.id.image_item_merchant_star)
    RatingBar star;
    @BindView(R.id.text_merchant_detail_score)
    TextView score;
    @BindView(R.id.text_merchant_detail_per_consume)
    TextView consume;
    @BindView(R.id.text_merchant_detail_location)
    TextView location;
    @BindView(R.id.text_merchant_detail_phone)
    TextView phone;
    @BindView(R.id.text_merchant_detail_more_comment)
    TextView commentNum;
    @BindView(R.id.image_merchant_detail_wifi)
    ImageView wifi;
    @BindView(R.id.image_merchant_detail_parking)
    ImageView parking;
    @BindView(R.id.text_merchant_detail_time)
    TextView time;
    @BindView(R.id.text_merchant_detail_introduce)
    TextView introduce;
    @BindView(R.id.image_merchant_detail_more_introduce)
    ImageView moreIntroduce;
    @BindView(R.id.recycle_merchant_detail_near_classify)
    RecyclerView recycleClassify;
    @BindView(R.id.lv_merchant_detail_near_merchant)
    ListViewForScrollView listViewMerchant;
    @BindView(R.id.scroll_merchant_detail)
    ScrollView scrollView;

    /**
     * Shop id from the launching intent, reused as the "id" extra for the review screens; it stays
     * null if the intent lacked it.
     */
    private String id;

    private TextRecycleAdapter textAdapter;
    private MerchantAdapter adapter;

    private MerchantNear merchantNear; // 附近商铺信息
    private float latitude; // 纬度 用于跳转地图
    private float longitude; // 经度 用于跳转地图

    @Override
    public int initContentView() {
        return R.layout.merchant_detail_act;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without an intent no shop id is known, so the screen closes without sending any request.
        if (intent == null) {
            finish();
        } else {
            id = intent.getStringExtra("id");
            // One params object, built by AppUtils and given the shop_id, serves both requests
            // below.
            RequestParams params = AppUtils.getParams(this);
            params.put("shop_id", id);
            // This activity is its own callback for the detail, so the reply is handled by
            // onSuccess and onFailure at the end of the class.
            NetworkManager.getMerchantDetail(this, params, this);

            NetworkManager.getMerchantNearBy(this, params, new CallBack.CommonCallback<MerchantNear>() {
                @Override
                public void onSuccess(MerchantNear data) {
                    // Both adapters read merchantNear, so they are built only after a non-null
                    // reply is stored; a null reply leaves the grid and list empty.
                    if (null != data) {
                        merchantNear = data;
                        setTextAdapter();
                        setRecommendAdapter();
                    }
                    // Runs even when data is null, returning the page to its top once the lists
                    // are filled.
                    scrollView.scrollTo(0, 0);
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }

    /**
     * 附近分类Adapter
     */
    public void setTextAdapter() {
        // Three columns per row, e.g. seven categories fill rows of 3, 3 and 1.
        recycleClassify.setLayoutManager(new GridLayoutManager(this, 3));
        recycleClassify.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.line_gray_divider));
        // getShopfl supplies both the list the adapter shows and, in the click handler, the item
        // at the tapped position, so the two must be the same list.
        textAdapter = new TextRecycleAdapter(merchantNear.getShopfl());
        recycleClassify.setAdapter(textAdapter);
        textAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MerchantNear.ShopflBean shopflBean = merchantNear.getShopfl().get(position);
                if (shopflBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("id", shopflBean.getId());
                    intent.putExtra("parent_id", shopflBean.getParent_id());
                    // The category's id and parent_id go back with RESULT_OK to the screen that
                    // started this one for a result.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * 猜你喜欢Adapter
     */
    public void setRecommendAdapter() {
        // getShoprec supplies the recommended shops shown in the list.
        adapter = new MerchantAdapter(this, merchantNear.getShoprec());
        listViewMerchant.setAdapter(adapter);
        listViewMerchant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on MerchantAdapter returning Merchant items; any other item type
                // throws ClassCastException here.
                Merchant merchant = (Merchant) parent.getItemAtPosition(position);
                Intent intent = new Intent(MerchantDetailActivity.this, MerchantDetailActivity.class);
                intent.putExtra("id", merchant.getId());
                // Opens another detail screen for the tapped shop and closes this one, so the back
                // stack holds only one detail screen at a time; a category chosen there goes to
                // this screen's caller.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Opens the login screen on top of this one, leaving this screen in place behind it.
     */
    public void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    public void setView(MerchantDetail merchantDetail) {
        // Expects a non-null detail; onSuccess checks for null before calling.
        ImageLoadUtil.loadPosts(this, merchantDetail.getShop_pic(), picture);
        name.setText(merchantDetail.getShop_name());
        // The same mark drives both the star bar and the score text: a mark m fills m stars and
        // shows as m followed by 分.
        star.setRating(merchantDetail.getMark());
        score.setText(merchantDetail.getMark() + "分");
        // The price is wrapped as 人均:￥<price>元, e.g. 30 becomes "人均:￥30元".
        consume.setText("人均:￥" + merchantDetail.getShop_price() + "元");
        location.setText(merchantDetail.getShop_addr());
        phone.setText(merchantDetail.getShop_tel());
        // Only the value 1 counts as present; 0 or any other value shows the no-wifi icon, and the
        // parking check below works the same way.
        if (merchantDetail.getIs_wifi() == 1) {
            wifi.setImageResource(R.mipmap.wifi_yes);
        } else {
            wifi.setImageResource(R.mipmap.wifi_no);
        }
        if (merchantDetail.getIs_carstop() == 1) {
            parking.setImageResource(R.mipmap.parking_yes);
        } else {
            parking.setImageResource(R.mipmap.parking_no);
        }
        time.setText("营业时间 : " + merchantDetail.getShop_hours());
        introduce.setText(merchantDetail.getShop_dis());
        // The expand arrow is hidden when the introduction takes fewer than four lines, e.g. a
        // three-line text; nothing in this class shows it again.
        if (introduce.getLineCount() < 4) {
            moreIntroduce.setVisibility(View.GONE);
        }
        // The count is embedded as 查看全部<count>条评价, e.g. 12 becomes "查看全部12条评价".
        commentNum.setText("查看全部" + merchantDetail.getCmt_sum() + "条评价");
    }

    @OnClick({R.id.image_merchant_detail_return, R.id.ll_merchant_detail_location, R.id.ll_merchant_detail_phone, R.id
            .text_merchant_detail_more_comment, R.id.rl_merchant_detail_comment, R.id.image_merchant_detail_more_introduce,
                     R.id.rl_merchant_detail_share})
    public void onClick(View view) {
        // Dispatches on the tapped view's id; an id with no case here does nothing.
        switch (view.getId()) {
            case R.id.image_merchant_detail_return:
                finish();
                break;

            case R.id.ll_merchant_detail_location:
                // The coordinates come from onSuccess; before the detail arrives both are still 0
                // and the texts hold whatever the layout set.
                AppUtils.openMap(this, latitude, longitude, location.getText().toString(), name.getText().toString());
                break;

            case R.id.ll_merchant_detail_phone:
                // ACTION_DIAL only opens the dialer with the shown number filled in, so no call
                // permission is needed.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.getText().toString()));
                startActivity(dialIntent);
                break;

            case R.id.text_merchant_detail_more_comment:
                Intent intent = new Intent(this, MerchantEvaluateActivity.class);
                // The review list gets the same shop id this screen was opened with.
                intent.putExtra("id", id);
                startActivity(intent);
                break;

            case R.id.rl_merchant_detail_comment:
                // Writing a review needs a logged-in user; the static login flag is read at tap
                // time, so logging in elsewhere takes effect on the next tap.
                if (!MyApplication.isLogin) {
                    toLogin();
                } else {
                    Intent in = new Intent(this, MerchantPublishEvaluateActivity.class);
                    in.putExtra("id", id);
                    // The shop name is read back from its text view, so it is empty or the layout
                    // default until the detail has loaded.
                    in.putExtra("title", name.getText().toString());
                    startActivity(in);
                }
                break;
        }
    }

    @Override
    public void onSuccess(MerchantDetail data) {
        if (data != null) {
            // The coordinates are saved before setView so the map tap has them as soon as the
            // views show the shop.
            latitude = data.getLatitude();
            longitude = data.getLongitude();
            setView(data);
        } else {
            // A null body only shows a toast and leaves the screen open with its layout defaults.
            ToastUtils.makeToast(this, "获取店铺信息失败");
        }
        // Runs in both branches, resetting the page to its top.
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void onFailure(String msg) {
        // Shows the failure text as given; the views keep their layout defaults.
        ToastUtils.makeToast(this, msg);
    }
}
