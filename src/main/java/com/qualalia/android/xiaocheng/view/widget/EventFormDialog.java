/*
 * A sign-up form dialog asking for a name, a phone number pre-filled from the mobile passed in,
 * and a count chosen on a stepper. Open it with showDialog rather than show, because the
 * transparent background and width are applied to the window only after it is shown. The close
 * icon dismisses it. The submit button runs submitIfFilled, which hands the name, phone and
 * stepper value to the OnEventFormSureListener and then closes.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bigkoo.snappingstepper.SnappingStepper;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnEventFormSureListener;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.util.ViewUtils;

public class EventFormDialog extends Dialog {
    private EditText name;
    private EditText phone;
    private SnappingStepper stepper;
    private String mobile;
    private Context context;
    private OnEventFormSureListener onEventFormSureListener;

    public EventFormDialog(Context context, OnEventFormSureListener onEventFormSureListener,String mobile) {
        super(context, R.style.dialog);
        this.context = context;
        this.mobile=mobile;
        this.onEventFormSureListener = onEventFormSureListener;
        init();
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.event_form_dialog, null);
        name = (EditText) view.findViewById(R.id.edit_event_form_name);
        phone = (EditText) view.findViewById(R.id.edit_event_form_phone);
        stepper = (SnappingStepper) view.findViewById(R.id.edit_event_form_join_number);
        Button sure = (Button) view.findViewById(R.id.btn_event_form);
        ImageView cha = (ImageView) view.findViewById(R.id.image_event_form_close);
        cha.setOnClickListener(onClickListener);
        sure.setOnClickListener(onClickListener);
        // Pre-fills the phone with the constructor's mobile value, which the user can still edit
        // before submitting.
        phone.setText(mobile);
        // The count the listener receives comes from this stepper, which is bounded to 1–10 and
        // starts at 1.
        stepper.setMinValue(1);
        stepper.setMaxValue(10);
        stepper.setValue(1);
        stepper.setButtonBackGround(R.color.white);
        stepper.setContentBackground(R.color.white);
        stepper.setBackgroundColor(context.getResources().getColor(R.color.white));

        setContentView(view);
    }

    public void showDialog() {
        show();
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Width is the display width less 40 pixels, for example 1080 − 40 = 1040, leaving 20
        // pixels on each side of the default centred window.
        lp.width = display.getWidth() - 40;
        dialogWindow.setAttributes(lp);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.image_event_form_close:
                    EventFormDialog.this.dismiss();
                    break;
                case R.id.btn_event_form:
                    submitIfFilled();
                    break;
            }
        }
    };

    /**
     * Validates name then phone, toasting the first missing one; only when both are filled does it
     * report the values and close.
     */
    public void submitIfFilled() {
        if (ViewUtils.isEmpty(name)) {
            ToastUtils.makeToast(context, "请输入您的姓名");
        } else if (ViewUtils.isEmpty(phone)) {
            ToastUtils.makeToast(context, "请输入您的手机号码");
        } else {
            // Name and phone are passed exactly as typed, without trimming, and the listener runs
            // before the dialog is dismissed.
            onEventFormSureListener.onClick(name.getText().toString(), phone.getText().toString(), stepper.getValue());
            this.dismiss();
        }
    }
}
