/*
 * Shows the photo album of the user whose id PersonalHomeActivity.getUserId_2 returns.
 * onCreateView inflates the layout and puts up the loading view, and initData asks the server for
 * page 1 with this fragment as the callback. onSuccess either fills a grid or shows the empty
 * state, and onFailure shows a network or load error.
 */
package com.qualalia.android.xiaocheng.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.adapter.topic.PictureAdapter;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * 个人主页的相册：PersonalHomeActivity.getUserId_2() 这个用户的图片，点击看大图
 */
public class MyPhotoFragment extends BaseFragment implements CallBack.ListCallback<ArrayList<String>> {
    private RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.my_photo_fragment, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycle_my_photo);
        showLoading(v);
        return v;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        RequestParams params = AppUtils.getParams(getActivity());
        params.put("uid", PersonalHomeActivity.getUserId_2());
        // Only page 1 is ever requested, so there is no paging here.
        NetworkManager.getHomePictures(getActivity(), params, this, 1);
    }

    @Override
    public void onSuccess(ArrayList<String> data, int totalNum, int currentPage) {
        // An empty result goes to noData instead of building a grid.
        if (data.size() > 0) {
            dismissLoading();
            // 列数同帖子详情的图片：1 张一列，2 或 4 张两列，其余三列
            int count = 3;
            if (data.size() == 1) {
                count = 1;
            } else if (data.size() == 2 || data.size() == 4) {
                count = 2;
            }
            // Example: 4 images give 2 columns, a 2 by 2 grid, and 5 images give 3 columns.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), count));
            recyclerView.setAdapter(new PictureAdapter(getActivity(), data, data));
        } else {
            noData();
        }
    }

    @Override
    public void onFailure(String msg) {
        // With the network up the request is treated as failed, otherwise the no-network state is
        // shown.
        if (AppUtils.isNetworkAvailable(getActivity()))
            loadFail();
        else
            noNetwork();
    }
}
