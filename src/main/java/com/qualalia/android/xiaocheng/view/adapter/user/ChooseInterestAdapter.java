/*
 * Shows a list of interest labels, each with a marker that is green for chosen rows and gray
 * otherwise. Choices are stored as row positions in chooseList, not as label strings, so they stay
 * valid only while the label list keeps its order.
 */
package com.qualalia.android.xiaocheng.view.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChooseInterestAdapter extends MyBaseAdapter<String>{

    private Context context;
    private List<String> list;
    /**
     * Positions of selected rows; may be null, which leaves every row gray.
     */
    private List<Integer> chooseList;

    public ChooseInterestAdapter(Context context, List<String> list, List<Integer> chooseList) {
        super(list);
        this.context = context;
        this.list = list;
        this.chooseList=chooseList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_choose_interset,parent,false);
            ViewHolder holder=new ViewHolder();
            holder.text= (TextView) convertView.findViewById(R.id.text_item_interest);
            holder.image= (ImageView) convertView.findViewById(R.id.image_item_interest);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        }
        ViewHolder holder= (ViewHolder) convertView.getTag();
        String s=list.get(position);
        holder.text.setText(s);
        // The int position is boxed to Integer, so it matches the list's Integer elements; with
        // chooseList [0, 2], rows 0 and 2 are green and row 1 is gray.
        if (null!=chooseList&&chooseList.contains(position)){
            holder.image.setBackgroundResource(R.drawable.circle_green);
        }else{
            holder.image.setBackgroundResource(R.drawable.circle_gray);
        }
        return convertView;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show on the next redraw.
     */
    public List<Integer> getChooseList() {
        return chooseList;
    }

    /**
     * Replaces the selection and redraws every row with it; the label list is passed back to the
     * base class unchanged.
     */
    public void setChooseList(List<Integer> chooseList) {
        this.chooseList = chooseList;
        super.refresh(list);
        notifyDataSetChanged();
    }

    class ViewHolder{
        TextView text;
        ImageView image;
    }
}
