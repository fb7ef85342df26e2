/*
 * Shows a user's profile: location, single or married status, signature and a two-column grid of
 * the topics they joined. onCreateView binds the views, builds the adapter over an empty list,
 * reads the user id from PersonalHomeActivity and requests the profile; NetworkManager answers
 * through onSuccess, which fills the views via setView. Tapping a topic opens FoodActivity with
 * that topic's url and the more-topic link opens TopicActivity. onResume and onPause report page
 * start and end to Umeng analytics.
 */
package com.qualalia.android.xiaocheng.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildClickListener;
import com.qualalia.android.xiaocheng.model.PersonalHomeInformation;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.view.activity.food.FoodActivity;
import com.qualalia.android.xiaocheng.view.activity.topic.TopicActivity;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.adapter.topic.MyTopicNameAdapter;
import com.qualalia.android.xiaocheng.view.widget.DividerGridItemDecoration;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

//个人信息
public class PersonalInfoFragment extends BaseFragment implements CallBack.CommonCallback<PersonalHomeInformation> {
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.text_personal_info_location)
    TextView location;//地址
    @BindView(R.id.text_personal_info_single)
    TextView single;//是否单身
    @BindView(R.id.text_personal_info_sign)
    TextView sign;//个性签名
    @BindView(R.id.text_personal_info_no_topic)
    TextView noTopic;
    @BindView(R.id.recycle_personal_info)
    RecyclerView recycleView;//参与的话题
    @BindView(R.id.ll_personal_info_topic)
    RelativeLayout hasTopic;

    private MyTopicNameAdapter adapter;
    /**
     * Starts empty in initAdapter; setView swaps in the server's list alongside adapter.refresh,
     * so a clicked position is looked up in the list last handed to the adapter.
     */
    private List<PersonalHomeInformation.JoinBean> list;
    /**
     * Sent as the uid request parameter in initData.
     */
    private String userId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.personal_info_fragment, container, false);
        ButterKnife.bind(this, view);
        // Order matters: initAdapter needs the bound recycleView, and userId must be read before
        // initData sends it.
        initAdapter();
        PersonalHomeActivity personalHomeActivity = (PersonalHomeActivity) getActivity();
        userId = PersonalHomeActivity.getUserId_2();
        initData();
        return view;
    }


    /**
     * Left empty: views, adapter and the request are all set up in onCreateView.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        RequestParams params = AppUtils.getParams(getActivity());
        params.put("uid", userId);
        // This fragment is the callback, so the result arrives in onSuccess or onFailure.
        NetworkManager.getPersonalHomeInfo(getActivity(), params, this);
    }

    public void initAdapter() {
        list = new ArrayList<PersonalHomeInformation.JoinBean>();
        // Two columns per row, with a divider drawn between cells.
        recycleView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recycleView.addItemDecoration(new DividerGridItemDecoration(getActivity(), R.drawable.line_white_divider, false));
        adapter = new MyTopicNameAdapter(getActivity(), list, onItemChildClickListener);
        recycleView.setAdapter(adapter);
    }

    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onClick(View v, String clickType, int position) {
            Intent intent = new Intent(getActivity(), FoodActivity.class);
            // position indexes list, so it must match the entries the adapter shows.
            intent.putExtra("url", list.get(position).getUrl());
            startActivity(intent);
        }
    };

    /**
     * Reached through the debouncing listener set up by the ViewBinder.
     */
    @OnClick(R.id.text_personal_info_more_topic)
    public void onClick() {
        Intent intent = new Intent(getActivity(), TopicActivity.class);//话题广场
        startActivity(intent);
    }

    /**
     * A null body leaves every view untouched. is_single equal to 1 shows 单身; any other value,
     * such as 0, shows 已婚. A null or empty join list hides the topic grid and shows noTopic
     * instead.
     */
    public void setView(PersonalHomeInformation body) {
        if (body != null) {
            location.setText(body.getArea());
            if (body.getIs_single() == 1) {
                single.setText("单身");
            } else {
                single.setText("已婚");
            }
            sign.setText(body.getSignature());
            if (null != body.getJoin() && body.getJoin().size() > 0) {
                list = body.getJoin();
                adapter.refresh(body.getJoin());
            } else {
                hasTopic.setVisibility(View.GONE);
                noTopic.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSuccess(PersonalHomeInformation body) {
        setView(body);
    }

    /**
     * Failures are ignored, so the views keep whatever they showed before.
     */
    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Reported under the activity's page name; onPageStart in onResume and onPageEnd here
        // bracket each visible period.
        MobclickAgent.onPageEnd("PersonalHomeActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PersonalHomeActivity");
    }
}
