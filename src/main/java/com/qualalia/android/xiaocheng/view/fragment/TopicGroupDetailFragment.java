/*
 * Shows one topic group: a header with the group's icon, title, post count, up to three member
 * avatars and a join button, above a paged, pull-to-refresh list of posts split into two tabs
 * (type 0 and type 1). onCreateView inflates the root once and calls initAdapter to build the
 * header and adapter; initData then reads the topic id and starts the first posts request and the
 * header request. Every posts request goes through the one shared params object and comes back to
 * this fragment's onSuccess or onFailure. There, type chooses newList or hotList and refreshOrMore
 * chooses replace or append, before that list is handed to the adapter. Row buttons lead to like,
 * detail, profile and the share/delete dialog, and most of these first require login.
 */
package com.qualalia.android.xiaocheng.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.bumptech.glide.util.Util;
import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnIsRefreshListener;
import com.qualalia.android.xiaocheng.interfaces.OnPostsChildClickListener;
import com.qualalia.android.xiaocheng.interfaces.OnShareDeleteClickListener;
import com.qualalia.android.xiaocheng.model.JoinTopic;
import com.qualalia.android.xiaocheng.model.PostsList;
import com.qualalia.android.xiaocheng.model.TopicInfo;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.topic.PostsDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.topic.TopicDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.adapter.topic.PostsAdapter;
import com.qualalia.android.xiaocheng.view.widget.ShareDialog;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshBase;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TopicGroupDetailFragment extends BaseFragment implements CallBack.CommonCallback<PostsList>, OnIsRefreshListener {

    /**
     * Selects the active tab: 0 sends request type 0 and uses newList, 1 sends request type 1 and
     * uses hotList. Every list branch in this class reads it, and only the radio listener changes
     * it.
     */
    private int type = 0; //默认  新帖

    /**
     * Page number sent as "page", starting at 1. refreshData resets it to 1, pull-up adds one, and
     * onFailure takes one back while it is above 1.
     */
    private int currentPage = 1;

    /**
     * Built in initData, so initData must run before any request method. getNewTopic and
     * getHotTopic overwrite limit, page and type on this same object, and getTopicInfo reuses it,
     * so the header request also carries whatever the last list request set.
     */
    private RequestParams params;

    private PullToRefreshListView listView;

    private View view;

    /**
     * Starts false, so the first page requested by initData is appended to the still-empty
     * newList, which gives the same contents as a replace.
     */
    private boolean refreshOrMore = false;

    /**
     * Posts loaded so far for tab 0; it is created in initAdapter and grows by one page per
     * pull-up.
     */
    private List<PostsList.ListBean> newList;

    /**
     * Posts loaded so far for tab 1; the adapter is first constructed with this list even though
     * tab 0 is active.
     */
    private List<PostsList.ListBean> hotList;

    private PostsAdapter adapter;

    /**
     * Static reference to the most recent instance, overwritten on each onCreateView.
     */
    public static TopicGroupDetailFragment fragment;

    /**
     * While true, the next check of the first tab only clears this flag and does not reload.
     */
    private boolean publishReturn = false;

    /**
     * Created lazily on the first "more" click and then reused, with its id, position and user
     * updated on each click.
     */
    private ShareDialog shareDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is inflated once and reused when the view is recreated; initAdapter
        // runs only when it is first inflated.
        boolean created = view == null;
        if (view == null) {
            // Inflated without a parent, so the caller's container is not used for layout params
            // here.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.topic_group_detail_item, null);
            listView = (PullToRefreshListView) view.findViewById(R.id.lv_home_fragment);
            // listView and listViewPosts refer to the same widget; the rest of the class uses
            // listViewPosts.
            listViewPosts = (PullToRefreshListView) view.findViewById(R.id.lv_home_fragment);
            recycleCategory = (RecyclerView) view.findViewById(R.id.recycle_topic_home_category);
        }

        // The loading state is shown each time the view is created and is cleared by
        // dismissLoading in onSuccess.
        showLoading(view);

        if (created) {
            initAdapter();
        }

        // radioGroup exists only after initAdapter has run, which is why the view must have been
        // created on this or an earlier call before the listener is attached.
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);

        listViewPosts.setOnRefreshListener(onRefreshListener);

        listViewPosts.setOnItemClickListener(onItemClickListener);

        fragment = this;

        return view;
    }

    private String topicName;

    private String topicID;

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // Assumes a non-null bundle; the name and id are copied into fields so initData can use
        // them.
        topicName = bundle.getString("name");

        topicID = bundle.getString("id");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        // Falls back to the stored arguments when the id field is still null, for example when
        // setArguments was not called on this instance.
        if (topicID == null && getArguments() != null) {
            topicName = getArguments().getString("name");
            topicID = getArguments().getString("id");
        }

        params = AppUtils.getParams(getActivity());

        params.put("id", topicID);

        // getNewTopic runs first, so limit, page and type are already on params when getTopicInfo
        // sends the same object.
        getNewTopic();

        getTopicInfo();
    }

    PullToRefreshListView listViewPosts;

    TextView topicTitle, postsNumber, joinNumber, joinTopic, noTopic;

    CircleImageView imageOne, imageTwo, imageThree;

    ImageView lineLeft, lineRight, icon;

    RadioGroup radioGroup;

    RadioButton leftButton;

    /**
     * Builds the header views and wires their clicks, adds the header to the inner ListView, then
     * creates both lists and the adapter. Must run once before radioGroup or any header field is
     * used.
     */
    public void initAdapter() {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_topic_home, listViewPosts, false);

        icon = (ImageView) header.findViewById(R.id.image_item_topic_icon);

        topicTitle = (TextView) header.findViewById(R.id.text_item_topic_title);

        postsNumber = (TextView) header.findViewById(R.id.text_item_topic_number);

        imageOne = (CircleImageView) header.findViewById(R.id.image_item_topic_1);

        imageTwo = (CircleImageView) header.findViewById(R.id.image_item_topic_2);

        imageThree = (CircleImageView) header.findViewById(R.id.image_item_topic_3);

        joinNumber = (TextView) header.findViewById(R.id.text_item_topic_join_number);

        joinTopic = (TextView) header.findViewById(R.id.text_join_item_topic);

        lineLeft = (ImageView) header.findViewById(R.id.image_topic_home_line_left);

        lineRight = (ImageView) header.findViewById(R.id.image_topic_home_line_right);

        radioGroup = (RadioGroup) header.findViewById(R.id.rg_topic_home);

        leftButton = (RadioButton) header.findViewById(R.id.rb_topic_home_1);

        noTopic = (TextView) header.findViewById(R.id.text_topic_home_no_topic);

        View view = header.findViewById(R.id.view_topic_info);

        view.setOnClickListener(onClickListener);

        joinTopic.setOnClickListener(onClickListener);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, the params an AbsListView
        // child needs.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1, -2);
        header.setLayoutParams(layoutParams);

        ListView lv = listViewPosts.getRefreshableView();
        // The header takes the first list position, so item clicks on it find no post.
        lv.addHeaderView(header);

        newList = new ArrayList<>();

        hotList = new ArrayList<>();

        adapter = new PostsAdapter(hotList, getActivity(), onChildClickListener);
        listViewPosts.setAdapter(adapter);

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Every click handled here requires login; without it the login screen opens instead.
            if (!MyApplication.isLogin) {
                toLogin();
                return;
            }

            switch (v.getId()) {

                case R.id.view_topic_info: {// 话题详情
                    Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                    intent.putExtra("id", topicID);
                    startActivity(intent);
                    break;
                }

                case R.id.text_join_item_topic:
                    joinTopic();
                    break;
            }
        }
    };

    /**
     * Sends the topic id; on success it hides the join button and reloads the header so the join
     * count and avatars include the new member.
     */
    public void joinTopic() {
        final RequestParams param = AppUtils.getParams(getActivity());
        param.put("id", topicID);
        NetworkManager.joinTopic(getActivity(), param, new CallBack.CommonCallback<JoinTopic>() {

            @Override
            public void onSuccess(JoinTopic data) {
                ToastUtils.makeToast(getActivity(), "加入成功");
                joinTopic.setVisibility(View.GONE);
                getTopicInfo();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(getActivity(), msg);
            }
        });
    }

    /**
     * 朋友圈列表子控件监听器
     */
    OnPostsChildClickListener onChildClickListener = new OnPostsChildClickListener() {
        @Override
        public void onClick(View view, String id, int type, int position, String uId) {

            switch (view.getId()) {

                // Liking needs login; the adapter's zan returns its list, which is stored back
                // into the field of the active tab.
                case R.id.rl_item_posts_zan: //点赞

                    if (!MyApplication.isLogin) {
                        toLogin();
                        return;
                    }

                    // The active tab picks which list receives the adapter's updated list.
                    if (TopicGroupDetailFragment.this.type == 0) {
                        newList = ((PostsAdapter) adapter).zan();
                    } else {
                        hotList = ((PostsAdapter) adapter).zan();
                    }
                    break;

                case R.id.relative_comments: { // to 详情

                    if (!MyApplication.isLogin) {
                        toLogin();
                        return;
                    }

                    Intent in = new Intent(getActivity(), PostsDetailActivity.class);
                    in.putExtra("id", id);
                    in.putExtra("flg", true);
                    startActivity(in);
                    break;
                }

                case R.id.image_item_posts_icon:

                    if (!MyApplication.isLogin) {
                        toLogin();
                        return;
                    }

                    Intent intent = new Intent(getActivity(), PersonalHomeActivity.class);
                    // Here type is the listener argument, not the tab field: only when it is 0 is
                    // the row's id passed as userId, otherwise the activity starts with no userId.
                    if (type == 0) {
                        intent.putExtra("userId", id);
                    }
                    startActivity(intent);
                    break;

                case R.id.image_item_posts_more:

                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(getActivity());
                        shareDialog.setDeleteListener(onShareDeleteClickListener);
                        shareDialog.setType(1);
                    }
                    // The dialog's user, position and id are set per click, so each use acts on
                    // the post that was tapped.
                    shareDialog.setBlackInfo(uId, "1");
                    shareDialog.setPosition(position);
                    shareDialog.setID(id);
                    shareDialog.isMyPosts(type);
                    // Looks up the post at position in the active list and shows the dialog only
                    // if that post carries share info.
                    setShareParams(position);
                    break;
            }
        }
    };

    /**
     * 分享删除监听器
     */
    OnShareDeleteClickListener onShareDeleteClickListener = new OnShareDeleteClickListener() {
        @Override
        public void onClick(String id, int position) {
            deletePosts(id, position);
        }
    };

    /**
     * After the server confirms, removes the entry at position from the active tab's list and
     * hands that list back to the adapter; on failure the list is left unchanged and the message
     * is shown.
     */
    public void deletePosts(String id, final int position) {
        RequestParams params = AppUtils.getParams(getActivity());
        params.put("id", id);
        NetworkManager.deletePosts(getActivity(), params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.makeToast(getActivity(), "删除成功");
                if (type == 0) {
                    newList.remove(position);
                    ((PostsAdapter) adapter).refresh(newList);
                } else {
                    hotList.remove(position);
                    ((PostsAdapter) adapter).refresh(hotList);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(getActivity(), msg);
            }
        });
    }

    /**
     * Used only to delay pull-to-refresh work by 1000 ms.
     */
    private Handler handler = new Handler();

    public void toLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // After one second reloads the header and page 1 of the active tab, replacing its
            // list.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getTopicInfo();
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
                    // Page advances before the request; onFailure rolls it back, so the next pull-up
                    // asks for a failed page again.
                    currentPage++;
                    refreshOrMore = false;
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
     * Same request as getNewTopic except type 1; pages are 10 posts each.
     */
    public void getHotTopic() {
        params.put("limit", 10);
        params.put("page", currentPage);
        params.put("type", 1);
        // The page number is also passed alongside params to the network call.
        NetworkManager.getPostsList(getActivity(), params, this, currentPage);
    }

    public void getNewTopic() {
        params.put("limit", 10);
        params.put("page", currentPage);
        params.put("type", 0);
        NetworkManager.getPostsList(getActivity(), params, this, currentPage);
    }

    @Override
    public void onSuccess(PostsList data) {
        // Any successful response hides the empty-topic label before deciding what to show.
        noTopic.setVisibility(View.GONE);
        listViewPosts.onRefreshComplete();
        if (data != null) {
            // Re-enables pull-up, which a previous empty first page may have turned off.
            listViewPosts.setMode(PullToRefreshBase.Mode.BOTH);
            // refreshOrMore true means page 1 replaces the current tab's list; false means the
            // page is appended. Pull-down, onRefresh and the tab switch set it true, and pull-up
            // sets it false.
            if (refreshOrMore) {
                if (type == 0) {
                    newList.clear();
                    newList.addAll(data.getList());
                } else {
                    hotList.clear();
                    hotList.addAll(data.getList());
                }
                refreshCompleteAndRefresh();
            } else {
                if (type == 0) {
                    newList.addAll(data.getList());
                } else {
                    hotList.addAll(data.getList());
                }
                refreshAdapter();
            }
        } else {
            // No data: the current list is shown again. On page 1 pull-up is disabled and the
            // empty label is shown; on a later page, say 3, the list stays as it was and
            // currentPage stays 3.
            refreshAdapter();
            if (currentPage == 1) {
                listViewPosts.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                noTopic.setVisibility(View.VISIBLE);
            }
        }

        dismissLoading();

    }

    /**
     * Example: a pull-up moves the page from 2 to 3, the request fails and it drops back to 2; a
     * failure on page 1 leaves it at 1.
     */
    @Override
    public void onFailure(String msg) {
        listViewPosts.onRefreshComplete();
        if (currentPage > 1)
            currentPage--;
        loadFail();
    }

    /**
     * Refreshes the adapter only when called on the main thread; otherwise the replaced list
     * reaches the adapter on the next refresh.
     */
    public void refreshCompleteAndRefresh() {
        if (Util.isOnMainThread()) {
            refreshAdapter();
        }
    }

    /**
     * Ends the pull animation and hands the active tab's list to the adapter.
     */
    public void refreshAdapter() {
        listViewPosts.onRefreshComplete();
        if (type == 0) {
            ((PostsAdapter) adapter).refresh(newList);
        } else {
            ((PostsAdapter) adapter).refresh(hotList);
        }
    }

    /**
     * RadioButton 选择改变监听器
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            switch (checkedId) {

                case R.id.rb_topic_home_1: //新帖
                    lineLeft.setBackgroundResource(R.color.green);
                    lineRight.setBackgroundResource(R.color.white);
                    // The reload happens only when the tab actually changes; a pending
                    // publishReturn consumes this check instead.
                    if (!publishReturn) {
                        if (type != 0) {
                            type = 0;
                            refreshData();
                        }
                    } else {
                        publishReturn = false;
                    }
                    break;

                case R.id.rb_topic_home_2: //热帖
                    lineLeft.setBackgroundResource(R.color.white);
                    lineRight.setBackgroundResource(R.color.green);
                    // Checking the tab that is already active does nothing; switching resets to
                    // page 1 and replaces hotList.
                    if (type != 1) {
                        type = 1;
                        refreshData();
                    }
                    break;
            }
        }
    };

    /**
     * Resets paging to page 1 and sets replace mode, then requests the active tab's first page.
     */
    public void refreshData() {
        currentPage = 1;
        refreshOrMore = true;
        if (type == 0) {
            getNewTopic();
        } else {
            getHotTopic();
        }
    }

    public void getTopicInfo() {
        // A failure is ignored, leaving the header as it was.
        NetworkManager.getTopicInfo(getActivity(), params, new CallBack.CommonCallback<TopicInfo>() {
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

    public void setView(TopicInfo data) {

        // Image loading errors are caught so the texts below are still set.
        try {
            ImageLoadUtil.loadPosts(getActivity(), data.getThumb_img(), icon);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        topicTitle.setText(data.getGroup_name());

        postsNumber.setText("帖子" + data.getSubject_num());

        List<TopicInfo.UserInfoBean> list = data.getUser_info();

        // Shows one avatar slot per user for one to three users; for longer lists none of these
        // branches runs and the avatars keep their previous state.
        if (list != null && list.size() > 0) {
            if (list.size() == 1) {
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.GONE);
                imageThree.setVisibility(View.GONE);
                ImageLoadUtil.loadIcon(getActivity(), list.get(0).getTx_pic(), imageOne);
            } else if (list.size() == 2) {
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageThree.setVisibility(View.GONE);
                ImageLoadUtil.loadIcon(getActivity(), list.get(0).getTx_pic(), imageOne);
                ImageLoadUtil.loadIcon(getActivity(), list.get(1).getTx_pic(), imageTwo);
            } else if (list.size() == 3) {
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageThree.setVisibility(View.VISIBLE);
                ImageLoadUtil.loadIcon(getActivity(), list.get(0).getTx_pic(), imageOne);
                ImageLoadUtil.loadIcon(getActivity(), list.get(1).getTx_pic(), imageTwo);
                ImageLoadUtil.loadIcon(getActivity(), list.get(2).getTx_pic(), imageThree);
            }
        } else {
            imageOne.setVisibility(View.GONE);
            imageTwo.setVisibility(View.GONE);
            imageThree.setVisibility(View.GONE);
        }

        // Zero joiners gets its own text; otherwise the count is placed inside the phrase.
        if (data.getJoin_num() == 0) {
            joinNumber.setText("暂无人参加");
        } else {
            joinNumber.setText("等" + data.getJoin_num() + "人参加");
        }

        // An is_join of 2 shows the join button; any other value hides it.
        if (data.getIs_join() == 2) {
            joinTopic.setVisibility(View.VISIBLE);
        } else {
            joinTopic.setVisibility(View.GONE);
        }
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The parent's item lookup counts the header, so position can be passed directly.
            PostsList.ListBean postsList = (PostsList.ListBean) parent.getItemAtPosition(position);

            // the header row has no item behind it
            if (postsList == null) {
                return;
            }

            Intent intent = new Intent(getActivity(), PostsDetailActivity.class);

            intent.putExtra("id", postsList.getId());

            // Opens the post with request code 7001.
            startActivityForResult(intent, 7001);
        }
    };

    RecyclerView recycleCategory;

    /**
     * Called through OnIsRefreshListener; only a true value reloads the header and page 1 of the
     * active tab.
     */
    @Override
    public void onRefresh(boolean isRefresh) {
        if (isRefresh) {
            getTopicInfo();
            refreshOrMore = true;
            refreshData();
        }
    }

    private Platform.ShareParams shareParams;

    /**
     * position indexes the active tab's list directly, so it must be within that list's bounds.
     */
    public void setShareParams(int position) {

        PostsList.ListBean postsList;

        if (type == 0) { // 新帖
            postsList = newList.get(position);
        } else { // 热门
            postsList = hotList.get(position);
        }

        PostsList.ListBean.ShareBean shareBean = postsList.getShare();

        // Posts without share info show no dialog.
        if (shareBean != null) {
            shareDialog.showDialog(shareBean.getTitle(), shareBean.getPic(), shareBean.getUrl(), shareBean.getDescription(), "2");
        }
    }

}
