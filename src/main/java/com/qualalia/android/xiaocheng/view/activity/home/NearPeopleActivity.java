/*
 * Shows nearby users in a paged pull-to-refresh list. initData creates the list and asks for
 * location permission. Once permission is granted, location() starts a location client, and its
 * callback passes the coordinates to getData. getData builds the request parameters and requestNet
 * sends them for the current page. onSuccess appends the results to the list shared with the
 * adapter, while onFailure rolls the page back.
 */
package com.qualalia.android.xiaocheng.view.activity.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnLocationListener;
import com.qualalia.android.xiaocheng.location.MyLocationListener;
import com.qualalia.android.xiaocheng.model.NearPeople;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.adapter.home.NearPersonAdapter;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshBase;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class NearPeopleActivity extends BaseActivity implements CallBack.ListCallback<ArrayList<NearPeople>> {
    @BindView(R.id.lv_near_people)
    PullToRefreshListView listView;
    @BindView(R.id.text_no_data_hint)
    TextView noDataHint;
    @BindView(R.id.rl_no_data)
    RelativeLayout noData;
    @BindView(R.id.text_top_title)
    TextView title;

    private NearPersonAdapter adapter;
    private List<NearPeople> list;
    /**
     * Pages start at 1. A pull-up adds one, a pull-down resets the page, and a failure or a
     * missing params takes one off again.
     */
    private int currentPage = 1;
    /**
     * Stays null until the first location fix reaches getData.
     */
    private RequestParams params;

    /**
     * 声明LocationClient类
     */
    public LocationClient mLocationClient = null;

    /**
     * location() also uses this as its guard: while it is null, the client has not been created.
     */
    public MyLocationListener myListener = null;

    private Handler handler = new Handler();

    @Override
    public int initContentView() {
        return R.layout.near_people_act;
    }

    @Override
    public void initView() {
        showLoading();
        title.setText("附近的人");
        // The adapter is given the same list that onSuccess fills and that a pull-down clears.
        adapter = new NearPersonAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NearPeople nearPeople = (NearPeople) parent.getItemAtPosition(position);
                Intent intent=new Intent(NearPeopleActivity.this,PersonalHomeActivity.class);
                // The tapped user's id is passed to the profile screen under the "userId" extra.
                intent.putExtra("userId",nearPeople.getUser_id());
                startActivity(intent);
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // After a 1000 ms delay, the list is emptied and the page reset, so the reload
                // replaces the rows instead of appending to them.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        currentPage = 1;
                        requestNet();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page advances before the request and is rolled back on failure, so a
                        // failed load-more asks for that page again on the next pull.
                        currentPage++;
                        requestNet();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        //开启定位
        initLocation();
    }

    /**
     * Fresh params are built for each fix with 10 items per page. The page is added in requestNet,
     * so these params serve every later page.
     */
    public void getData(double longitude, double latitude) {
        params = AppUtils.getParams(this);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("count", 10);
        requestNet();
    }

    public void requestNet() {
        // params is only created in getData, so a pull before the first location fix has nothing
        // to send and only ends the refresh.
        if (params == null) {
            listView.onRefreshComplete();
            // For example, a pull-up before any fix raises the page from 1 to 2 and finds no
            // params, so the page drops back to 1.
            if (currentPage > 1)
                currentPage--;
            return;
        }
        // put replaces the page sent last time on the shared params.
        params.put("page", currentPage);
        NetworkManager.getNearPeopleList(NearPeopleActivity.this, params, NearPeopleActivity.this, currentPage);
    }

    /**
     * 获取位置
     */
    public void location() {
        // 声明定位回调监听器
        if (myListener == null) {
            //-->初始化定位
            mLocationClient = new LocationClient(this);

            /**
             * 注册监听函数
             *
             */
            myListener = new MyLocationListener(this, mLocationClient, new OnLocationListener() {
                @Override
                public void onReceive(BDLocation bdLocation) {
                    // Longitude comes first, which matches the order of getData's parameters.
                    getData(bdLocation.getLongitude(), bdLocation.getLatitude());
                }
            });

        }
        // start runs on every call, but the client and listener are created only once because of
        // the null guard.
        mLocationClient.start();


    }

    public void initLocation() {

        // Request code 6001 is the one matched in onRequestPermissionsResult. The rationale branch
        // only adds a toast before making the same request.
        if (AppUtils.hasLocationPermission(this)) {
            location();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ToastUtils.makeToast(this, "请开启定位权限");
            AppUtils.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, 6001);
        } else {
            AppUtils.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, 6001);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 6001:
                // An empty result array counts as a denial, so loading is dismissed and a toast is
                // shown.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    location();
                } else {
                    dismissLoading();
                    ToastUtils.makeToast(this, "请开启定位权限");
                }
                break;
        }
    }

    @OnClick(R.id.top_title_return)
    public void onClick() {
        finish();
    }

    @Override
    public void onSuccess(ArrayList<NearPeople> data, int totalNum, int currentPage) {
        // The refresh indicator is stopped first, whatever the page returned.
        listView.onRefreshComplete();
        if (data != null && data.size() > 0) {
            dismissLoading();
            list.addAll(data);
            adapter.refresh(list);
        } else {
            // This currentPage is the parameter returned by the network call. An empty first page
            // shows the no-data view, and an empty later page leaves the rows already loaded.
            if (currentPage == 1) {
                noData();
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        listView.onRefreshComplete();
        // For example, if page 3 fails the field returns to 2, so the next pull-up asks for page 3
        // again.
        if (currentPage > 1)
            currentPage--;
        // A live connection shows the load-failure state, and no connection shows the no-network
        // state.
        if (AppUtils.isNetworkAvailable(this)) {
            loadFail();
        } else {
            noNetwork();
        }
    }
}
