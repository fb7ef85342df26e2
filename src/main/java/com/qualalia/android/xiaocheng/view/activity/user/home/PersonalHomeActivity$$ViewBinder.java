/*
 * Puts the views of PersonalHomeActivity's layout into its fields and sends clicks on five of them
 * to the activity's onClick, then undoes all of it in unbind. bind hands the finder, target and
 * source to InnerUnbinder, whose constructor does every lookup in one pass. Each lookup passes a
 * description string naming the field or method, so a missing view can be reported. The five
 * clickable views are also kept in the unbinder's own fields, so unbind can detach their listeners
 * after it nulls the target's fields. unbind works once; a second call throws.
 */
package com.qualalia.android.xiaocheng.view.activity.user.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.widget.AutoRadioGroup;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalHomeActivity$$ViewBinder<T extends com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call builds a new unbinder, and the returned object is the only handle that can
        // later clear these bindings.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target and the clickable views so unbind can reach them; target also marks whether
     * unbinding has happened, because unbind sets it to null at the end.
     */
    protected static class InnerUnbinder<T extends com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity> implements Unbinder {
        protected T target;

        /**
         * These five view fields exist only for unbind: they hold the views whose click listeners
         * must be removed, including the return image, which has no field on the target.
         */
        private View view2131624999;

        private View view2131624997;

        private View view2131625004;

        private View view2131625005;

        private View view2131624998;

        /**
         * Lookups run in the order written; if a required view is absent the finder throws and the
         * constructor stops, so any later fields are never set.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // This view both fills a field and gets a listener, so it is looked up once, cast for
            // the field and then reused for the listener.
            view = finder.findRequiredView(source, R.id.image_personal_home_icon, "field 'icon' and method 'onClick'");
            target.icon = finder.castView(view, R.id.image_personal_home_icon, "field 'icon'");
            view2131624999 = view;
            // DebouncingOnClickListener suppresses rapid repeat clicks. Every listener here
            // forwards to the same target.onClick, which tells the views apart by id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.sex = finder.findRequiredViewAsType(source, R.id.image_personal_home_sex, "field 'sex'", ImageView.class);
            target.nickName = finder.findRequiredViewAsType(source, R.id.text_personal_home_name, "field 'nickName'", TextView.class);
            view = finder.findRequiredView(source, R.id.rl_personal_home_bg, "field 'background' and method 'onClick'");
            target.background = finder.castView(view, R.id.rl_personal_home_bg, "field 'background'");
            view2131624997 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.radioGroup = finder.findRequiredViewAsType(source, R.id.rg_personal_home, "field 'radioGroup'", AutoRadioGroup.class);
            target.fragment = finder.findRequiredViewAsType(source, R.id.ll_personal_home_fragment, "field 'fragment'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.rl_personal_home_attention, "field 'attention' and method 'onClick'");
            target.attention = finder.castView(view, R.id.rl_personal_home_attention, "field 'attention'");
            view2131625004 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_personal_home_message, "field 'sendMessage' and method 'onClick'");
            target.sendMessage = finder.castView(view, R.id.rl_personal_home_message, "field 'sendMessage'");
            view2131625005 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.lineOne = finder.findRequiredViewAsType(source, R.id.image_personal_home_line_one, "field 'lineOne'", ImageView.class);
            target.lineTwo = finder.findRequiredViewAsType(source, R.id.image_personal_home_line_two, "field 'lineTwo'", ImageView.class);
            target.lineThree = finder.findRequiredViewAsType(source, R.id.image_personal_home_line_three, "field 'lineThree'", ImageView.class);
            target.operation = finder.findRequiredViewAsType(source, R.id.ll_personal_home_handle, "field 'operation'", LinearLayout.class);
            target.attentionText = finder.findRequiredViewAsType(source, R.id.text_personal_home_attention, "field 'attentionText'", TextView.class);
            target.level = finder.findRequiredViewAsType(source, R.id.text_personal_home_level, "field 'level'", TextView.class);
            // The return image is bound for its click only; no target field receives it, so this
            // unbinder holds the only reference to it.
            view = finder.findRequiredView(source, R.id.image_personal_home_return, "method 'onClick'");
            view2131624998 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // Copying target to a local and checking it for null makes a second unbind fail with
            // an exception.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the target's fields drops its references to the views once bindings are
            // cleared.
            target.icon = null;
            target.sex = null;
            target.nickName = null;
            target.background = null;
            target.radioGroup = null;
            target.fragment = null;
            target.attention = null;
            target.sendMessage = null;
            target.lineOne = null;
            target.lineTwo = null;
            target.lineThree = null;
            target.operation = null;
            target.attentionText = null;
            target.level = null;

            // Each anonymous listener captures target, so removing the listeners stops the views
            // from keeping the activity reachable.
            view2131624999.setOnClickListener(null);
            view2131624999 = null;
            view2131624997.setOnClickListener(null);
            view2131624997 = null;
            view2131625004.setOnClickListener(null);
            view2131625004 = null;
            view2131625005.setOnClickListener(null);
            view2131625005 = null;
            view2131624998.setOnClickListener(null);
            view2131624998 = null;

            // Nulling target last marks this unbinder as used, which the check at the top of
            // unbind relies on.
            this.target = null;
        }
    }
}
