/*
 * Fills task-hall rows from TaskHall items. Each row shows a title, an HTML-styled unit price, an
 * optional publish time, a poster image, a progress bar, and a tag and action button that depend
 * on the task type. Styling comes from two fields: carry_status picks the button background and
 * progress, while task_type picks the tag, the button text and whether the progress box shows.
 * refresh updates both the superclass and this adapter's own list field, because getView indexes
 * that field.
 */
package com.qualalia.android.xiaocheng.view.adapter.jqb;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.TaskHall;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.qualalia.android.xiaocheng.view.widget.RoundAngleImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TaskHallAdapter extends MyBaseAdapter<TaskHall> {

    private Context context;
    /**
     * getView indexes this list directly, so refresh must replace it as well as updating the
     * superclass.
     */
    private List<TaskHall> list;

    public TaskHallAdapter(Context context, List<TaskHall> list) {
        super(list);
        this.list = list;
        this.context = context;
    }

    @Override
    public void refresh(List<TaskHall> list) {
        super.refresh(list);
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            // Inflated against the parent without attaching, so the row keeps the layout
            // parameters its layout declares.
            v = LayoutInflater.from(context).inflate(R.layout.item_task_hall, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.title = (TextView) v.findViewById(R.id.title);
            holder.price = (TextView) v.findViewById(R.id.price);
            holder.progressbar = (ProgressBar) v.findViewById(R.id.experience_progressbar);
            holder.time = (TextView) v.findViewById(R.id.time);
            holder.icon = (RoundAngleImageView) v.findViewById(R.id.icon);
            holder.smallIcon = (TextView) v.findViewById(R.id.small_icon);
            holder.transpond = (TextView) v.findViewById(R.id.transpond);
            holder.progressbarBox = (LinearLayout) v.findViewById(R.id.progressbar_box);
            v.setTag(holder);
            AutoUtils.auto(v);
        }
        ViewHolder holder = (ViewHolder) v.getTag();
        TaskHall item = list.get(position);

        // The price is placed inside HTML and rendered bold in orange. For example, a unit price
        // of 0.5 reads "任务单价：￥0.5" with the amount styled.
        Spanned sp2 = Html.fromHtml("任务单价：<font color=\"#f06f1a\"><b>￥" + item.getUnit_price() + "</b></font>");

        // A null start time hides the time line entirely; any non-null value, even an empty one,
        // shows the label.
        if (item.getStart_time() != null) {
            Spanned sp3 = Html.fromHtml("发布时间：" + "<b>" + item.getStart_time() + "</b>");
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(sp3);
        } else {
            holder.time.setVisibility(View.GONE);
        }

        holder.title.setText(item.getTitle());
        holder.price.setText(sp2);
        ImageLoadUtil.loadPosts(context, item.getPicture_url(), holder.icon);

        // Status 2 greys the button and empties the progress bar; every other status uses the
        // orange button.
        if (item.getCarry_status() == 2) {
            holder.transpond.setBackgroundResource(R.drawable.text_bg_gray_fillet);
            holder.progressbar.setProgress(0);
        } else {
            holder.transpond.setBackgroundResource(R.drawable.text_bg_orange_fillet);
            if (item.getRate() != null) {
                // The rate is a fraction held as a string and shown as the remaining share. "0.25"
                // gives 100 - 25 = 75, and because the cast truncates, "0.333" gives 100 - 33 =
                // 67. A null rate leaves the bar where it was. A non-numeric rate makes
                // Float.parseFloat throw NumberFormatException.
                holder.progressbar.setProgress(100 - (int) (Float.parseFloat(item.getRate()) * 100));
            }
        }

        // An unknown type changes none of the tag or button fields, so these keep whatever a
        // recycled row last showed.
        if (item.getTask_type() == 1) {
            holder.smallIcon.setBackgroundResource(R.drawable.bg_tag_ad_fillet);
            holder.smallIcon.setText(R.string.filter_task_trans);
            holder.transpond.setText("分享赚钱");
            holder.progressbarBox.setVisibility(View.VISIBLE);
        } else if (item.getTask_type() == 3) {
            holder.smallIcon.setBackgroundResource(R.drawable.bg_tag_answer_fillet);
            holder.smallIcon.setText(R.string.filter_task_answer);
            holder.transpond.setText("答题赚钱");
            holder.progressbarBox.setVisibility(View.VISIBLE);
        } else if (item.getTask_type() == 4) {
            holder.transpond.setText("分享赚钱");
            holder.smallIcon.setBackgroundResource(R.drawable.bg_tag_article_fillet);
            holder.smallIcon.setText(R.string.filter_task_article);
            // Type 4 is the only type that hides the progress box.
            holder.progressbarBox.setVisibility(View.GONE);
        } else if (item.getTask_type() == 5) {
            holder.transpond.setText("马上参加");
            holder.smallIcon.setBackgroundResource(R.drawable.bg_tag_seckill_fillet);
            holder.smallIcon.setText(R.string.filter_task_redpacket);
            holder.progressbarBox.setVisibility(View.VISIBLE);
        } else if (item.getTask_type() == 6) {
            holder.transpond.setText("参与赚钱");
            holder.smallIcon.setBackgroundResource(R.drawable.bg_tag_task_fillet);
            holder.smallIcon.setText(R.string.register_red_packet);
            holder.progressbarBox.setVisibility(View.VISIBLE);
        } else if (item.getTask_type() == 7) {
            holder.transpond.setText("参与赚钱");
            holder.smallIcon.setBackgroundResource(R.drawable.bg_tag_task_awards);
            holder.smallIcon.setText(R.string.task_awards);
            holder.progressbarBox.setVisibility(View.VISIBLE);
        }
        return v;
    }

    /**
     * Views cached per row and reached through the row's tag.
     */
    class ViewHolder {
        TextView transpond;
        TextView smallIcon;
        RoundAngleImageView icon;
        TextView price;
        TextView title;
        TextView time;
        ProgressBar progressbar;
        LinearLayout item;
        LinearLayout progressbarBox;
    }
}
