/*
 * A screen-wide sheet anchored to the bottom that shows an invitation QR code image fetched from
 * the URL given at construction, and lets the user save it to the device gallery. init loads the
 * image into the ImageView and wires the close and save controls. Saving works from whatever
 * drawable the view holds at the time of the tap, so it depends on the load having produced one.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.ImageUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;

public class InviteQRCodeDialog extends Dialog {
    private Context context;
    private ImageView qrcode;

    public InviteQRCodeDialog(Context context,String url) {
        super(context, R.style.MyDialog);
        this.context = context;
        init(url);
    }

    public void init(String url){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.invite_qr_code_dialog,null);
        ImageView close=(ImageView)view.findViewById(R.id.image_invite_qr_code_close);
        qrcode=(ImageView) view.findViewById(R.id.image_invite_qr_code);
        Button save=(Button)view.findViewById(R.id.btn_invite_qr_code_save);
        save.setOnClickListener(onClickListener);
        close.setOnClickListener(onClickListener);
        setContentView(view);
        // The URL goes straight to ImageLoadUtil.loadPosts with the QR ImageView as the target;
        // the save button later reads whatever drawable that call has placed there.
        ImageLoadUtil.loadPosts(context,url,qrcode);
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        // Height wraps the content while width takes the full display width, so with bottom
        // gravity the sheet sits along the bottom edge.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = display.getWidth();
        dialogWindow.setAttributes(lp);
    }

    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.image_invite_qr_code_close:
                    InviteQRCodeDialog.this.dismiss();
                    break;
                case R.id.btn_invite_qr_code_save:
                    // With no drawable, nothing is saved and the dialog stays open behind a
                    // failure toast. With one, the drawable is converted to a Bitmap, written to
                    // the gallery, and the dialog closes.
                    if(null!=qrcode.getDrawable()){
                        Bitmap bitmap=ImageUtils.drawableToBitmap(qrcode.getDrawable());
                        ImageUtils.saveImageToGallery(context,bitmap);
                        InviteQRCodeDialog.this.dismiss();
                    }else{
                        ToastUtils.makeToast(context,"保存二维码失败");
                    }

                    break;
            }
        }
    };
}
