/*
 * Shows the user's level, today's score and experience progress, plus a list that switches between
 * today's score records and level descriptions. initData sends three independent requests. The two
 * list requests each build their adapter and call showList, and the radio group calls showList on
 * every tab change. showList uses the adapter of the checked tab, so a list that arrives is shown
 * only if its tab is checked. A tab whose data has not arrived shows neither a list nor the empty
 * view.
 */
package com.qualalia.android.xiaocheng.view.activity.user;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.ScoreDetail;
import com.qualalia.android.xiaocheng.model.TodayScoreRecord;
import com.qualalia.android.xiaocheng.model.UserLevelList;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.adapter.user.LevelAdapter;
import com.qualalia.android.xiaocheng.view.adapter.user.ScoreRecordAdapter;

import java.util.ArrayList;

/**
 * 我的积分：等级与经验值，今日积分明细和等级说明两个页签
 */
public class MyScoreActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private ImageView icon;
    private TextView name;
    private TextView level;
    private TextView todayScore;
    private ProgressBar progress;
    private TextView empiric;
    private RadioGroup radioGroup;
    private ListView listView;
    private View nothing;
    /**
     * Both adapters stay null until their request succeeds, and each success replaces the adapter
     * with a new one.
     */
    private ScoreRecordAdapter recordAdapter;
    private LevelAdapter levelAdapter;

    @Override
    public int initContentView() {
        return R.layout.my_score_act;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.text_top_title)).setText("我的积分");
        icon = (ImageView) findViewById(R.id.image_my_score_icon);
        name = (TextView) findViewById(R.id.text_my_score_name);
        level = (TextView) findViewById(R.id.text_my_score_level);
        todayScore = (TextView) findViewById(R.id.text_my_score_today);
        progress = (ProgressBar) findViewById(R.id.progress_my_score);
        empiric = (TextView) findViewById(R.id.text_my_score_empiric);
        listView = (ListView) findViewById(R.id.lv_my_score);
        nothing = findViewById(R.id.relative_image_task_record);
        radioGroup = (RadioGroup) findViewById(R.id.rg_my_score);
        radioGroup.setOnCheckedChangeListener(this);
        findViewById(R.id.top_title_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        NetworkManager.getScoreDetail(this, AppUtils.getParams(this), new CallBack.CommonCallback<ScoreDetail>() {
            @Override
            public void onSuccess(ScoreDetail data) {
                if (data != null) {
                    ImageLoadUtil.loadIcon(MyScoreActivity.this, data.getTx_pic(), icon);
                    name.setText(data.getName());
                    level.setText("LV" + data.getLevel());
                    todayScore.setText("今日积分 +" + data.getToday_score());
                    // Max is set before progress because the bar clamps progress to its current
                    // max; otherwise 150 of 200 would be cut to the default max of 100.
                    progress.setMax(data.getEmpiric());
                    progress.setProgress(data.getEmpiric_value());
                    // For 150 of 200 the label reads "经验值 150/200".
                    empiric.setText("经验值 " + data.getEmpiric_value() + "/" + data.getEmpiric());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(MyScoreActivity.this, msg);
            }
        });
        // Both list requests start together and either may finish first; showList displays the one
        // whose tab is checked.
        getScoreRecord();
        getLevelList();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        showList();
    }

    /**
     * 列表换成当前页签的内容，没有内容时显示空页面
     */
    public void showList() {
        // Any checked id other than the record button, including none checked (-1), picks the
        // level adapter.
        BaseAdapter adapter = radioGroup.getCheckedRadioButtonId() == R.id.rb_my_score_record ? recordAdapter : levelAdapter;
        listView.setAdapter(adapter);
        // The empty view appears only for a loaded adapter with zero rows; a tab not yet loaded
        // hides it.
        nothing.setVisibility(adapter != null && adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void getScoreRecord() {
        NetworkManager.getTodayScoreRecord(this, AppUtils.getParams(this), new CallBack.CommonCallback<TodayScoreRecord>() {
            @Override
            public void onSuccess(TodayScoreRecord data) {
                // A null reply or null details becomes an empty list, so the tab shows the empty
                // view instead of staying unloaded.
                recordAdapter = new ScoreRecordAdapter(MyScoreActivity.this, data != null && data.getDetails() != null
                        ? data.getDetails() : new ArrayList<TodayScoreRecord.DetailsBean>());
                showList();
            }

            @Override
            public void onFailure(String msg) {
                // On failure recordAdapter stays null, so the record tab shows neither a list nor
                // the empty view.
                ToastUtils.makeToast(MyScoreActivity.this, msg);
            }
        });
    }

    public void getLevelList() {
        NetworkManager.getLevelIntroduce(this, AppUtils.getParams(this), new CallBack.ListCallback<ArrayList<UserLevelList>>() {
            @Override
            public void onSuccess(ArrayList<UserLevelList> list, int totalPage, int currentPage) {
                // Each success replaces the level adapter and redraws whichever tab is checked.
                levelAdapter = new LevelAdapter(MyScoreActivity.this, list);
                showList();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(MyScoreActivity.this, msg);
            }
        }, 1);
    }
}
