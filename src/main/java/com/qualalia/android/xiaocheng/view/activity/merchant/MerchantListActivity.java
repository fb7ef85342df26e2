/*
 * Shows a paged merchant list driven by three settings that requestNet reads on every call: a
 * search keyword, a category pair (parentId, typeId) and a sort index. A non-empty keyword
 * switches to the search endpoint, which gets neither category nor sort. Every filter change goes
 * through refresh(), which restarts at page 1, while pull-up advances currentPage; both endpoints
 * share one PageCallback that fills the adapter's list. A category chosen in a merchant's detail
 * screen comes back through onActivityResult and is applied as if picked in the popup.
 */
package com.qualalia.android.xiaocheng.view.activity.merchant;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnMerchantClassifyClickListener;
import com.qualalia.android.xiaocheng.interfaces.OnMerchantSortClickListener;
import com.qualalia.android.xiaocheng.model.Merchant;
import com.qualalia.android.xiaocheng.model.MerchantClassify;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.adapter.PageCallback;
import com.qualalia.android.xiaocheng.view.adapter.merchant.MerchantAdapter;
import com.qualalia.android.xiaocheng.view.widget.MerchantListPoPupWindow;
import com.qualalia.android.xiaocheng.view.widget.MerchantSortPopup;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshBase;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商家列表：按分类（分类列表第 0 项为全部）、排序或关键字查找，点商家进入详情；
 * 详情页选中的附近分类（id、parent_id）带回本页重新筛选
 */
public class MerchantListActivity extends BaseActivity {
    private static final int REQUEST_DETAIL = 1;
    /**
     * Labels handed to the sort popup; the position it reports is stored in sort and sent
     * unchanged as the "sort" parameter.
     */
    private static final List<String> SORTS = Arrays.asList("智能排序", "离我最近", "评分最高", "人均最低");

    private PullToRefreshListView listView;
    private EditText editSearch;
    private TextView textClassify, textSort;
    private View tabBar;
    private MerchantListPoPupWindow classifyPopup;
    private MerchantSortPopup sortPopup;
    private MerchantAdapter adapter;
    private List<Merchant> list = new ArrayList<>();
    private PageCallback<Merchant> pageCallback;
    private List<MerchantClassify> classifyList;

    /**
     * 1-based page; refresh() sets it to 1, pull-up increments it before requesting, and a failed
     * request rolls it back.
     */
    private int currentPage = 1;
    /**
     * Empty means list mode; any non-empty value makes requestNet search and ignore category and
     * sort.
     */
    private String keyword = "";
    private String parentId, typeId; //选中的分类，null 为全部
    private int sort = 0;

    @Override
    public int initContentView() {
        return R.layout.merchant_list_act;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.text_top_title)).setText("商家");
        editSearch = (EditText) findViewById(R.id.edit_merchant_search);
        textClassify = (TextView) findViewById(R.id.text_merchant_classify);
        textSort = (TextView) findViewById(R.id.text_merchant_sort);
        tabBar = findViewById(R.id.ll_merchant_list_tab);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.top_title_return:
                        finish();
                        break;
                    case R.id.text_merchant_search:
                        search();
                        break;
                    case R.id.text_merchant_classify:
                        // Null until the category list has loaded, and it stays null if that
                        // request failed, so the tab does nothing then.
                        if (classifyPopup != null) {
                            classifyPopup.show(tabBar);
                        }
                        break;
                    case R.id.text_merchant_sort:
                        sortPopup.showAsDropDown(tabBar);
                        break;
                }
            }
        };
        for (int id : new int[]{R.id.top_title_return, R.id.text_merchant_search, R.id.text_merchant_classify, R.id.text_merchant_sort}) {
            findViewById(id).setOnClickListener(onClickListener);
        }
        // Any editor action, including the keyboard's search key, runs the search; returning true
        // consumes the action.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                return true;
            }
        });

        sortPopup = new MerchantSortPopup(this, new OnMerchantSortClickListener() {
            @Override
            public void onClick(int type, int position, String name) {
                sort = position;
                textSort.setText(name + " ▼");
                refresh();
            }
        }, SORTS, 2);

        adapter = new MerchantAdapter(this, list);
        listView = (PullToRefreshListView) findViewById(R.id.lv_merchant_list);
        listView.setAdapter(adapter);
        // Example: if loading page 3 fails, currentPage falls back to 2, so the next pull-up asks
        // for page 3 again; a failed page 1 stays at 1.
        pageCallback = new PageCallback<Merchant>(listView, list, adapter) {
            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // 加载失败的页下次上拉重新请求
                if (currentPage > 1)
                    currentPage--;
            }
        };
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row through the AdapterView rather than indexing list, so any header
                // rows the pull-to-refresh list adds do not shift the position.
                Merchant merchant = (Merchant) parent.getItemAtPosition(position);
                Intent intent = new Intent(MerchantListActivity.this, MerchantDetailActivity.class);
                intent.putExtra("id", merchant.getId());
                // Started for a result so a category picked in the detail screen can come back to
                // onActivityResult.
                startActivityForResult(intent, REQUEST_DETAIL);
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request; pageCallback's failure path undoes it.
                currentPage++;
                requestNet();
            }
        });
    }

    @Override
    public void initData() {
        NetworkManager.getClassifyList(this, AppUtils.getParams(this), new CallBack.ListCallback<ArrayList<MerchantClassify>>() {
            @Override
            public void onSuccess(ArrayList<MerchantClassify> data, int totalPage, int page) {
                classifyList = data;
                // The popup is built here rather than in initView because it needs the loaded
                // categories; chooseClassify receives the left (parent) and right (child) indexes
                // it reports.
                classifyPopup = new MerchantListPoPupWindow(MerchantListActivity.this, 1, classifyList, new OnMerchantClassifyClickListener() {
                    @Override
                    public void onClick(int type, int left, int right) {
                        chooseClassify(left, right);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(MerchantListActivity.this, msg);
            }
        }, 1);
        // The first page is requested right away, unfiltered, without waiting for the categories.
        refresh();
    }

    /**
     * 分类第 0 项是全部；其余取右侧的子分类
     */
    private void chooseClassify(int left, int right) {
        // Left index 0 is the all-categories entry and clears both ids. Otherwise, e.g. left=2 and
        // right=1, parentId becomes the id of entry 2, typeId the id of that entry's child 1, and
        // the child's name is shown.
        if (left == 0) {
            parentId = null;
            typeId = null;
            textClassify.setText(classifyList.get(0).getCat_name() + " ▼");
        } else {
            MerchantClassify.FindBean find = classifyList.get(left).getFind().get(right);
            parentId = classifyList.get(left).getId();
            typeId = find.getId();
            textClassify.setText(find.getCat_name() + " ▼");
        }
        refresh();
    }

    private void search() {
        // Trimmed, so whitespace-only input counts as empty and returns to list mode with the
        // current category and sort.
        keyword = editSearch.getText().toString().trim();
        AppUtils.hintKeyboard(this);
        refresh();
    }

    private void refresh() {
        currentPage = 1;
        requestNet();
    }

    /**
     * 有关键字时搜索，否则按分类和排序取列表
     */
    public void requestNet() {
        RequestParams params = AppUtils.getParams(this);
        params.put("page", currentPage);
        params.put("limit", 10);
        if (keyword.length() > 0) {
            params.put("keyword", keyword);
            NetworkManager.searchMerchant(this, params, pageCallback, currentPage);
        } else {
            // Null ids mean all categories.
            params.put("parent_id", parentId);
            params.put("type_id", typeId);
            params.put("sort", sort);
            NetworkManager.getMerchantList(this, params, pageCallback, currentPage);
        }
    }

    /**
     * 详情页选了附近分类：在分类弹窗里选中它并按它筛选
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // classifyList is set in the same callback that builds the popup, so without the popup
        // there is nothing to match against; a non-OK result is ignored as well.
        if (requestCode != REQUEST_DETAIL || resultCode != RESULT_OK || classifyPopup == null) {
            return;
        }
        String parent = data.getStringExtra("parent_id");
        String id = data.getStringExtra("id");
        // Starts at 1 to skip the all-categories entry, finds the parent whose id equals the
        // returned parent_id, then its child whose id equals the returned id; if nothing matches,
        // no filter changes.
        for (int i = 1; i < classifyList.size(); i++) {
            if (!classifyList.get(i).getId().equals(parent)) {
                continue;
            }
            List<MerchantClassify.FindBean> finds = classifyList.get(i).getFind();
            for (int j = 0; j < finds.size(); j++) {
                if (finds.get(j).getId().equals(id)) {
                    // Moves the popup's highlight to the same parent and child so it agrees with
                    // the filter about to be applied.
                    classifyPopup.setLeftChoose(i, finds);
                    classifyPopup.setRightChoose(j);
                    // The keyword must be cleared, or requestNet would stay in search mode and
                    // ignore the new category.
                    keyword = "";
                    editSearch.setText("");
                    chooseClassify(i, j);
                    return;
                }
            }
        }
    }
}
