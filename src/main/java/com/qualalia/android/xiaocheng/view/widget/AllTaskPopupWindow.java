/*
 * Builds a full-width, content-high popup of seven task-type options, all wired to one shared
 * click handler. A tap on any option first closes the popup, then passes the tapped view to the
 * caller's OnClickTypeListener, which tells the options apart by that view. The popup takes focus
 * and closes on outside touches.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnClickTypeListener;

public class AllTaskPopupWindow extends PopupWindow {
    /**
     * Set once in the constructor; the shared handler forwards every option tap to it.
     */
    private OnClickTypeListener onClickTypeListener;

    /**
     * listener 收到点中的类型项，其 tag 为任务类型（“全部”无 tag）
     */
    public AllTaskPopupWindow(Context context, OnClickTypeListener listener) {
        onClickTypeListener = listener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_task_filter, null);
        TextView taskAll = (TextView) contentView.findViewById(R.id.task_all);
        TextView taskTrans = (TextView) contentView.findViewById(R.id.task_trans);
        TextView taskAnswer = (TextView) contentView.findViewById(R.id.task_answer);
        TextView taskArticle = (TextView) contentView.findViewById(R.id.task_article);
        TextView task_redpacket = (TextView) contentView.findViewById(R.id.task_redpacket);
        TextView registerRedPacket = (TextView) contentView.findViewById(R.id.register_red_packet);
        TextView taskAwards = (TextView) contentView.findViewById(R.id.task_awards);


        // onClickListener is a field initializer, so Java has already assigned it before this
        // constructor body runs; all seven options share that one instance.
        taskAll.setOnClickListener(onClickListener);
        taskTrans.setOnClickListener(onClickListener);
        taskAnswer.setOnClickListener(onClickListener);
        taskArticle.setOnClickListener(onClickListener);
        task_redpacket.setOnClickListener(onClickListener);
        registerRedPacket.setOnClickListener(onClickListener);
        taskAwards.setOnClickListener(onClickListener);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, together with focus and outside-touchable, lets the popup close
        // on a touch outside it or on the back key.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

            }

        });


    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dismiss comes before the callback, so anything the listener opens appears after this
            // popup is already gone.
            dismiss();
            onClickTypeListener.onClick(v);
        }

    };
}
