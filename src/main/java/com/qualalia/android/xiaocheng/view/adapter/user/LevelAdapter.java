/*
 * Binds a table of user levels. Each row shows the level number with an "LV" prefix, the level
 * name, its bonus percentage and the condition text. The list comes from the constructor and is
 * read by position.
 */
package com.qualalia.android.xiaocheng.view.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.UserLevelList;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class LevelAdapter extends MyBaseAdapter<UserLevelList>{

    private Context context;
    private List<UserLevelList> list;

    public LevelAdapter(Context context, List<UserLevelList> list) {
        super(list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up once per inflated row and cached in its tag, and AutoUtils scaling
        // is applied only at that point.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_level, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.number= (TextView) convertView.findViewById(R.id.text_level_number);
            holder.name= (TextView) convertView.findViewById(R.id.text_level_name);
            holder.reward= (TextView) convertView.findViewById(R.id.text_level_reward);
            holder.condition= (TextView) convertView.findViewById(R.id.text_level_condition);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        UserLevelList userLevelList=list.get(position);
        // Level 3 shows as "LV3".
        holder.number.setText("LV"+userLevelList.getLevel());
        holder.name.setText(userLevelList.getName());
        // The reward is wrapped in a fixed Chinese label and a percent sign, so a reward of 10
        // shows as "加成比例10%".
        holder.reward.setText("加成比例"+userLevelList.getReward()+"%");
        holder.condition.setText(userLevelList.getCondition());
        return convertView;
    }

    class ViewHolder {
        TextView number;
        TextView name;
        TextView reward;
        TextView condition;
    }
}
