/*
 * Fills a RecyclerView through BaseQuickAdapter, inflating item_text for each ShopflBean. convert
 * sets the row's single text view to that bean's category name.
 */
package com.qualalia.android.xiaocheng.view.adapter.merchant;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.MerchantNear;

import java.util.List;

public class TextRecycleAdapter extends BaseQuickAdapter<MerchantNear.ShopflBean> {
    public TextRecycleAdapter(List<MerchantNear.ShopflBean> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MerchantNear.ShopflBean bean) {
        holder.setText(R.id.text_item_text,bean.getCat_name());
    }
}
