/*
 * Shows a shop's reviews in three tabs (all, with pictures, low score), fetched from the server
 * and cached in one list per tab. initData builds shared request params with the shop id and
 * fetches the first page of all reviews. A tab change either fetches that tab's first page once or
 * replays its cached list into the single adapter. Each reply is filed by fileReply into the list
 * of the tab that requested it and shown only if that tab is still selected. setView fills the tab
 * counts and the score from the first reply only.
 */
package com.qualalia.android.xiaocheng.view.activity.merchant;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.MerchantEvaluate;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.adapter.merchant.MerchantEvaluateAdapter;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家评价页面
 */
public class MerchantEvaluateActivity extends BaseActivity implements CallBack.CommonCallback<MerchantEvaluate>{
    @BindView(R.id.text_top_title)
    TextView title;
    @BindView(R.id.rb_merchant_evaluate_1)
    RadioButton rb1;
    @BindView(R.id.rb_merchant_evaluate_2)
    RadioButton rb2;
    @BindView(R.id.rb_merchant_evaluate_3)
    RadioButton rb3;
    @BindView(R.id.rating_merchant_evaluate)
    RatingBar rating;
    @BindView(R.id.text_merchant_evaluate_score)
    TextView score;
    @BindView(R.id.relative_image_task_record)
    RelativeLayout nothing;
    @BindView(R.id.lv_merchant_evaluate)
    PullToRefreshListView listView; //上拉刷新listview
    @BindView(R.id.rg_merchant_evaluate)
    RadioGroup radioGroup;


    private String id; //店铺id
    private MerchantEvaluateAdapter adapter;
    /**
     * One cache per tab; each reply appends to one of them, and the adapter is refreshed with the
     * whole list rather than a single page.
     */
    private List<MerchantEvaluate.Evaluate> allEvaluate, pictureEvaluate, lowEvaluate;
    /**
     * Read by getEvaluateList, so it must be set before the request; each reply keeps the value
     * its request was sent with.
     */
    private int cond = 1; //分级条件(1全部，2有图，3低分)
    private int allPage = 1, picturePage = 1, lowPage = 1; //页数
    /**
     * Built once in initData with shop_id and limit; every request reuses it and overwrites cond
     * and page.
     */
    private RequestParams params;
    /**
     * True until the first non-null reply is filed, so the header counts and score are set once.
     */
    private boolean flg = true;

    /**
     * Mark whether the picture and low-score tabs still need their first fetch; they are cleared
     * when the request is sent, not when it succeeds, so later visits show whatever that cache
     * holds.
     */
    private boolean pictureFirst = true, lowFirst = true;


    /**
     * Number of the selected tab, 1 to 3, matching the cond values; starts at 1 because the all
     * tab is the one fetched on open.
     */
    private int position = 1;


    @Override
    public int initContentView() {
        return R.layout.merchant_evaluate_act;
    }

    @Override
    public void initView() {
        title.setText("评价");
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);

        initAdapter();

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without an intent the activity closes, and the lists and params stay null.
        if (intent == null) {
            finish();
        } else {

            allEvaluate = new ArrayList<>();
            pictureEvaluate = new ArrayList<>();
            lowEvaluate = new ArrayList<>();

            id = intent.getStringExtra("id");

            params = AppUtils.getParams(this);
            params.put("shop_id", id);
            // Each page asks for 10 reviews.
            params.put("limit", 10);
            getEvaluateList(allPage);
        }
    }


    public void getEvaluateList(int page) {
        // cond is captured before the call so that a later tab switch cannot redirect this reply;
        // e.g. a request sent with cond 2 is filed under 2 even if cond is 3 when it returns.
        final int requestCond = cond;
        params.put("cond", cond);
        params.put("page", page);
        NetworkManager.getMerchantCommentList(MerchantEvaluateActivity.this, params, new CallBack.CommonCallback<MerchantEvaluate>() {
            @Override
            public void onSuccess(MerchantEvaluate data) {
                fileReply(requestCond, data);
            }

            @Override
            public void onFailure(String msg) {
                // Failures go to the activity's own onFailure, which does nothing.
                MerchantEvaluateActivity.this.onFailure(msg);
            }
        });
    }

    /**
     * 初始化适配器
     */
    public void initAdapter() {
        // Starts with no data; the first reply or tab change fills it through refresh.
        adapter = new MerchantEvaluateAdapter(MerchantEvaluateActivity.this, null);
        listView.setAdapter(adapter);
    }

    /**
     * 选择变化
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // An unknown checked id falls back to tab 1.
            int i = 1;

            switch (checkedId) {
                case R.id.rb_merchant_evaluate_1:
                    i = 1;

                    break;
                case R.id.rb_merchant_evaluate_2:
                    i = 2;
                    break;
                case R.id.rb_merchant_evaluate_3:
                    i = 3;
                    break;

                default:

                    break;
            }

            // Switching to the tab already shown does nothing; e.g. tapping low score while on all
            // calls checkChange(3) and then sets position to 3.
            if (position != i) {
                checkChange(i);
            }

            position = i;
        }
    };

    public void checkChange(int i) {
        // Tab 1 is always served from its cache, since initData fetched it; tabs 2 and 3 fetch
        // page 1 on their first visit and use their cache afterwards.
        if (i == 1) {
            adapter.refresh(allEvaluate);
        } else if (i == 2) {
            if (pictureFirst) {
                pictureFirst = false;
                // cond must be set before getEvaluateList, which reads it both for the request and
                // for filing the reply.
                cond = 2;
                getEvaluateList(1);
            } else {
                adapter.refresh(pictureEvaluate);
            }
        } else if (i == 3) {
            if (lowFirst) {
                lowFirst = false;
                cond = 3;
                getEvaluateList(1);
            } else {
                adapter.refresh(lowEvaluate);
            }
        }
    }


    public void setView(MerchantEvaluate data) {
        // Only the first reply fills the header, whichever tab it came from.
        if (flg) {
            rb1.setText("全部(" + data.getCmt_sum() + ")");
            rb2.setText("有图(" + data.getPcmt_sum() + ")");
            rb3.setText("低分(" + data.getMcmt_sum() + ")");
            score.setText(data.getMark() + "分");
            rating.setRating(Float.valueOf(data.getMark()));
            flg = false;
        }

    }


    /**
     * Appends the reply to the list picked by the cond of its request. A reply that arrives after
     * the user switches tabs still goes into the list that requested it.
     */
    @Override
    public void onSuccess(MerchantEvaluate data) {
        fileReply(cond, data);
    }

    /**
     * replyCond picks the cache. The adapter is refreshed only when the matching tab is the one
     * selected, so a late reply for a hidden tab is cached without replacing what is shown. A null
     * reply changes nothing.
     */
    private void fileReply(int replyCond, MerchantEvaluate data) {
        if (data != null) {

            if (replyCond == 1) {
                allEvaluate.addAll(data.getList());
                if (position == 1) adapter.refresh(allEvaluate);
            } else if (replyCond == 2) {
                pictureEvaluate.addAll(data.getList());
                if (position == 2) adapter.refresh(pictureEvaluate);
            } else if (replyCond == 3) {
                lowEvaluate.addAll(data.getList());
                if (position == 3) adapter.refresh(lowEvaluate);
            }

            setView(data);
        }
    }

    /**
     * Errors are ignored, and the list keeps what it had.
     */
    @Override
    public void onFailure(String msg) {

    }

    @OnClick(R.id.top_title_return)
    public void onClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
