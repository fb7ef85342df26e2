/*
 * Shows a single-list sort menu in a popup window that spans the display width and its parent's
 * height. The constructor stores the listener, the option strings and a type, then init builds the
 * view. Tapping a row highlights it, reports the type, the row index and that row's string, and
 * closes the popup. Tapping the empty image closes the popup without reporting anything.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnMerchantSortClickListener;
import com.qualalia.android.xiaocheng.view.adapter.merchant.MerchantSortPopupAdapter;

import java.util.List;

public class MerchantSortPopup extends PopupWindow{
    /**
     * Passed back unchanged as the first argument of every onClick.
     */
    private int type=0;
    private MerchantSortPopupAdapter adapter;
    private OnMerchantSortClickListener onMerchantSortClickListener;
    private List<String> list ;
    public MerchantSortPopup(Context context, OnMerchantSortClickListener onMerchantSortClickListener, List<String> list, int type) {
        this.onMerchantSortClickListener = onMerchantSortClickListener;
        this.list=list;
        this.type=type;
        // init must run after list is assigned, because the adapter is built from it.
        init(context);
    }
    public void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.merchant_sort_popup, null);
        ListView listView = (ListView)view.findViewById(R.id.lv_merchant_popup);
        ImageView empty=(ImageView)view.findViewById(R.id.image_merchant_sort_empty);
        adapter = new MerchantSortPopupAdapter(context, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        setWidth(wm.getDefaultDisplay().getWidth());
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Making the popup focusable lets it take touches and the back key, which dismisses it.
        this.setFocusable(true);

    }
    AdapterView.OnItemClickListener onItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            adapter.setChoosePosition(position);
            // The position indexes the same list the adapter was given; for options ["a","b"],
            // tapping row 1 calls onClick(type, 1, "b").
            onMerchantSortClickListener.onClick(type,position,list.get(position));
            dismiss();
        }
    };
}
