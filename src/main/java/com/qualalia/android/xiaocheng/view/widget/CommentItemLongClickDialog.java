/*
 * Long-press menu for one comment that shows the comment text and offers reply, copy, shield,
 * report, delete and cancel, each reporting to the caller's OnDialogItemClickListener. The
 * constructor stores the comment's author id, id, list position, type and text, then runs init,
 * which loads the local user record and shows delete for the user's own comment or shield for
 * anyone else's. None of the option handlers closes the dialog; closing, even for cancel, is left
 * to the listener.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.User;
import com.qualalia.android.xiaocheng.database.DbService;
import com.qualalia.android.xiaocheng.interfaces.OnDialogItemClickListener;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;

public class CommentItemLongClickDialog extends Dialog {

    private Context mContext;
    private TextView content;
    private TextView reply;
    private TextView copy;
    private TextView shield;
    private TextView report;
    private TextView cancel;
    private TextView delete;
    /**
     * Fetched lazily in init through DbService.getInstance(...).setUserDao(), then used to load
     * the user with key 1.
     */
    private DbService dbService;
    private User user;

    /**
     * Id of the comment's author, compared with the loaded user's id to choose between delete and
     * shield.
     */
    private String mUid;
    private String mId;
    /**
     * Index of the comment in the caller's list, passed back unchanged in every callback.
     */
    private int position;
    private String type;
    private String mContent;
    private OnDialogItemClickListener onDialogItemClickListener;

    public CommentItemLongClickDialog(Context context, OnDialogItemClickListener onDialogItemClickListener, String uId, String id, int position, String type, String content) {
        super(context, R.style.dialog);
        mContext = context;
        this.onDialogItemClickListener = onDialogItemClickListener;
        this.mUid = uId;
        this.mId = id;
        this.position = position;
        this.type = type;
        this.mContent = content;
        init();
    }

    public void init() {
        if (dbService == null) {
            dbService = DbService.getInstance(mContext).setUserDao();
        }
        // The local user is read under the fixed key 1L; its user id is what the author id is
        // matched against below.
        user = dbService.loadUser(1L);
        View view = LayoutInflater.from(mContext).inflate(R.layout.comment_menu_dialog, null);
        reply = (TextView) view.findViewById(R.id.text_reply_dialog);
        copy = (TextView) view.findViewById(R.id.text_copy_dialog);
        shield = (TextView) view.findViewById(R.id.text_shield_dialog);
        report = (TextView) view.findViewById(R.id.text_report_dialog);
        cancel = (TextView) view.findViewById(R.id.text_cancel_dialog);
        delete = (TextView) view.findViewById(R.id.text_delete);
        content = (TextView) view.findViewById(R.id.text_content);
        content.setText(mContent);
        // An empty author id only raises a toast; building the menu carries on regardless.
        if (StrUtil.isEmpty(mUid)){
            ToastUtils.makeToast(mContext,"登录异常，请重新登录");
        }
        // equals is called on mUid, so a null author id goes to the else branch: e.g. mUid "42"
        // with user id "42" shows delete and hides shield, while "42" against "7", or a null mUid,
        // shows shield and hides delete.
        if (mUid != null && mUid.equals(user.getUser_id())) {
            delete.setVisibility(View.VISIBLE);
            shield.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.GONE);
            shield.setVisibility(View.VISIBLE);
        }
        // Handlers are bound to the views found above, before the layout becomes the content view.
        onClick();
        setContentView(view);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        //去掉dialog的默认外边距边框
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Truncated to an int: 1080 px gives 864.
        lp.width = (int) (display.getWidth() * 0.8); //宽度为屏幕80%
        dialogWindow.setAttributes(lp);
    }

    /**
     * All six options send the same arguments, so the listener tells them apart by the view's id.
     * The last argument is the content TextView, not the mContent string, so the listener reads
     * the text from that view.
     */
    public void onClick() {
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogItemClickListener.onClick(view, mUid, mId, position, type, content);
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogItemClickListener.onClick(view, mUid, mId, position, type, content);
            }
        });
        shield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogItemClickListener.onClick(view, mUid, mId, position, type, content);
            }
        });
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogItemClickListener.onClick(view, mUid, mId, position, type, content);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogItemClickListener.onClick(view, mUid, mId, position, type, content);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel does not dismiss here; the listener must close the dialog itself.
                onDialogItemClickListener.onClick(view, mUid, mId, position,type, content);
            }
        });
    }

}
