package com.qualalia.android.xiaocheng.view.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;

public class AllTaskPopupWindow extends PopupWindow {
    public AllTaskPopupWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_task_filter, null);
        TextView taskAll = (TextView) contentView.findViewById(R.id.task_all);
        TextView taskTrans = (TextView) contentView.findViewById(R.id.task_trans);
        TextView taskAnswer = (TextView) contentView.findViewById(R.id.task_answer);
        TextView taskArticle = (TextView) contentView.findViewById(R.id.task_article);
        TextView task_redpacket = (TextView) contentView.findViewById(R.id.task_redpacket);
        TextView registerRedPacket = (TextView) contentView.findViewById(R.id.register_red_packet);
        TextView taskAwards = (TextView) contentView.findViewById(R.id.task_awards);


        taskAll.setOnClickListener(onClickListener);
        taskTrans.setOnClickListener(onClickListener);
        taskAnswer.setOnClickListener(onClickListener);
        taskArticle.setOnClickListener(onClickListener);
        task_redpacket.setOnClickListener(onClickListener);
        registerRedPacket.setOnClickListener(onClickListener);
        taskAwards.setOnClickListener(onClickListener);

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

        }

    };
}
