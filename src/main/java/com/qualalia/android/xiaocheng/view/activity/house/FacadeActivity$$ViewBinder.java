/*
 * Connects a FacadeActivity to the views of its inflated layout. bind creates an InnerUnbinder
 * whose constructor looks up each required view by id through the Finder and stores a typed
 * reference in the activity's package-visible fields. It also attaches debounced click listeners
 * that all forward to target.onClick. The unbinder keeps the target and the six clickable views so
 * that unbind can later null every field and detach each listener. unbind works once; a second
 * call throws.
 */
package com.qualalia.android.xiaocheng.view.activity.house;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;

public class FacadeActivity$$ViewBinder<T extends FacadeActivity> implements ViewBinder<T> {

    /**
     * Holds the state that lives between bind and unbind: the target plus every view that received
     * a listener.
     */
    protected static class InnerUnbinder<T extends FacadeActivity> implements Unbinder {
        /**
         * Non-null from construction until unbind, which sets it to null and so marks the bindings
         * as cleared.
         */
        protected T target;

        /**
         * Kept so unbind can detach the listeners. The release and return views have no activity
         * field, so these references are the only handle on them.
         */
        private View locationView;
        private View textAreaView;
        private View intermediaryView;
        private View personalView;
        private View releaseView;
        private View returnView;

        /**
         * ButterKnife's required lookups throw when an id is absent, and the AsType variant also
         * throws when the view has another class. A layout lacking any of these ids therefore
         * fails here, at bind time. The quoted strings only name the field or method for that
         * error message.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.editTitle = finder.findRequiredViewAsType(source, R.id.edit_publish_title, "field 'editTitle'", EditText.class);
            target.houseComment = finder.findRequiredViewAsType(source, R.id.edit_publish_content, "field 'houseComment'", EditText.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycle_publish, "field 'recyclerView'", RecyclerView.class);
            // Views that are both a field and a click source are fetched untyped first and then
            // cast, so the same View object serves as both the field and the listener owner.
            View view = finder.findRequiredView(source, R.id.text_publish_location, "field 'location' and method 'onClick'");
            target.location = (TextView) finder.castView(view, R.id.text_publish_location, "field 'location'");
            locationView = view;
            // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread
            // has handled the current one, so a fast double tap reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.editAreaName = finder.findRequiredViewAsType(source, R.id.edit_area_name, "field 'editAreaName'", EditText.class);
            target.editAddr = finder.findRequiredViewAsType(source, R.id.edit_addr, "field 'editAddr'", EditText.class);
            target.editPrice = finder.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", EditText.class);
            target.editName = finder.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editName'", EditText.class);
            target.editPhone = finder.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
            view = finder.findRequiredView(source, R.id.edit_area, "field 'textArea' and method 'onClick'");
            target.textArea = (TextView) finder.castView(view, R.id.edit_area, "field 'textArea'");
            textAreaView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_intermediary, "field 'btnIntermediary' and method 'onClick'");
            target.btnIntermediary = (Button) finder.castView(view, R.id.btn_intermediary, "field 'btnIntermediary'");
            intermediaryView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_personal, "field 'btnPersonal' and method 'onClick'");
            target.btnPersonal = (Button) finder.castView(view, R.id.btn_personal, "field 'btnPersonal'");
            personalView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
            target.textTitle = finder.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTitle'", TextView.class);
            target.editMeasureArea = finder.findRequiredViewAsType(source, R.id.edit_measure_area, "field 'editMeasureArea'", EditText.class);
            // The release and return buttons have no field in the activity; they are looked up
            // only to receive a click listener.
            view = finder.findRequiredView(source, R.id.btn_release, "method 'onClick'");
            releaseView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            view = finder.findRequiredView(source, R.id.top_title_return, "method 'onClick'");
            returnView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        }

        @Override
        public void unbind() {
            // The local copy lets the null check and the clearing work on one reference; calling
            // unbind twice reaches the throw.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the fields stops the activity from holding the view hierarchy after
            // unbinding.
            target.editTitle = null;
            target.houseComment = null;
            target.recyclerView = null;
            target.location = null;
            target.editAreaName = null;
            target.editAddr = null;
            target.editPrice = null;
            target.editName = null;
            target.editPhone = null;
            target.textArea = null;
            target.btnIntermediary = null;
            target.btnPersonal = null;
            target.scrollView = null;
            target.textTitle = null;
            target.editMeasureArea = null;

            // The anonymous listeners capture target, so detaching them breaks the reference from
            // each view back to the activity.
            locationView.setOnClickListener(null);
            locationView = null;
            textAreaView.setOnClickListener(null);
            textAreaView = null;
            intermediaryView.setOnClickListener(null);
            intermediaryView = null;
            personalView.setOnClickListener(null);
            personalView = null;
            releaseView.setOnClickListener(null);
            releaseView = null;
            returnView.setOnClickListener(null);
            returnView = null;

            // Cleared last, so a repeated unbind fails at the check above instead of touching
            // already-nulled views.
            this.target = null;
        }
    }

    /**
     * The caller must keep the returned Unbinder to release the bindings later.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }
}
