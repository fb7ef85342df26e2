/*
 * Shows a message dialog in the R.style.dialog theme with one confirm button that dismisses it.
 * Everything is set up in the constructor. The window gets a transparent background, a width of
 * the display width minus 80 px, and a height that wraps its content.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;

public class PromptDialog extends Dialog {
    private Context context;

    public PromptDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.context = context;
        // Runs init during construction, so the content and window size are fixed before show() is
        // called.
        init(content);
    }

    public void init(String contentText){
        View view = LayoutInflater.from(context).inflate(R.layout.prompt_dialog, null);
        Button sure = (Button) view.findViewById(R.id.btn_remind_dialog_sure);
        TextView content = (TextView) view.findViewById(R.id.text_remind_dialog_content);
        sure.setOnClickListener(onClickListener);
        setContentView(view);
        content.setText(contentText);
        /*获取对话框的窗体*/
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        /*获取窗体属性*/
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //获得窗口大小
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Example: on a 1080 px wide display the dialog is 1000 px wide.
        lp.width = (int)(wm.getDefaultDisplay().getWidth() - 80); // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the confirm button is given this listener, so the default branch is never
            // reached from this class.
            switch (v.getId()){
                case R.id.btn_remind_dialog_sure:
                    dismiss();
                    break;

                default:
                    break;
            }
        }
    };

}
