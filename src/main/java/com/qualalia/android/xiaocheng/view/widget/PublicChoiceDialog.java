/*
 * Wraps a caller-supplied view in a dialog that sits at the bottom of the screen at full display
 * width, on a transparent background, and closes when touched outside. All setup happens in the
 * constructor.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.qualalia.android.xiaocheng.R;

public class PublicChoiceDialog extends Dialog{
    private Context mContext;
    private View mView;
    public PublicChoiceDialog(Context context,View view) {
        super(context);
        mContext=context;
        mView=view;
        init();
    }

    private void init(){
        // The supplied view becomes the dialog's content as given; this class does not inflate or
        // change it.
        setContentView(mView);
        setCanceledOnTouchOutside(true);
        /*获取对话框的窗体*/
        Window window = getWindow();

        window.setGravity(Gravity.BOTTOM);

        window.setBackgroundDrawableResource(R.color.transparent_0);
        /*获取窗体属性*/
        WindowManager.LayoutParams lp = window.getAttributes();
        /*强制宽度*/
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        int height=wm.getDefaultDisplay().getHeight();
        // Only the width is forced to the full display width; lp.height keeps the window's
        // existing value.
        lp.width = wm.getDefaultDisplay().getWidth();; // 宽度

        window.setAttributes(lp);
    }

}
