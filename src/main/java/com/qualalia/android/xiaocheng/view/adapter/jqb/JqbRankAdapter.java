/*
 * Renders one ranking row per JqbRank item. getView inflates item_jqb_rank only when no recycled
 * row is offered, caches its views in a ViewHolder stored as the row's tag, and then fills rank,
 * avatar, nickname and value from the list entry at that position. The rank shown comes from the
 * row's position, not from the item, so the list must already be in rank order.
 */
package com.qualalia.android.xiaocheng.view.adapter.jqb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.JqbRank;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class JqbRankAdapter extends MyBaseAdapter<JqbRank> {

    private Context context;
    /**
     * The same list passed to the superclass; getView reads items through this reference.
     */
    private List<JqbRank> list;

    public JqbRankAdapter(Context context, List<JqbRank> list) {
        super(list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a freshly inflated row gets a holder and the AutoUtils scaling; a recycled
        // convertView already carries both in its tag.
        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_jqb_rank, parent, false);
            viewHolder.rank = (TextView) convertView.findViewById(R.id.text_item_rank_number);
            viewHolder.rankImage = (ImageView) convertView.findViewById(R.id.image_item_rank_number);
            viewHolder.icon = (CircleImageView) convertView.findViewById(R.id.image_item_rank_icon);
            viewHolder.money = (TextView) convertView.findViewById(R.id.text_item_rank_money);
            viewHolder.nickname = (TextView) convertView.findViewById(R.id.text_item_rank_name);
            convertView.setTag(viewHolder);
            AutoUtils.auto(convertView);
        }
        JqbRank item = list.get(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The top three positions swap the number text for a medal image. Every branch sets both
        // visibilities because a recycled row can move between a top position and a lower one.
        if (position == 0) {
            holder.rank.setVisibility(View.GONE);
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setImageResource(R.mipmap.jqb_rank1);
        } else if (position == 1) {
            holder.rank.setVisibility(View.GONE);
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setImageResource(R.mipmap.jqb_rank2);
        } else if (position == 2) {
            holder.rank.setVisibility(View.GONE);
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setImageResource(R.mipmap.jqb_rank3);
        } else {
            holder.rank.setVisibility(View.VISIBLE);
            // Rank text is one-based: position 3 shows "4" and position 10 shows "11".
            holder.rank.setText((position + 1) + "");
            holder.rankImage.setVisibility(View.GONE);
        }

        holder.nickname.setText(item.getNickname());
        // The avatar URL and the target view are handed to ImageLoadUtil, which fills the circle
        // image for this row.
        ImageLoadUtil.loadIcon(context, item.getUser_tx(), holder.icon);
        holder.money.setText(item.getEmpiric_value());

        return convertView;
    }

    /**
     * Holds the row's looked-up views so that findViewById runs once per inflated row.
     */
    class ViewHolder {
        TextView rank;
        ImageView rankImage;
        TextView money;
        TextView nickname;
        CircleImageView icon;
    }
}
