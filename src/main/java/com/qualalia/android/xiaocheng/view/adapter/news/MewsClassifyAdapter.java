/*
 * Shows a list of NewsClassify category names with the entry at choosePosition in green and all
 * others in the text_black3 color, and keeps the TextView of that highlighted row.
 * setChoosePosition only changes the stored index, so the colors change only when rows are bound
 * again through convert.
 */
package com.qualalia.android.xiaocheng.view.adapter.news;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.NewsClassify;

import java.util.List;

public class MewsClassifyAdapter extends BaseQuickAdapter<NewsClassify>{
    private TextView chooseView;
    private int choosePosition;
    private Context context;
    public MewsClassifyAdapter(Context context, List<NewsClassify> data, int choosePosition) {
        super(R.layout.item_topic_name, data);
        this.choosePosition=choosePosition;
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewsClassify newsClassify) {
        baseViewHolder.setText(R.id.text_item_topic_name,newsClassify.getCat_name());
        // The selected index is compared with the holder's layout position, not with an index into
        // the data list.
        if(choosePosition==baseViewHolder.getLayoutPosition()){
            // Recorded each time the chosen row is bound, so it refers to the most recently bound
            // view for that position.
            chooseView=baseViewHolder.getView(R.id.text_item_topic_name);
            baseViewHolder.setTextColor(R.id.text_item_topic_name,context.getResources().getColor(R.color.green));
        }else{
            baseViewHolder.setTextColor(R.id.text_item_topic_name,context.getResources().getColor(R.color.text_black3));
        }
    }

    /**
     * Returns null until the chosen row has been bound at least once.
     */
    public TextView getChooseView() {
        return chooseView;
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
    }
}
