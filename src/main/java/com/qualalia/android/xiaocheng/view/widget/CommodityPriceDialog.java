/*
 * Collects a sale price, an optional original price and a freight charge in a screen-wide dialog
 * anchored to the bottom, then hands them off as a ReturnPriceEvent on the default EventBus. The
 * constructor inflates and wires everything through init, so the dialog is ready to show as soon
 * as it is built. Pressing the OK area checks the trimmed inputs, posts the event and dismisses.
 * Only subscribers registered on the default bus receive the values, and they stay strings with no
 * numeric parsing here.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.events.ReturnPriceEvent;
import com.qualalia.android.xiaocheng.util.ToastUtils;

import de.greenrobot.event.EventBus;

public class CommodityPriceDialog extends Dialog {
    private EditText editFreight;
    private EditText editOriginalPrice;
    private EditText editPrice;
    private RelativeLayout btnOk;
    private Context context;

    public CommodityPriceDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.commodity_price_dialog, null);
        editFreight = (EditText) v.findViewById(R.id.edit_freight);
        editOriginalPrice = (EditText) v.findViewById(R.id.edit_original_price);
        editPrice = (EditText) v.findViewById(R.id.edit_price);
        btnOk = (RelativeLayout) v.findViewById(R.id.relative_ok);
        btnOk.setOnClickListener(onClickListener);
        // Once the price field gains focus, the window switches to keeping the soft keyboard
        // visible; losing focus leaves that mode in place.
        editPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        setContentView(v);
        // Tapping outside cancels the dialog without posting any event.
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent_0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Width is the full default display width in pixels, so with the bottom gravity the dialog
        // spans the screen edge to edge.
        lp.width = display.getWidth();
        dialogWindow.setAttributes(lp);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.relative_ok:
                    String price=editPrice.getText().toString().trim();
                    String oPrice=editOriginalPrice.getText().toString().trim();
                    String freight=editFreight.getText().toString().trim();
                    // Price is checked before freight, so with both blank only the price prompt
                    // shows; either failure returns without posting or dismissing.
                    if(price.equals("")){
                        ToastUtils.makeToast(context,"请输入价格");
                        return;
                    }
                    if(freight.equals("")){
                        ToastUtils.makeToast(context,"请输入运费");
                        return;
                    }
                    // The original price is optional, and a blank one is sent as the string "-1",
                    // so subscribers must treat "-1" as not given.
                    if(oPrice.equals("")){
                        oPrice="-1";
                    }
                    EventBus.getDefault().post(new ReturnPriceEvent(price,oPrice,freight));
                    CommodityPriceDialog.this.dismiss();
                    break;
            }
        }
    };
}
