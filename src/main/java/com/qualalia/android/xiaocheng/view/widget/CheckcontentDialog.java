/*
 * Centered dialog offering three content choices, each a TextView, that report the tapped view to
 * the caller's OnClickTypeListener and then close. The constructor stores the context and listener
 * before init, which inflates the layout, binds the choices through onClick and sizes the
 * transparent window to 80% of the display width.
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
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnClickTypeListener;

public class CheckcontentDialog extends Dialog {
    private Context mContext;
    private TextView video;
    private TextView photograph;
    private TextView photo;

    /**
     * Stored before init runs; each of the three handlers calls it with the tapped view.
     */
    private OnClickTypeListener onClickListener;

    public CheckcontentDialog(Context context, OnClickTypeListener onClickListener) {
        super(context, R.style.dialog);
        mContext = context;
        this.onClickListener = onClickListener;
        init();
    }

    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.check_content_dialog, null);
        video = (TextView) view.findViewById(R.id.text_video);
        photograph = (TextView) view.findViewById(R.id.text_photograph);
        photo = (TextView) view.findViewById(R.id.text_photo);
        // Binding must follow the findViewById calls above, since the handlers attach to those
        // fields.
        onClick();
        setContentView(view);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        //去掉dialog的默认外边距边框
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Truncated to an int: 1080 px gives 864, and 1081 px gives 864.8, cut to 864.
        lp.width = (int) (display.getWidth() * 0.8); //宽度为屏幕80%
        dialogWindow.setAttributes(lp);
    }

    /**
     * The listener sees the view itself, so it tells the three choices apart by the view's id; the
     * callback runs before the dialog closes.
     */
    public void onClick() {
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
                dismiss();
            }
        });
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
                dismiss();
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
                dismiss();
            }
        });
    }

}
