/*
 * Despite its name this is a Dialog: a centred loading indicator with a frame animation and an
 * updatable caption, which touches outside cannot dismiss. Use showMyDialog and dismissMyDialog as
 * a pair, because they start and stop the AnimationDrawable along with showing and hiding the
 * window; plain show or dismiss leave the animation alone.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;

public class LoadingPopupWindow extends Dialog {
    private ImageView imageView;
    private AnimationDrawable animationDrawable;
    private LinearLayout linearlayout;
    private String text;
    private TextView uploadImageText;

    public LoadingPopupWindow(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.loading_dialog, null);
        imageView = (ImageView) contentView.findViewById(R.id.image_loading_popup);
        linearlayout=(LinearLayout)contentView.findViewById(R.id.linearlayout);
        uploadImageText=(TextView)contentView.findViewById(R.id.text_image_upload);
        imageView.setImageResource(R.drawable.loading_anim);
        // The cast holds only if loading_anim resolves to an animation-list drawable. The
        // reference is kept so that start and stop act on the same instance.
        animationDrawable=(AnimationDrawable)imageView.getDrawable();
        // Alpha 100 out of 255 makes the panel background about 39% opaque.
        linearlayout.getBackground().setAlpha(100);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);

        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Multiplying before dividing keeps precision: a 1080 px display gives 1080*2/5 = 432 px.
        lp.width = display.getWidth() * 2 / 5;
        dialogWindow.setAttributes(lp);
    }

    public void dismissMyDialog(){
        // Both steps are guarded, so calling this on a dialog that is hidden, or whose animation
        // never started, does nothing, and repeated calls are harmless.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        if (isShowing()) {
            dismiss();
        }
    }

    public void showMyDialog(){
        show();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    /**
     * Updates the caption text view; it can be called while the dialog is showing.
     */
    public void updateText(String text){
        this.text=text;
        uploadImageText.setText(text);
    }
}
