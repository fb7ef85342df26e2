/*
 * Shows one topic's page: a list header with the topic's info and join button, a horizontal strip
 * of topic names, and a paged list of posts under a "new" or "hot" tab. initData puts the topic id
 * into a shared RequestParams, then requests the first page of new posts and the topic name list,
 * and onResume refetches the topic info each time. Topic switches, tab changes, pull-down
 * refreshes and returns from publishing or post details all go through refreshData, which clears
 * the current tab's list and reloads page one. Post pages come back through postsCallback, which
 * drops responses from superseded requests before onSuccess appends them to newList or hotList and
 * hands that list to the single shared adapter.
 */
package com.qualalia.android.xiaocheng.view.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.TopicName;
import com.qualalia.android.xiaocheng.database.DbService;
import com.qualalia.android.xiaocheng.interfaces.OnPostsChildClickListener;
import com.qualalia.android.xiaocheng.interfaces.OnShareDeleteClickListener;
import com.qualalia.android.xiaocheng.model.JoinTopic;
import com.qualalia.android.xiaocheng.model.PostsList;
import com.qualalia.android.xiaocheng.model.TopicInfo;
import com.qualalia.android.xiaocheng.model.TopicNameSection;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.activity.base.MainActivity;
import com.qualalia.android.xiaocheng.view.activity.lifeShow.PublishActivity;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.adapter.topic.PostsAdapter;
import com.qualalia.android.xiaocheng.view.adapter.topic.TopicNameAdapter;
import com.qualalia.android.xiaocheng.view.widget.DividerItemDecoration;
import com.qualalia.android.xiaocheng.view.widget.ShareDialog;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshBase;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题首页
 */

public class TopicHomeActivity_01 extends BaseActivity implements CallBack.CommonCallback<PostsList> {

    @BindView(R.id.lv_topic_home)
    PullToRefreshListView listViewPosts;
    @BindView(R.id.text_top_title)
    TextView title;
    @BindView(R.id.image_top_title_right)
    ImageView titleRight;
    @BindView(R.id.recycle_topic_home_category)
    RecyclerView recycleCategory;


    /**
     * These header views are looked up by hand in initAdapter, not bound by ButterKnife, so they
     * stay null until initAdapter has run.
     */
    ImageView icon;
    TextView topicTitle;
    TextView postsNumber;
    CircleImageView imageOne;
    CircleImageView imageTwo;
    CircleImageView imageThree;
    TextView joinNumber;
    TextView joinTopic;
    ImageView lineLeft;
    ImageView lineRight;
    RadioGroup radioGroup;
    RadioButton leftButton;
    TextView noTopic;
    View topicInfo;


    /**
     * One RequestParams object is shared and mutated by several requests: "id" is set here and on
     * topic switches, and the posts requests overwrite "limit", "page" and "type" on it, so later
     * getTopicInfo calls send those keys too.
     */
    private RequestParams params;
    private String topicID;
    private TopicNameAdapter topicNameAdapter;
    /**
     * Read back from the database in initTopicNameAdapter; index 0 is the "精选" entry that
     * getTopicNameList inserts, and the field is null until that response arrives.
     */
    private List<TopicName> topicNameList;
    /**
     * Index into topicNameList and the name strip; it stays at its old value (0 at first) when no
     * stored name matches topicID.
     */
    private int topicNamePosition;
    private PostsAdapter adapter;
    /**
     * Backing lists for the two tabs; only the list for the current type is shown, and
     * refreshAdapter swaps it into the adapter.
     */
    private List<PostsList.ListBean> newList;
    private List<PostsList.ListBean> hotList;

    /**
     * The strip label currently colored green; flg stays true until the first strip tap, which
     * seeds chooseView from the adapter's preselected view so its color can be reset.
     */
    private TextView chooseView;
    /**
     * One-based page index for the current tab; pull-up increments it before the request and
     * onFailure steps it back.
     */
    private int currentPage = 1;
    private int type = 0;// 0新的  1  热门
    /**
     * Set by the pull-to-refresh callbacks so the next successful page finishes through
     * refreshCompleteAndRefresh.
     */
    private boolean refreshOrMore = false;
    /**
     * The loading dialog shown in initData is dismissed by the first posts response, whether it
     * succeeds or fails.
     */
    private boolean isFirst = true;
    private boolean flg = true;
    /**
     * Incremented by refreshData; each posts callback captures the value current when it was
     * created and ignores its response if the counter has moved on. Example: page 1 of "new" is
     * requested with seq 1, the user switches to "hot" (seq becomes 2), and the late "new"
     * response is dropped.
     */
    private int postsRequestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initContentView() {
        return R.layout.topic_home_activity;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            topicID = intent.getStringExtra("id");
        }
        // The right title icon becomes the publish button handled in onClick.
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setImageResource(R.mipmap.publish);
        // initAdapter must run before the next line, because radioGroup comes from the header it
        // inflates.
        initAdapter();
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        listViewPosts.setOnRefreshListener(onRefreshListener);
        listViewPosts.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void initData() {
        // The topic info request is not issued here; onResume sends it. The two calls below run in
        // parallel, and getNewTopic starts from the field defaults, page 1 with type 0.
        showLoading();
        params = AppUtils.getParams(this);
        params.put("id", topicID);
        getNewTopic();
        getTopicNameList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getTopicInfo();
    }

    /**
     * Fills the header through setView; a null result or a failure leaves the header as it was.
     */
    public void getTopicInfo() {
        NetworkManager.getTopicInfo(this, params, new CallBack.CommonCallback<TopicInfo>() {
            @Override
            public void onSuccess(TopicInfo data) {
                if (data != null) {
                    setView(data);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Builds the strip from the cached names in the database rather than from the network
     * response, and finds the current topic's index while wrapping each name. Example: stored
     * names "精选", A, B with topicID equal to B's id give topicNamePosition 2, so the strip
     * preselects and scrolls to index 2.
     */
    public void initTopicNameAdapter() {
        DbService dbService = DbService.getInstance(this).setTopicDao();
        topicNameList = dbService.loadAllTopicName();

        List<TopicNameSection> list = new ArrayList<>();

        for (int i = 0; i < topicNameList.size(); i++) {
            TopicName topicName = topicNameList.get(i);
            TopicNameSection topicNameSection = new TopicNameSection(topicName);
            list.add(topicNameSection);
            // Each stored name needs a non-null id for this comparison.
            if (topicName.getId().equals(topicID)) {
                topicNamePosition = i;
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        recycleCategory.setLayoutManager(linearLayoutManager);
        topicNameAdapter = new TopicNameAdapter(this, R.layout.item_topic_name,
                list, topicNamePosition);
        recycleCategory.setAdapter(topicNameAdapter);
        recycleCategory.scrollToPosition(topicNamePosition);
        recycleCategory.addItemDecoration(new
                DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL,
                R.drawable.line_white_divider));
        topicNameAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Index 0 is the inserted "精选" entry; tapping it returns RESULT_OK and opens
                // MainActivity instead of switching topics.
                if (i != 0) {
                    if (flg) {
                        chooseView = topicNameAdapter.getChooseView();
                        flg = false;
                    }
                    if (chooseView != null) {
                        chooseView.setTextColor(getResources().getColor(R
                                .color.text_black3));
                    }
                    chooseView = (TextView) view.findViewById(R.id
                            .text_item_topic_name);
                    chooseView.setTextColor(getResources().getColor
                            (R.color.green));
                    // The adapter, topicNamePosition and the request params must all point at the
                    // new topic before the reloads below.
                    topicNameAdapter.setChoosePosition(i);
                    topicNamePosition = i;
                    // Switching topics resets paging and clears both tabs before the current tab's
                    // list is reloaded. Without this, posts from the previous topic would stay in
                    // the lists.
                    currentPage = 1;
                    topicID = topicNameList.get(i).getId();
                    params.put("id", topicID);

                    // Both tabs are emptied because both hold the previous topic's posts;
                    // refreshData then reloads only the current tab.
                    hotList.clear();
                    newList.clear();
                    listViewPosts.getRefreshableView().setSelection(0);
                    // The header info and the post list are reloaded separately for the new topic.
                    getTopicInfo();
                    refreshData();
                } else {
                    setResult(RESULT_OK);
                    Intent intent = new Intent(TopicHomeActivity_01.this,
                            MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Inflates the list header with the list as parent but not attached, wires the header views,
     * and installs the adapter on an initially empty hotList.
     */
    public void initAdapter() {
        View header = LayoutInflater.from(this).inflate(R.layout
                .header_topic_home, listViewPosts, false);
        icon = (ImageView) header.findViewById(R.id
                .image_item_topic_icon);
        topicTitle = (TextView) header.findViewById(R.id
                .text_item_topic_title);
        postsNumber = (TextView) header.findViewById(R.id
                .text_item_topic_number);
        imageOne = (CircleImageView) header.findViewById(R.id
                .image_item_topic_1);
        imageTwo = (CircleImageView) header.findViewById(R.id
                .image_item_topic_2);
        imageThree = (CircleImageView) header.findViewById(R.id
                .image_item_topic_3);
        joinNumber = (TextView) header.findViewById(R.id
                .text_item_topic_join_number);
        joinTopic = (TextView) header.findViewById(R.id
                .text_join_item_topic);
        lineLeft = (ImageView) header.findViewById(R.id
                .image_topic_home_line_left);
        lineRight = (ImageView) header.findViewById(R.id
                .image_topic_home_line_right);
        radioGroup = (RadioGroup) header.findViewById(R.id
                .rg_topic_home);
        leftButton = (RadioButton) header.findViewById(R.id
                .rb_topic_home_1);
        noTopic = (TextView) header.findViewById(R.id
                .text_topic_home_no_topic);
        View view = header.findViewById(R.id.view_topic_info);
        // Both header click targets go through onClickListener, which checks login first.
        view.setOnClickListener(onClickListener);
        joinTopic.setOnClickListener(onClickListener);
        AbsListView.LayoutParams layoutParams = new AbsListView
                .LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(layoutParams);
        ListView lv = listViewPosts.getRefreshableView();
        // The header is added before setAdapter below.
        lv.addHeaderView(header);
        hotList = new ArrayList<>();
        newList = new ArrayList<>();
        adapter = new PostsAdapter(hotList, this, onChildClickListener);
        listViewPosts.setAdapter(adapter);
    }

    /**
     * 点赞,评论,等按钮的点击回调
     */
    OnPostsChildClickListener onChildClickListener = new
            OnPostsChildClickListener() {
                // The type parameter comes from the clicked post and shadows the activity's tab
                // field, which is reached as TopicHomeActivity_01.this.type.
                @Override
                public void onClick(View view, String pid, int type, int
                        position, String uId) {
                    switch (view.getId()) {
                        case R.id.image_photo:// 头像
                            if (!MyApplication.isLogin) {
                                toLogin();
                            } else {
                                Intent intent = new Intent(TopicHomeActivity_01.this, PersonalHomeActivity.class);
                                // The user id is passed only when the post's type is 0; otherwise
                                // PersonalHomeActivity is opened without a "userId" extra.
                                if (type == 0) {
                                    intent.putExtra("userId", uId);
                                }
                                startActivity(intent);
                            }
                            break;
                        case R.id.relative_comments:// 评论
                            if (!MyApplication.isLogin) {
                                toLogin();
                            } else {
                                Intent in = new Intent(TopicHomeActivity_01.this, PostsDetailActivity.class);
                                in.putExtra("id", pid);
                                in.putExtra("flg", true);
                                startActivity(in);
                            }
                            break;
                        case R.id.relative_zan:// 点赞
                            if (!MyApplication.isLogin) {
                                toLogin();
                            } else {
                                // adapter.zan() returns the list that replaces the current tab's
                                // backing list.
                                if (TopicHomeActivity_01.this.type == 0) {
                                    newList = adapter.zan();
                                } else {
                                    hotList = adapter.zan();
                                }
                            }
                            break;
                        case R.id.image_item_posts_more:
                            // The dialog is created once and reused; the per-post values below are
                            // set again on every click.
                            if (shareDialog == null) {
                                shareDialog = new ShareDialog(TopicHomeActivity_01.this);
                                shareDialog.setDeleteListener(onShareDeleteClickListener);
                                shareDialog.setType(1);
                            }
                            shareDialog.setBlackInfo(uId, "1");
                            shareDialog.setPosition(position);
                            shareDialog.setID(pid);
                            shareDialog.isMyPosts(type);
                            // Shows the dialog only when the post at this index of the current
                            // tab's list has share data.
                            setShareParams(position);
                            break;
                    }
                }
            };

    /**
     * 分享弹窗删除按钮的点击回调
     */
    OnShareDeleteClickListener onShareDeleteClickListener = new OnShareDeleteClickListener() {
        @Override
        public void onClick(String id, int position) {
            // position is the index the dialog was given on the last "more" click.
            deletePosts(id, position);
        }
    };

    private ShareDialog shareDialog;
    private Platform.ShareParams shareParams;

    /**
     * Created while the activity is constructed, so the delayed refresh runnables run on that
     * thread's looper.
     */
    private Handler handler = new Handler();

    PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // The header refreshes at once, while the post reload waits one second.
            getTopicInfo();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshOrMore = true;
                    refreshData();
                }
            }, 1000);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Unlike refreshData, paging does not bump postsRequestSeq, so this page is
                    // accepted unless a full reload starts meanwhile. If it fails, onFailure steps
                    // the page back, for example from 3 to 2.
                    currentPage++;
                    refreshOrMore = true;
                    if (type == 0) {
                        getNewTopic();
                    } else {
                        getHotTopic();
                    }
                }
            }, 1000);
        }
    };

    /**
     * 新的|热门 选择框 监听
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_topic_home_1:
                    lineLeft.setBackgroundResource(R.color.green);
                    lineRight.setBackgroundResource(R.color.white);
                    // A reload happens only when the tab actually changes. Re-checking the
                    // current tab does nothing. After a publish, onActivityResult sets type 0,
                    // checks this button and then calls refreshData itself.
                    if (type != 0) {
                        type = 0;
                        refreshData();
                    }
                    break;
                case R.id.rb_topic_home_2:
                    lineLeft.setBackgroundResource(R.color.white);
                    lineRight.setBackgroundResource(R.color.green);
                    if (type != 1) {
                        type = 1;
                        refreshData();
                    }
                    break;
            }
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both header targets need a logged-in user; otherwise the login screen opens.
            if (!MyApplication.isLogin) {
                toLogin();
            } else {
                switch (v.getId()) {
                    case R.id.view_topic_info:
                        Intent intent = new Intent(TopicHomeActivity_01.this, TopicDetailActivity.class);
                        intent.putExtra("id", topicID);
                        startActivity(intent);
                        break;
                    case R.id.text_join_item_topic:// 加入话题
                        joinTopic();
                        break;
                }
            }
        }
    };
    /**
     * 列表项点击 监听
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // getItemAtPosition goes through the ListView, which accounts for the added header.
            // This keeps the header offset out of the index. The header rows have no item.
            PostsList.ListBean postsList = (PostsList.ListBean) parent.getItemAtPosition(position);
            if (postsList == null) {
                return;
            }
            Intent intent = new Intent(TopicHomeActivity_01.this, PostsDetailActivity.class);
            intent.putExtra("id", postsList.getId());
            startActivityForResult(intent, 7001);
        }
    };

    /**
     * 加入话题
     */
    public void joinTopic() {
        RequestParams param = AppUtils.getParams(this);
        param.put("id", topicID);

        NetworkManager.joinTopic(this, param, new CallBack.CommonCallback<JoinTopic>() {
            @Override
            public void onSuccess(JoinTopic data) {
                ToastUtils.makeToast(TopicHomeActivity_01.this, "加入成功");
                joinTopic.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(TopicHomeActivity_01.this, msg);
            }
        });
    }

    public void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Fills the header from the topic info. The icon load is wrapped so that an error there still
     * lets the text and avatars update.
     */
    public void setView(TopicInfo data) {
        try {
            ImageLoadUtil.loadPosts(this, data.getThumb_img(),
                    icon);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        topicTitle.setText(data.getGroup_name());
        postsNumber.setText("帖子" + data.getSubject_num());
        List<TopicInfo.UserInfoBean> list = data.getUser_info();

        // One to three avatar slots are shown to match the list size; an empty or null list hides
        // all three.
        if (list != null && list.size() > 0) {
            if (list.size() == 1) {
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.GONE);
                imageThree.setVisibility(View.GONE);
                ImageLoadUtil.loadIcon(this, list.get(0).getTx_pic(),
                        imageOne);
            } else if (list.size() == 2) {
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageThree.setVisibility(View.GONE);
                ImageLoadUtil.loadIcon(this, list.get(0).getTx_pic(),
                        imageOne);
                ImageLoadUtil.loadIcon(this, list.get(1).getTx_pic(),
                        imageTwo);
            } else if (list.size() == 3) {
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageThree.setVisibility(View.VISIBLE);
                ImageLoadUtil.loadIcon(this, list.get(0).getTx_pic(),
                        imageOne);
                ImageLoadUtil.loadIcon(this, list.get(1).getTx_pic(),
                        imageTwo);
                ImageLoadUtil.loadIcon(this, list.get(2).getTx_pic(),
                        imageThree);
            }
        } else {
            imageOne.setVisibility(View.GONE);
            imageTwo.setVisibility(View.GONE);
            imageThree.setVisibility(View.GONE);
        }

        // A join count of 0 shows the "nobody joined yet" text; any other count is shown in the
        // "and N people joined" text.
        if (data.getJoin_num() == 0) {
            joinNumber.setText("暂无人参加");
        } else {
            joinNumber.setText("等" + data.getJoin_num() + "人参加");
        }

        if (data.getIs_join() == 2) {// 2 未加入
            joinTopic.setVisibility(View.VISIBLE);
        } else {
            joinTopic.setVisibility(View.GONE);
        }

    }

    /**
     * 设置分享参数
     */
    public void setShareParams(int position) {
        // position must index the current tab's list, which is the list the adapter shows.
        PostsList.ListBean postsList;
        if (type == 0) {
            postsList = newList.get(position);
        } else {
            postsList = hotList.get(position);
        }
        PostsList.ListBean.ShareBean shareBean = postsList.getShare();
        if (shareBean != null) {
            shareDialog.showDialog(shareBean.getTitle(), shareBean
                    .getPic(), shareBean.getUrl(), shareBean.getDescription(), "2");
        }
    }

    /**
     * 删除帖子
     */
    public void deletePosts(String id, final int position) {
        RequestParams params = AppUtils.getParams(this);
        params.put("id", id);

        NetworkManager.deletePosts(this, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.makeToast(TopicHomeActivity_01.this, "删除成功");

                // The entry is removed from whichever tab is current when the response arrives, at
                // the index captured when the delete was requested.
                if (type == 0) {
                    newList.remove(position);
                    adapter.refresh(newList);
                } else {
                    hotList.remove(position);
                    adapter.refresh(hotList);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(TopicHomeActivity_01.this, msg);
            }
        });
    }

    /**
     * Only the return and publish ids are handled in the switch; any other bound id does nothing.
     */
    @OnClick({2131624905, 2131625300, 2131625286})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_return:
                finish();
                break;
            case R.id.image_top_title_right:// 发帖
                if (!MyApplication.isLogin) {
                    toLogin();
                } else {
                    Intent i = new Intent(this, PublishActivity.class);
                    i.putExtra("id", topicID);
                    i.putExtra("type", 1);
                    // The title is added only once the topic names have loaded. topicNameList stays null
                    // until initTopicNameAdapter runs, and topicNamePosition must index into it.
                    if (topicNameList != null) {
                        i.putExtra("title", topicNameList.get(topicNamePosition).getGroup_name());
                    }
                    // Request code 100 is matched in onActivityResult, which switches to the topic
                    // that was posted into.
                    startActivityForResult(i, 100);
                }
                break;
        }
    }

    /**
     * 刷新数据，更新列表
     */
    public void refreshData() {
        // Bumping the counter first makes any posts response still in flight be ignored. Only the
        // current tab is cleared and reloaded from page 1.
        postsRequestSeq++;
        currentPage = 1;
        if (type == 0) {
            newList.clear();
            getNewTopic();
        } else {
            hotList.clear();
            getHotTopic();
        }
    }

    /**
     * Goes through refreshAdapter only when called on the main thread; off it, nothing happens.
     */
    public void refreshCompleteAndRefresh() {
        if (Util.isOnMainThread()) {
            refreshAdapter();
        }
    }

    /**
     * Ends the pull animation, then shows the current tab's list.
     */
    public void refreshAdapter() {
        listViewPosts.onRefreshComplete();
        if (type == 0) {
            adapter.refresh(newList);
        } else {
            adapter.refresh(hotList);
        }
    }

    /**
     * Writes the page settings into the shared params, 10 items per page with type 1 for hot, and
     * passes the page number to the request as well.
     */
    public void getHotTopic() {
        params.put("limit", 10);
        params.put("page", currentPage);
        params.put("type", 1);
        NetworkManager.getPostsList(this, params, postsCallback(), currentPage);
    }

    /**
     * Same as getHotTopic, but type 0 selects the newest posts.
     */
    public void getNewTopic() {
        params.put("limit", 10);
        params.put("page", currentPage);
        params.put("type", 0);
        NetworkManager.getPostsList(this, params, postsCallback(), currentPage);
    }

    /**
     * Captures the counter now, so the check in each callback compares against the value at
     * request time.
     */
    private CallBack.CommonCallback<PostsList> postsCallback() {
        final int seq = postsRequestSeq;
        return new CallBack.CommonCallback<PostsList>() {
            @Override
            public void onSuccess(PostsList data) {
                if (seq == postsRequestSeq) {
                    TopicHomeActivity_01.this.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (seq == postsRequestSeq) {
                    TopicHomeActivity_01.this.onFailure(msg);
                }
            }
        };
    }

    /**
     * A non-null result appends its list to the current tab (getList must be non-null) and allows
     * both pull directions. A null result on page 1 allows only pull-down and shows the "no topic"
     * label. A null result on a later page only refreshes the adapter, so the posts already loaded
     * stay.
     */
    @Override
    public void onSuccess(PostsList data) {
        noTopic.setVisibility(View.GONE);
        listViewPosts.onRefreshComplete();
        if (data != null) {
            listViewPosts.setMode(PullToRefreshBase.Mode.BOTH);
            if (type == 0) {
                newList.addAll(data.getList());
            } else {
                hotList.addAll(data.getList());
            }
            // Both branches show the list. The pull-triggered branch also clears the flag and
            // shows the list only when on the main thread.
            if (refreshOrMore) {
                refreshOrMore = false;
                refreshCompleteAndRefresh();
            } else {
                refreshAdapter();
            }

        } else {
            refreshAdapter();
            if (currentPage == 1) {
                listViewPosts.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                noTopic.setVisibility(View.VISIBLE);
            }
        }
        if (isFirst) {
            isFirst = false;
            dismissLoading();
        }
    }

    @Override
    public void onFailure(String msg) {
        listViewPosts.onRefreshComplete();
        // Undoes the page increment done by pull-up, so the next pull-up asks for the same page
        // again.
        if (currentPage > 1)
            currentPage--;
        if (isFirst) {
            isFirst = false;
            dismissLoading();
        }

    }

    /**
     * 获取话题名称列表
     */
    public void getTopicNameList() {
        // Uses fresh params without a topic id, separate from the shared params field.
        RequestParams params = AppUtils.getParams(this);
        NetworkManager.getTopicNameList(this, params, new CallBack
                .ListCallback<ArrayList<TopicName>>() {
            @Override
            public void onSuccess(ArrayList<TopicName> data, int totalNum, int
                    currentPage) {
                if (data != null) {
                    // Puts the "精选" entry with id "0" at index 0; the strip treats that index as
                    // the way back to MainActivity.
                    TopicName topicName = new TopicName();
                    topicName.setGroup_name("精选");
                    topicName.setId("0");
                    data.add(0, topicName);
                    DbService dbService = DbService.getInstance(TopicHomeActivity_01.this).setTopicDao();

                    // The cache is replaced as a whole, then initTopicNameAdapter reads it back to
                    // build the strip. If the request fails, no strip is built and topicNameList
                    // stays null.
                    dbService.deleteAllTopicName();
                    dbService.saveTopicNameList(data);

                    initTopicNameAdapter();
                }
            }

            @Override
            public void onFailure(String msg) {

            }

        }, 1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results returned with RESULT_OK cause a reload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:// 发帖返回

                    // The publish result forces the "new" tab of the topic posted into. The
                    // returned int "checkedItem" indexes the publish screen's topic list, which
                    // lacks the "精选" entry at index 0 of this strip.
                    type = 0;
                    try {
                        // checkedItem is shifted by one because this strip has "精选" at index 0.
                        // Example: checkedItem 2 gives position 3. When the extra is missing, the
                        // default of position minus one gives back the unchanged position.
                        topicNamePosition = data.getIntExtra("checkedItem", topicNamePosition - 1) + 1;
                        topicID = topicNameList.get(topicNamePosition).getId();
                        params.put("id", topicID);
                        topicNameAdapter.setChoosePosition(topicNamePosition);
                        listViewPosts.getRefreshableView().setSelection(0);
                    } catch (Exception e) {

                    }
                    // type is already 0 at this point, so checking the left button only restyles
                    // the tab lines, and refreshData reloads the list.
                    leftButton.setChecked(true);
                    refreshData();
                    break;

                case 7001:// 帖子详情返回
                    // Coming back from a post's details reloads page 1 of the current tab.
                    refreshData();
                    break;
                default:
                    break;
            }
        }
    }
}
