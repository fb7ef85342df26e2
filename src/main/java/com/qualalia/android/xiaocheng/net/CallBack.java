/*
 * Network result callbacks: all share onFailure with a message; CommonCallback adds a
 * single-result success, ListCallback adds a success with total and current page.
 */
package com.qualalia.android.xiaocheng.net;

/**
 * 网络请求回调
 */

public interface CallBack {

    void onFailure(String msg);

    /**
     * 通用回调
     * @param <E>
     */
    interface CommonCallback<E> extends CallBack{
        void onSuccess(E object);
    }

    /**
     * 列表页面回调
     * @param <E>
     */
    interface ListCallback<E> extends CallBack{
        void onSuccess(E object, int totalPage, int currentPage);
    }
}
