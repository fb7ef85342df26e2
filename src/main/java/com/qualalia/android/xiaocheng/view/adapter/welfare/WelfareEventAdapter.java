/*
 * Shows welfare events with a poster, a title, a participation count and a status line. getView
 * recycles rows through a ViewHolder tag. It chooses the count text from the join flag, and the
 * colour and visibility of the status views from the event status. refresh keeps the base adapter
 * and the local list in step before it redraws. The listener passed to the constructor is kept in
 * a field.
 */
package com.qualalia.android.xiaocheng.view.adapter.welfare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildClickListener;
import com.qualalia.android.xiaocheng.model.EventList;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WelfareEventAdapter extends MyBaseAdapter<EventList> {

    private Context context;
    private List<EventList> list;
    private OnItemChildClickListener onItemClickListener;

    public WelfareEventAdapter(Context context, List<EventList> list,OnItemChildClickListener listener) {
        super(list);
        this.context = context;
        this.list = list;
        this.onItemClickListener = listener;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder ;
        if(v == null){
            v = LayoutInflater.from(context).inflate(R.layout.item_welfare_event,parent,false);
            holder = new ViewHolder();
            holder.title = (TextView) v.findViewById(R.id.text_item_welfare_title);
            holder.joinNumber = (TextView) v.findViewById(R.id.text_item_welfare_join_number);
            holder.time = (TextView) v.findViewById(R.id.text_item_welfare_time);
            holder.detail = (TextView) v.findViewById(R.id.text_item_welfare_detail);
            holder.end = (TextView) v.findViewById(R.id.text_item_welfare_end);
            holder.image = (ImageView) v.findViewById(R.id.image_item_welfare_pictures);
            v.setTag(holder);
            AutoUtils.autoSize(v);
        }else {
            holder = (ViewHolder) v.getTag();
        }
        EventList eventBean = list.get(position);
        holder.title.setText(eventBean.getAct_name());
        // is_join equal to 1 shows the number of participants. Any other value shows the number of
        // interested users. Example: is_join 1 with fact_num 12 reads "已有12人参加", while is_join 0
        // with click_num 30 reads "已有30人感兴趣".
        if(eventBean.getIs_join() == 1){
            holder.joinNumber.setText("已有"+eventBean.getFact_num()+"人参加");
        }else {
            holder.joinNumber.setText("已有"+eventBean.getClick_num()+"人感兴趣");
        }
        // The poster is loaded on every bind, so a recycled row does not keep the previous event's
        // image.
        ImageLoadUtil.loadPosts(context,eventBean.getPic_url(),holder.image);


            // Status 1 means running: green text, the detail view shown and the end view hidden.
            // Every other status counts as ended, with red text and the two views swapped. Each
            // branch sets the colour and both visibilities, because a recycled row still carries
            // the previous event's state.
            if(eventBean.getStatus() == 1){
                holder.time.setText("正在进行 "+eventBean.getTime());
                holder.time.setTextColor(context.getResources().getColor(R.color.green));
                holder.detail.setVisibility(View.VISIBLE);
                holder.end.setVisibility(View.GONE);
            }else {
                holder.time.setText("已结束 "+eventBean.getTime());
                holder.time.setTextColor(context.getResources().getColor(R.color.text_red));
                holder.detail.setVisibility(View.GONE);
                holder.end.setVisibility(View.VISIBLE);
            }

        return v;
    }

    class ViewHolder{
        ImageView image;
        TextView title;
        TextView joinNumber;
        TextView time;
        TextView detail;
        TextView end;
    }

    /**
     * Both data references are replaced before the redraw so that getView indexes the new list.
     */
    @Override
    public void refresh(List<EventList> list) {
        super.refresh(list);
        this.list = list;
        notifyDataSetChanged();
    }
}
