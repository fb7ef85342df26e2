/*
 * Shows score records in a list. getView inflates item_score_record only for new rows, keeps the
 * title, time and score views in a ViewHolder stored as the row's tag, and then binds the entry at
 * the given position. The score gets an explicit sign: values that already contain a minus are
 * shown unchanged, and all others get a leading plus.
 */
package com.qualalia.android.xiaocheng.view.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.TodayScoreRecord;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ScoreRecordAdapter extends MyBaseAdapter<TodayScoreRecord.DetailsBean>{

    private Context context;
    private List<TodayScoreRecord.DetailsBean> list;

    public ScoreRecordAdapter(Context context, List<TodayScoreRecord.DetailsBean> list) {
        super(list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        ViewHolder holder ;
        if(v == null){
            v = LayoutInflater.from(context).inflate(R.layout.item_score_record,viewGroup, false);
            holder = new ViewHolder();
            holder.score = (TextView) v.findViewById(R.id.text_score_record_score);
            holder.time = (TextView) v.findViewById(R.id.text_score_record_time);
            holder.title = (TextView) v.findViewById(R.id.text_score_record_title);
            v.setTag(holder);
            // Scaling runs once, when the row is first inflated; recycled rows keep the sizes they
            // already have.
            AutoUtils.auto(v);
        }else {
            holder = (ViewHolder) v.getTag();
        }
        TodayScoreRecord.DetailsBean bean = list.get(i);
        holder.title.setText(bean.getScore_name());
        holder.time.setText(bean.getTime());
        // Example: "-5" is shown as "-5" and "5" becomes "+5". A null score fails the first test
        // and reaches the concatenation, so it shows "+null".
        if(bean.getScore() != null && bean.getScore().contains("-")){
            holder.score.setText(bean.getScore());
        }else {
            holder.score.setText("+"+bean.getScore());
        }
        return v;
    }


    class ViewHolder{
        TextView title;
        TextView time;
        TextView score;
    }
}
