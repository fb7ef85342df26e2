/*
 * Builds a full-screen, two-level category picker in a popup window. The left list holds
 * MerchantClassify entries and the right list holds the FindBean sub-items of the chosen left
 * entry. Both lists share one item listener that tells them apart by view tag. Tapping left row 0
 * closes the popup and reports a choice at once. Tapping any other left row highlights it and
 * refills the right list. Tapping a right row reports type, left index and right index through
 * OnMerchantClassifyClickListener and closes. setLeftChoose and setRightChoose let a caller
 * restore an earlier selection before show().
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnMerchantClassifyClickListener;
import com.qualalia.android.xiaocheng.model.MerchantClassify;
import com.qualalia.android.xiaocheng.view.adapter.merchant.MerchantPopupLeftAdapter;
import com.qualalia.android.xiaocheng.view.adapter.merchant.MerchantPopupRightAdapter;

import java.util.List;

public class MerchantListPoPupWindow extends PopupWindow {
    /**
     * Index of the chosen left row; starts at 0 and is sent as the second argument of onClick.
     */
    private int leftChoose = 0;
    /**
     * Index of the chosen right row; changing the left row does not reset it, so a tap on left row
     * 0 reports whatever value it still holds.
     */
    private int rightChoose = 0;
    /**
     * Passed back unchanged as the first argument of every onClick.
     */
    private int  type=1;


    private Context context;
    private int listSize;

    private ListView leftList;
    private ListView rightList;

    private MerchantPopupLeftAdapter leftAdapter;
    private MerchantPopupRightAdapter rightAdapter;

    private OnMerchantClassifyClickListener onMerchantClassifyClickListener;

    public MerchantListPoPupWindow(Context context, int type, List<MerchantClassify> list, OnMerchantClassifyClickListener onMerchantClassifyClickListener) {
        this.context = context;
        this.type=type;
        this.onMerchantClassifyClickListener = onMerchantClassifyClickListener;
        // Dereferences list, so a null list fails here.
        this.listSize = list.size();

        View view = LayoutInflater.from(context).inflate(R.layout.merchant_list_popup_act, null);
        leftList = (ListView) view.findViewById(R.id.lv_merchant_popup_left);
        rightList = (ListView) view.findViewById(R.id.lv_merchant_popup_right);
        LinearLayout linearLayout=(LinearLayout)view.findViewById(R.id.ll_merchant_list_popup);
        ImageView empty=(ImageView)view.findViewById(R.id.image_merchant_popup_empty);
        // The right list starts with no data and is filled only by setLeftChoose or by tapping a
        // left row other than 0.
        rightAdapter = new MerchantPopupRightAdapter(context, null);
        leftAdapter = new MerchantPopupLeftAdapter(context, list);
        // Tags 1 and 2 are what the shared onItemClickListener reads to know which list was
        // tapped.
        leftList.setTag(1);
        rightList.setTag(2);
        leftList.setAdapter(leftAdapter);
        rightList.setAdapter(rightAdapter);
        leftList.setOnItemClickListener(onItemClickListener);
        rightList.setOnItemClickListener(onItemClickListener);
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // Only the inner panel is limited to three fifths of the display height, e.g. 1920 px
        // becomes 1152 px.
        layoutParams.height=wm.getDefaultDisplay().getHeight()*3/5;
        linearLayout.setLayoutParams(layoutParams);
        setWidth(wm.getDefaultDisplay().getWidth());
        // The popup itself covers the full display, so the area outside the panel shows the
        // backdrop and the empty image that dismisses on tap.
        setHeight(wm.getDefaultDisplay().getHeight());
        setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }
    /**
     * Highlights the given left row and replaces the right list's contents with list; rightChoose
     * is left as it was.
     */
    public void setLeftChoose(int leftChoose, List<MerchantClassify.FindBean> list){
        this.leftChoose = leftChoose;
        leftAdapter.setChoosePosition(leftChoose);
        rightAdapter.refresh(list);
    }

    public void setRightChoose(int rightChoose) {
        this.rightChoose = rightChoose;
        rightAdapter.setChoosePosition(rightChoose);
    }

    public void show(View view){
        // Drops the popup below the anchor view, shifted 3 px down.
        showAsDropDown(view,0,3);
    }


    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if ((int)parent.getTag() == 1 ) {
                // Left row 0 has no sub-items step: it closes first and then reports (type, 0,
                // rightChoose).
                if (position == 0) {
                    leftChoose = position;
                    dismiss();
                    onMerchantClassifyClickListener.onClick(type,leftChoose, rightChoose);
                } else {
                    // Reads the tapped entry from the left adapter and shows its sub-items on the
                    // right; nothing is reported to the listener yet.
                    MerchantClassify list = (MerchantClassify) parent.getItemAtPosition(position);
                    leftChoose = position;
                    leftAdapter.setChoosePosition(position);
                    rightAdapter.refresh(list.getFind());
                }
            } else {
                // A right tap reports before dismissing, the reverse of the left row 0 order.
                rightChoose = position;
                rightAdapter.setChoosePosition(position);
                onMerchantClassifyClickListener.onClick(type,leftChoose, rightChoose);
                dismiss();
            }
        }
    };

}
