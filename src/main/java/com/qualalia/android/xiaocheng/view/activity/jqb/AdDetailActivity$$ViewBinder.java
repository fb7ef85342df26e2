/*
 * Connects AdDetailActivity to its layout. bind creates an InnerUnbinder, whose constructor looks
 * up each required view by id and stores it in the activity's fields. It also attaches debounced
 * click listeners to the share button and the back button. unbind later nulls those fields and
 * detaches the listeners, and it can run only once per binding.
 */
package com.qualalia.android.xiaocheng.view.activity.jqb;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.widget.RichEditor;

/**
 *  作    用：广告详情
 */
public class AdDetailActivity$$ViewBinder<T extends AdDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AdDetailActivity> implements Unbinder {
        /**
         * These two fields keep the clicked views only so unbind can detach their listeners.
         */
        private View view2131624905;
        private View view2131624146;
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The findRequired calls throw if a view id is missing from the layout, so binding
            // fails rather than leaving a null field.
            target.topTitle = finder.findRequiredViewAsType(source, R.id.text_top_title, "field 'topTitle'", TextView.class);
            target.mContent = finder.findRequiredViewAsType(source, R.id.ad_content, "field 'mContent'", RichEditor.class);
            target.mWebView = finder.findRequiredViewAsType(source, R.id.ad_webview, "field 'mWebView'", WebView.class);
            // The share button is looked up once, cast into btn_share and kept for its listener.
            view = finder.findRequiredView(source, R.id.btn_share, "field 'btn_share' and method 'clickShare'");
            target.btn_share = finder.castView(view, R.id.btn_share, "field 'btn_share'");
            view2131624146 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.clickShare(p0);
                }
            });
            target.video = finder.findRequiredViewAsType(source, R.id.video_ad_detail, "field 'video'", FrameLayout.class);
            target.mContentView = finder.findRequiredViewAsType(source, R.id.rl_add_detail, "field 'mContentView'", RelativeLayout.class);
            // The back button runs onClick and then clickShare with the same view, in that order.
            view = finder.findRequiredView(source, R.id.top_title_return, "method 'onClick' and method 'clickShare'");
            view2131624905 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick();
                    target.clickShare(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, since target was set to null at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.topTitle = null;
            target.mContent = null;
            target.mWebView = null;
            target.btn_share = null;
            target.video = null;
            target.mContentView = null;

            // Detaching the listeners drops the anonymous listeners' hold on the activity.
            view2131624146.setOnClickListener(null);
            view2131624146 = null;
            view2131624905.setOnClickListener(null);
            view2131624905 = null;

            this.target = null;
        }
    }
}
