/*
 * Shows a dialog with a tips panel that slides upward out of place and then closes itself.
 * onCreate inflates the layout and finds the tips view. open() starts a 1200 ms upward slide on
 * it, and when the slide ends a Handler waits another second before hiding the panel and
 * dismissing the dialog. open() therefore needs onCreate to have run first, which means show()
 * must be called before it.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.qualalia.android.xiaocheng.R;

public class MaskView extends Dialog{
    private LinearLayout mTipsView;
    private Context mContext;
    /**
     * Handler created on the thread that builds the dialog; it only schedules the delayed
     * hide-and-dismiss in open().
     */
    private Handler mHandler=new Handler();
    AnimationSet set =new AnimationSet(true);
    public MaskView(Context context) {
        super(context);
        mContext=context;
    }

    public MaskView(Context context, int theme) {
        super(context, theme);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mask_view);
        // mTipsView stays null until this runs, so calling open() before show() would fail on the
        // null view.
        mTipsView = (LinearLayout)findViewById(R.id.tips_view);
    }

    /**
     * Moves the tips view from its own position up by exactly its own height (Y from 0 to -1
     * relative to self, X unchanged), then closes the dialog; total time from call to dismiss is
     * about 1200 + 1000 = 2200 ms.
     */
    public void open(){
        /*平移动画部分*/
        TranslateAnimation mTransAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f);
        mTransAnim.setDuration(1200);
        /*保持动画的位置*/
        mTransAnim.setFillAfter(true);
        mTipsView.setAnimation(mTransAnim);
        mTipsView.setVisibility(View.VISIBLE);
        mTransAnim.startNow();
        mTransAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The extra 1000 ms pause leaves the slid panel in its final position before it is
                // hidden and the dialog is dismissed.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTipsView.setVisibility(View.GONE);
                        MaskView.this.dismiss();
                    }
                },1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

}
