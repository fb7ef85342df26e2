/*
 * Fills list rows for user search results, each showing an account name, a signature, a sex icon
 * and an avatar loaded through ImageLoadUtil. Rows are inflated once and then reused through a
 * ViewHolder kept in the view's tag. refresh swaps the list that rows read from and asks the view
 * to redraw.
 */
package com.qualalia.android.xiaocheng.view.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.SearchResult;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SearchFriendsAdapter extends MyBaseAdapter<SearchResult.UserListBean> {

    private Context context;
    /**
     * getView reads rows by position from this field rather than from the superclass, so refresh
     * updates it in step with the list passed to super.
     */
    private List<SearchResult.UserListBean> list;

    public SearchFriendsAdapter(Context context, List<SearchResult.UserListBean> list) {
        super(list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void refresh(List<SearchResult.UserListBean> list) {
        super.refresh(list);
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A null view means there is no row to recycle, so inflation, view lookups and AutoUtils
        // scaling happen once per new row. Recycled rows skip all of that and reuse the holder
        // stored in their tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search_friend, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.image_item_search_icon);
            holder.name = (TextView) view.findViewById(R.id.text_item_search_nickname);
            holder.sign = (TextView) view.findViewById(R.id.text_item_search_sign);
            holder.sex = (ImageView) view.findViewById(R.id.image_item_search_sex);
            view.setTag(holder);
            AutoUtils.auto(view);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        SearchResult.UserListBean userBean = list.get(position);
        holder.name.setText(userBean.getUser_account());
        holder.sign.setText(userBean.getSignature());
        // Calling equals on the literal means a null sex value falls to the else branch instead of
        // throwing, so only "1" gets sex_man and anything else, null included, gets sex_women.
        if ("1".equals(userBean.getSex())) {
            holder.sex.setImageResource(R.mipmap.sex_man);
        } else {
            holder.sex.setImageResource(R.mipmap.sex_women);
        }
        ImageLoadUtil.loadIcon(context, userBean.getTx_pic(), holder.icon);
        return view;
    }

    class ViewHolder {
        ImageView icon;
        TextView name;
        ImageView sex;
        TextView sign;
    }
}
