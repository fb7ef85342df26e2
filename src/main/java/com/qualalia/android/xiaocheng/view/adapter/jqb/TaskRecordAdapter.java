/*
 * Shows a user's task records. Each row has a title, an optional description, a claim time and a
 * type icon, plus three HTML-colored lines: unit price, a hits or answer line that depends on the
 * type, and the settled amount. The task type picks both the icon and the wording of the hits
 * line. refresh swaps the list that getView indexes.
 */
package com.qualalia.android.xiaocheng.view.adapter.jqb;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.TaskRecord;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TaskRecordAdapter extends MyBaseAdapter<TaskRecord> {

    private Context mContext;
    /**
     * getView reads items from this reference, so refresh replaces it along with the superclass's
     * copy.
     */
    private List<TaskRecord> list;

    public TaskRecordAdapter(Context context, List<TaskRecord> list) {
        super(list);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public void refresh(List<TaskRecord> list) {
        super.refresh(list);
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            v = LayoutInflater.from(mContext).inflate(R.layout.task_record_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.titleView = (TextView) v.findViewById(R.id.title);
            holder.describeView = (TextView) v.findViewById(R.id.describe);
            holder.priceView = (TextView) v.findViewById(R.id.price);
            holder.hitsView = (TextView) v.findViewById(R.id.hits);
            holder.clearingView = (TextView) v.findViewById(R.id.clearing);
            holder.timeView = (TextView) v.findViewById(R.id.time);
            holder.endTimeView = (TextView) v.findViewById(R.id.end_time);
            holder.iconView = (ImageView) v.findViewById(R.id.icon);
            holder.shareTimeView = (TextView) v.findViewById(R.id.share_time);
            v.setTag(holder);
            AutoUtils.auto(v);
        }
        ViewHolder holder = (ViewHolder) v.getTag();
        TaskRecord item = list.get(position);
        holder.titleView.setText(item.getTitle());

        // 任务单描述
        if (item.getDescription() != null && !item.getDescription().equals("")) {
            holder.describeView.setVisibility(View.VISIBLE);
            holder.describeView.setText(item.getDescription());
        } else holder.describeView.setVisibility(View.GONE);

        // String concatenation turns a null share time into the text "null" after the label.
        holder.shareTimeView.setText("领取时间：" + item.getShare_time());

        // 任务单类型
        if (item.getTask_type() == 1) holder.iconView.setImageResource(R.mipmap.task_record_ad);
        else if (item.getTask_type() == 4) holder.iconView.setImageResource(R.mipmap.task_record_article);
        else if (item.getTask_type() == 3) holder.iconView.setImageResource(R.mipmap.task_record_answer);
        else if (item.getTask_type() == 5) holder.iconView.setImageResource(R.mipmap.task_record_miaosha);
        else if (item.getTask_type() == 6) holder.iconView.setImageResource(R.mipmap.task_record_task);
        else if (item.getTask_type() == 7) holder.iconView.setImageResource(R.mipmap.task_record_awards);

        // Both amounts are colored with inline font tags. For example, a fund of 3 reads "已结算：￥3"
        // with the figure in orange.
        Spanned priceStr = Html.fromHtml("单价：<font color=\"#FF6969\">￥" + item.getUnit_price() + "</font>");
        Spanned clearingStr = Html.fromHtml("已结算：<font color=\"#FF9662\">￥" + item.getFund() + "</font>");
        // This stays null for type 7, and for type 3 when is_answer is neither 1 nor 2.
        // TextView.setText treats null as empty text, so the hits line is then cleared.
        Spanned hitsStr = null;

        // Types 1 and 4 count clicks, type 6 counts participants, type 3 reports whether the
        // answer was right, and type 5 gets a blank line.
        if (item.getTask_type() == 1 || item.getTask_type() == 4) {
            hitsStr = Html.fromHtml("点击次数：" + "<font color=\"#FF9662\">" + item.getCount() + "</font>次");
        } else if (item.getTask_type() == 3) {
            if (item.getIs_answer() == 1) hitsStr = Html.fromHtml("<font color=\"#FF9662\">回答正确</font>");
            else if (item.getIs_answer() == 2) hitsStr = Html.fromHtml("<font color=\"#FF9662\">回答错误</font>");
        } else if (item.getTask_type() == 5) {
            hitsStr = Html.fromHtml("");
        } else if (item.getTask_type() == 6) {
            hitsStr = Html.fromHtml("参与人数：" + "<font color=\"#FF9662\">" + item.getCount() + "</font>人");
        }

        holder.priceView.setText(priceStr);
        // The line is set on every bind, so a recycled row never keeps another record's hits text.
        holder.hitsView.setText(hitsStr);
        holder.clearingView.setText(clearingStr);

        return v;
    }

    /**
     * Views cached per row and reached through the row's tag.
     */
    class ViewHolder {

        TextView titleView;
        TextView describeView;
        TextView priceView;
        TextView hitsView;
        ImageView iconView;
        TextView timeView;
        TextView clearingView;
        TextView shareTimeView;
        TextView endTimeView;
    }
}
