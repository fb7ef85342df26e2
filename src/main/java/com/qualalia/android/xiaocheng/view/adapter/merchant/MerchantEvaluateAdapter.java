/*
 * Shows a merchant's reviews in a list view, with each row holding the reviewer's name, avatar,
 * star rating, time, text, like count and an optional picture grid. Like and report taps are wired
 * on every bind. If the static login flag in MyApplication is off, they open LoginActivity
 * instead. zan and report send requests through NetworkManager with the common parameters from
 * AppUtils plus the shop and comment ids. A successful like marks the review as liked in the model
 * and, if the tapped view still shows that review, repaints it as liked.
 */
package com.qualalia.android.xiaocheng.view.adapter.merchant;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.MerchantEvaluate;
import com.qualalia.android.xiaocheng.model.ZanMerchantComment;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.qualalia.android.xiaocheng.view.adapter.topic.PictureAdapter;
import com.qualalia.android.xiaocheng.view.widget.DividerItemDecoration;
import com.loopj.android.http.RequestParams;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class MerchantEvaluateAdapter extends MyBaseAdapter<MerchantEvaluate.Evaluate> {
    private Context context;
    /**
     * getView reads rows from this field, and the constructor and refresh keep it equal to the
     * base class's list.
     */
    private List<MerchantEvaluate.Evaluate> list;

    public MerchantEvaluateAdapter(Context context, List<MerchantEvaluate.Evaluate> list) {
        super(list);
        this.context = context;
        this.list = list;

    }

    @Override
    public void refresh(List<MerchantEvaluate.Evaluate> list) {
        super.refresh(list);
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            final ViewHolder holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_merchant_evaluate, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.text_item_merchant_evaluate_name);
            holder.time = (TextView) convertView.findViewById(R.id.text_item_merchant_evaluate_time);
            holder.content = (TextView) convertView.findViewById(R.id.text_item_merchant_evaluate_content);
            holder.report = (TextView) convertView.findViewById(R.id.text_item_merchant_evaluate_report);
            holder.zan = (TextView) convertView.findViewById(R.id.text_item_merchant_evaluate_zan);

            holder.icon = (ImageView) convertView.findViewById(R.id.image_item_merchant_evaluate_icon);

            holder.star = (RatingBar) convertView.findViewById(R.id.rating_item_merchant_evaluate);

            holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.recycle_item_merchant_evaluate);
            // The decoration is added only when the row is first created; calling
            // addItemDecoration on every bind would stack one more divider per reuse. Index 0 puts
            // it first among the decorations.
            holder.recyclerView.addItemDecoration(
                    new DividerItemDecoration(context, 1, R.drawable.line_white_divider), 0);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        final MerchantEvaluate.Evaluate evaluate = list.get(position);
        holder.name.setText(evaluate.getUser_account());
        ImageLoadUtil.loadIcon(context, evaluate.getUser_tx_pic(), holder.icon);

        holder.star.setRating(evaluate.getUser_mark());

        holder.time.setText(evaluate.getTime());
        holder.content.setText(evaluate.getContent());
        // A count of zero shows a text label instead of 0. Any other count, such as 7, is shown as
        // the number.
        if (evaluate.getZan()==0) {
            holder.zan.setText("赞");
        } else {
            holder.zan.setText(evaluate.getZan()+"");
        }

        // A null or empty picture list hides the grid with GONE, so it takes no space. Otherwise a
        // new layout manager and picture adapter are set for this review.
        if (evaluate.getPictures() != null && evaluate.getPictures().size() > 0) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            setPictureAdapter(evaluate.getPictures(), holder);
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }

        // Both branches set the icon and the text colour, so a recycled row never keeps the
        // previous review's liked look.
        if (evaluate.getIs_zan()==0) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.evaluate_zan_no);
            holder.zan.setCompoundDrawablesWithIntrinsicBounds(drawable,
                    null, null, null);
            holder.zan.setTextColor(context.getResources().getColor(R.color.text_gray));
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.evaluate_zan_yes);
            holder.zan.setCompoundDrawablesWithIntrinsicBounds(drawable,
                    null, null, null);
            holder.zan.setTextColor(context.getResources().getColor(R.color.text_red));

        }
        // The tag ties the view to the review it shows now. zan's callback compares against it to
        // tell whether the row was recycled for another review while the request ran.
        holder.zan.setTag(evaluate);
        // Each bind replaces the old listener with one that captures this position's review. A
        // review already marked liked only gets a toast, and no request is sent.
        holder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.isLogin){
                    toLogin();
                }else{
                    if (evaluate.getIs_zan()==0){
                        zan(v,evaluate);
                    }else{
                        ToastUtils.makeToast(context,"您已经点过赞");
                    }
                }

            }
        });

        holder.report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.isLogin){
                    toLogin();
                }else{
                    report(evaluate.getShop_id(),evaluate.getId());
                }
            }
        });
        return convertView;
    }

    /**
     * Called by both tap handlers when the user is not logged in; it starts LoginActivity from the
     * adapter's context.
     */
    public void toLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    /**
     * Sends the like request for one review. v must be the like TextView whose tag getView set.
     */
    public void zan(final View v,final MerchantEvaluate.Evaluate evaluate){
        RequestParams params = AppUtils.getParams(context);
        params.put("shop_id",evaluate.getShop_id());
        params.put("cmt_id",evaluate.getId());
        NetworkManager.zanMerchantComment(context, params, new CallBack.CommonCallback<ZanMerchantComment>() {
            @Override
            public void onSuccess(ZanMerchantComment data) {
                // This is set before the tag check so the model is marked liked even when the row
                // now shows another review, and the next bind draws it as liked.
                evaluate.setIs_zan(1);
                if (v.getTag() != evaluate) {
                    return;
                }
                // v itself carries this id, so the lookup returns v. It is then restyled the same
                // way getView draws a liked review.
                TextView text_item_merchant_evaluate_zan = (TextView) v.findViewById(R.id.text_item_merchant_evaluate_zan);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.evaluate_zan_yes);
                text_item_merchant_evaluate_zan.setCompoundDrawablesWithIntrinsicBounds(drawable,
                        null, null, null);
                text_item_merchant_evaluate_zan.setTextColor(context.getResources().getColor(R.color.text_red));
                // The label is replaced with the response's res value only when data is present;
                // otherwise the earlier text stays.
                if (data!=null){
                    text_item_merchant_evaluate_zan.setText(data.getRes());
                }
            }

            @Override
            public void onFailure(String msg) {
               // On failure only the message is shown and the review stays unliked, so another tap
               // sends a new request.
               ToastUtils.makeToast(context,msg);
            }
        });
    }

    /**
     * Reports one review by shop id and comment id. Either outcome only shows a toast and changes
     * no row state.
     */
    public void report(String shop_id,String cmt_id){
        RequestParams params = AppUtils.getParams(context);
        params.put("shop_id",shop_id);
        params.put("cmt_id",cmt_id);
        NetworkManager.reportMerchantComment(context, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.makeToast(context,"举报成功");
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(context,msg);
            }
        });
    }

    /**
     * The column count comes from the number of pictures: 1 picture gives 1 column, 2 or 4 give 2
     * columns (4 lays out as 2 by 2), and any other count gives 3, so 5 pictures fill 3 then 2.
     * getView calls this only for a non-empty list.
     */
    public void setPictureAdapter(ArrayList<String> urlList, ViewHolder holder) {
        int spanCount;
        if (urlList.size() == 1) {
            spanCount = 1;
        } else if (urlList.size() == 2 || urlList.size() == 4) {
            spanCount = 2;

        } else {
            spanCount = 3;
        }
        holder.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        holder.recyclerView.setAdapter(new PictureAdapter(context, urlList, urlList));
    }


    class ViewHolder {
        TextView name, time, content, report, zan;
        ImageView icon;
        RecyclerView recyclerView;
        RatingBar star;

    }
}
