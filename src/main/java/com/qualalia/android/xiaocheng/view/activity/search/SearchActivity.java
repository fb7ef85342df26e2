/*
 * Runs the search screen: typing or pressing Enter in the input sends the text to
 * NetworkManager.search, and the reply fills three sections (posts, life shows, users) inside a
 * scroll area. Each section has a more link that opens SearchResultActivity with the text and a
 * type. An empty field hides the results and shows the nothing layout instead, while hot keywords
 * from the network and local history from DbService feed a grid and a list. Tapping a result
 * stores the current text as history and opens that item's detail screen, and tapping a keyword or
 * a history entry puts its text into the field, which starts a search through the text watcher.
 * historyList and keyWordList are shared between the loaders, the adapters and the click handlers.
 */
package com.qualalia.android.xiaocheng.view.activity.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.SearchHistory;
import com.qualalia.android.xiaocheng.database.DbService;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildClickListener;
import com.qualalia.android.xiaocheng.model.SearchItem;
import com.qualalia.android.xiaocheng.model.SearchKeyWord;
import com.qualalia.android.xiaocheng.model.SearchResult;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.util.ViewUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.activity.lifeShow.LifeShowDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.topic.PostsDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.adapter.search.SearchFriendsAdapter;
import com.qualalia.android.xiaocheng.view.adapter.search.SearchHistoryAdapter;
import com.qualalia.android.xiaocheng.view.adapter.search.SearchKeyWordRecycleAdapter;
import com.qualalia.android.xiaocheng.view.adapter.search.SearchPostsAdapter;
import com.qualalia.android.xiaocheng.view.widget.DividerGridItemDecoration;
import com.qualalia.android.xiaocheng.view.widget.ListViewForScrollView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the CommonCallback for search replies: the per-request callback in search forwards
 * to this class's onSuccess and onFailure.
 */
public class SearchActivity extends BaseActivity implements CallBack.CommonCallback<SearchResult> {


    private List<SearchKeyWord> keyWordList = new ArrayList<>();
    private List<SearchHistory> historyList = new ArrayList<>();
    private SearchHistoryAdapter searchHistoryAdapter;
    private DbService dbService;
    private SearchFriendsAdapter friendsAdapter;
    private SearchPostsAdapter postsAdapter;
    private SearchPostsAdapter lifeShowAdapter;
    private SearchKeyWordRecycleAdapter keyWordAdapter;
    /**
     * The instance made in initView only supplies the adapters' starting lists; onSuccess replaces
     * it with each reply that is shown.
     */
    private SearchResult searchResult;


    @BindView(R.id.edit_search_input)
    EditText input;

    @BindView(R.id.recycle_search)
    RecyclerView recycleView;
    @BindView(R.id.lv_search_history)
    ListView listViewHistory;
    @BindView(R.id.text_search_no_history)
    TextView noHistory;
    @BindView(R.id.rl_search_clear_history)
    RelativeLayout clear;

    @BindView(R.id.ll_search_nothing)
    LinearLayout nothing;
    @BindView(R.id.lv_search_posts)
    ListViewForScrollView lvPosts;
    @BindView(R.id.ll_search_posts)
    LinearLayout postsItem;
    @BindView(R.id.lv_search_life_show)
    ListViewForScrollView lvLifeShow;
    @BindView(R.id.ll_search_life_show)
    LinearLayout lifeShowItem;
    @BindView(R.id.lv_search_friend)
    ListViewForScrollView lvFriend;
    @BindView(R.id.ll_search_friend)
    LinearLayout friendItem;
    @BindView(R.id.scroll_search_result)
    ScrollView resultItem;
    @BindView(R.id.text_search_more_posts)
    TextView morePosts;
    @BindView(R.id.text_search_more_life_show)
    TextView moreLifeShow;
    @BindView(R.id.text_search_more_friend)
    TextView moreFriend;
    @BindView(R.id.rl_search_no_result)
    RelativeLayout noResult;
    @BindView(R.id.text_search_no_result_hint)
    TextView noResultHint;


    @Override
    public int initContentView() {
        return R.layout.search_act;
    }

    @Override
    public void initView() {



        // Must exist before initAdapter, which builds three adapters from its lists.
        searchResult=new SearchResult();
        // The key listener handles Enter and the text watcher searches on every edit, so both
        // paths reach search.
        input.setOnKeyListener(onKeyListener);
        input.addTextChangedListener(textWatcher);

        // tags tell onItemClickListener which result list was clicked
        lvPosts.setTag(1);
        lvLifeShow.setTag(2);
        lvFriend.setTag(3);

        // One listener serves all three result lists and branches on the tag set above.
        lvPosts.setOnItemClickListener(onItemClickListener);
        lvLifeShow.setOnItemClickListener(onItemClickListener);
        lvFriend.setOnItemClickListener(onItemClickListener);

        // initAdapter reads historyList and initRecycle reads keyWordList, both set at declaration.
        initAdapter();
        initRecycle();
        // getHistory dereferences dbService, so any call to it needs this to have run first.
        initDB();
    }

    @Override
    public void initData() {
        // History comes synchronously from the local store, while keywords arrive later through
        // the network callback.
        getHistory();
        getKeyWord();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded each time the screen comes back, so the list and the clear button
        // match the store.
        getHistory();
    }

    /**
     * Fetches the shared DbService once and calls setSearchHistoryDao on it; later calls keep the
     * stored instance.
     */
    public void initDB() {
        if (dbService == null) {
            dbService = DbService.getInstance(this).setSearchHistoryDao();
        }
    }

    public void initAdapter() {

        searchHistoryAdapter = new SearchHistoryAdapter(this, historyList);
        friendsAdapter = new SearchFriendsAdapter(this, searchResult.getUser_list());
        postsAdapter = new SearchPostsAdapter(this, searchResult.getSubject_list());
        lifeShowAdapter = new SearchPostsAdapter(this, searchResult.getLifeshow_list());
        listViewHistory.setAdapter(searchHistoryAdapter);
        lvFriend.setAdapter(friendsAdapter);
        lvPosts.setAdapter(postsAdapter);
        lvLifeShow.setAdapter(lifeShowAdapter);
        // Picking a history entry only fills the field; the text watcher then starts the search.
        listViewHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchHistory searchHistory = (SearchHistory) parent.getItemAtPosition(position);
                input.setText(searchHistory.getHistory());

            }
        });
    }

    public void initRecycle() {
        keyWordAdapter = new SearchKeyWordRecycleAdapter(this, keyWordList, onItemChildClickListener);
        // Hot keywords are laid out in three vertical staggered columns.
        recycleView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recycleView.addItemDecoration(new DividerGridItemDecoration(this,
                R.drawable.line_white_divider, false));
        recycleView.setAdapter(keyWordAdapter);
    }

    public void getHistory() {
        // historyList is replaced by the store's list, and a null result is treated like an empty
        // one: the hint is shown and the clear button is hidden.
        historyList = dbService.loadAllSearchHistory();
        if (historyList == null || historyList.size() == 0) {
            noHistory.setVisibility(View.VISIBLE);
            clear.setVisibility(View.GONE);
        } else {
            sort();
            noHistory.setVisibility(View.GONE);
            searchHistoryAdapter.refresh(historyList);
            clear.setVisibility(View.VISIBLE);
        }
    }

    // keeps at most the last 10 entries, newest first
    public void sort() {
        List<SearchHistory> emptyHistoryList = new ArrayList<>();
        if (historyList.size() > 10) {
            // With 13 stored entries, i runs from 12 down to 3, copying the last ten in reverse;
            // the size does not change inside the loop, so the bound stays fixed.
            for (int i = historyList.size() - 1; i >= historyList.size() - 10; i--) {
                emptyHistoryList.add(historyList.get(i));
            }
        } else {
            for (int i = historyList.size() - 1; i >= 0; i--) {
                emptyHistoryList.add(historyList.get(i));
            }
        }
        // The copy is written back into the same list object, so the reference that getHistory
        // passes to refresh holds the trimmed order.
        historyList.clear();
        historyList.addAll(emptyHistoryList);
    }

    public void saveSearchHistory(String keyword) {
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setHistory(keyword);
        if (historyList != null && historyList.size() > 0) {
            // Only the first entry with equal text is deleted before the keyword is saved again,
            // so a repeated keyword moves to the front instead of appearing twice.
            for (SearchHistory history : historyList) {
                if (history.getHistory().equals(keyword)) {
                    dbService.deleteSearchHistory(history);
                    break;
                }
            }
        }
        dbService.saveSearchHistory(searchHistory);
        // historyList follows the store, so the next save of this keyword finds it
        getHistory();
    }

    /**
     * Does nothing when no history is loaded; otherwise it clears the store and the in-memory
     * list, refreshes the list view, swaps the clear button for the empty hint and shows a toast.
     */
    public void cleanSearchHistory() {
        if (historyList != null && historyList.size() > 0) {
            dbService.deleteAllSearchHistory();
            historyList.clear();
            searchHistoryAdapter.refresh(historyList);
            noHistory.setVisibility(View.VISIBLE);
            clear.setVisibility(View.GONE);
            ToastUtils.makeToast(this, "清除历史记录成功");
        }
    }

    public void getKeyWord() {
        RequestParams params = AppUtils.getParams(this);
        NetworkManager.searchKeyWord(this, params, new CallBack.ListCallback<ArrayList<SearchKeyWord>>() {
            @Override
            public void onSuccess(ArrayList<SearchKeyWord> data, int totalNum, int currentPage) {
                // Failures are ignored, and a null or empty reply keeps the current keywords.
                if (data != null && data.size() > 0) {
                    // keyWordList is replaced rather than filled, so onItemChildClickListener
                    // reads positions from the same list the adapter was just given.
                    keyWordList = data;
                    keyWordAdapter.refresh(keyWordList);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        }, 1);
    }

    public void search(final String keyword) {
        // The hint is set before sending, so the no-result text already names this keyword when
        // its reply arrives.
        noResultHint.setText("未找到与“" + keyword + "”相关的内容");
        RequestParams params = AppUtils.getParams(this);
        params.put("keyword", keyword);
        NetworkManager.search(this, params, new CallBack.CommonCallback<SearchResult>() {
            @Override
            public void onSuccess(SearchResult data) {
                // A response is shown only while the field still holds the keyword it was sent for.
                if (keyword.equals(input.getText().toString())) {
                    SearchActivity.this.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String msg) {
                SearchActivity.this.onFailure(msg);
            }
        }

        );
    }

    @OnClick({
            R.id.rl_search_clear_history,
            R.id.text_search_more_posts,
            R.id.text_search_more_life_show,
            R.id.text_search_more_friend,
            R.id.image_search_return
    })
    public void onClick(View view) {
        // The intent is built for every click, but only the three more cases start it; each
        // carries the current text as word and a type of 1, 2 or 3, the same numbers the result
        // lists use as tags.
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("word", input.getText().toString());
        switch (view.getId()) {
            case R.id.image_search_return:
                //返回键
                finish();
                break;
            case R.id.rl_search_clear_history:
                //清除历史搜索
                cleanSearchHistory();
                break;
            case R.id.text_search_more_posts:
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.text_search_more_life_show:
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.text_search_more_friend:
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
        }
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
            // Emptying the field hides both the results and the no-result notice and shows the
            // nothing layout; any other edit, including one made by setText, sends a new request.
            if (ViewUtils.isEmpty(input)) {
                nothing.setVisibility(View.VISIBLE);
                resultItem.setVisibility(View.GONE);
                noResult.setVisibility(View.GONE);
            } else {
                search(input.getText().toString());
            }
        }
    };


    View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Enter is consumed and the keyboard hidden on both press and release, but the search
            // runs only on release, so one key press sends one request.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                AppUtils.hintKeyboard(input, SearchActivity.this);
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (ViewUtils.isEmpty(input)) {
                        nothing.setVisibility(View.VISIBLE);
                        resultItem.setVisibility(View.GONE);
                        noResult.setVisibility(View.GONE);
                    } else {
                        search(input.getText().toString());
                    }
                }
                return true;
            }
            // Other keys fall through to the EditText's normal handling, so ordinary typing still
            // works.
            return false;
        }
    };


    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onClick(View view, String tag, int position) {
            // position indexes keyWordList, which must stay the list the adapter was last
            // refreshed with; the cursor is then moved to the end of the new text.
            input.setText(keyWordList.get(position).getWord());
            input.setSelection(input.getText().length());
        }
    };


    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The field's text, not the tapped item, is stored as history before leaving the
            // screen.
            saveSearchHistory(input.getText().toString());
            Intent intent = new Intent();
            // The tag was stored as an Integer and is unboxed here; posts and life shows both send
            // a SearchItem id under the extra id, while users send theirs under userId.
            switch ((int) parent.getTag()) {
                case 1:
                    SearchItem searchItem = (SearchItem) parent.getItemAtPosition(position);
                    intent.setClass(SearchActivity.this, PostsDetailActivity.class);
                    intent.putExtra("id", searchItem.getId());
                    break;
                case 2:
                    SearchItem item = (SearchItem) parent.getItemAtPosition(position);
                    intent.setClass(SearchActivity.this, LifeShowDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    break;
                case 3:
                    SearchResult.UserListBean userListBean = (SearchResult.UserListBean) parent.getItemAtPosition(position);
                    intent.setClass(SearchActivity.this, PersonalHomeActivity.class);
                    intent.putExtra("userId", userListBean.getId());
                    break;
            }
            startActivity(intent);
        }
    };


    /**
     * Only the sections that have items are shown. For example, one life show, three posts and no
     * users shows the life-show section without its more link and the posts section with it, and
     * hides the users section; a more link needs at least two items.
     */
    @Override
    public void onSuccess(SearchResult data) {
        if (data != null) {
            searchResult = data;
            resultItem.setVisibility(View.VISIBLE);
            nothing.setVisibility(View.GONE);
            // Null and empty lists count alike; when all three are missing, the notice is shown
            // and every section hidden, while the scroll area stays visible.
            if ((data.getLifeshow_list() == null || data.getLifeshow_list().size() == 0)
                    && (data.getSubject_list() == null || data.getSubject_list().size() == 0)
                    && (data.getUser_list() == null || data.getUser_list().size() == 0)) {
                noResult.setVisibility(View.VISIBLE);
                postsItem.setVisibility(View.GONE);
                lifeShowItem.setVisibility(View.GONE);
                friendItem.setVisibility(View.GONE);
            } else {
                noResult.setVisibility(View.GONE);
                if (data.getLifeshow_list() != null && data.getLifeshow_list().size() > 0) {
                    lifeShowItem.setVisibility(View.VISIBLE);
                    lifeShowAdapter.refresh(data.getLifeshow_list());
                    if (data.getLifeshow_list().size() > 1) {
                        moreLifeShow.setVisibility(View.VISIBLE);
                    } else {
                        moreLifeShow.setVisibility(View.GONE);
                    }
                } else {
                    lifeShowItem.setVisibility(View.GONE);
                }

                if (data.getSubject_list() != null && data.getSubject_list().size() > 0) {
                    postsItem.setVisibility(View.VISIBLE);
                    postsAdapter.refresh(data.getSubject_list());
                    if (data.getSubject_list().size() > 1) {
                        morePosts.setVisibility(View.VISIBLE);
                    } else {
                        morePosts.setVisibility(View.GONE);
                    }
                } else {
                    postsItem.setVisibility(View.GONE);
                }

                if (data.getUser_list() != null && data.getUser_list().size() > 0) {
                    friendItem.setVisibility(View.VISIBLE);
                    friendsAdapter.refresh(data.getUser_list());
                    if (data.getUser_list().size() > 1) {
                        moreFriend.setVisibility(View.VISIBLE);
                    } else {
                        moreFriend.setVisibility(View.GONE);
                    }
                } else {
                    friendItem.setVisibility(View.GONE);
                }
            }
        } else {
            // A null reply shows the no-result notice but leaves the other views as they were.
            noResult.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Failed searches, including those forwarded from search, leave the screen unchanged.
     */
    @Override
    public void onFailure(String msg) {

    }
}
