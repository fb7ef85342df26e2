/*
 * Bottom menu built as a PopupWindow: the constructor inflates the menu layout, wires both choice
 * buttons to the caller's listener and wires the cancel button to dismiss. The window is full
 * width, as tall as its content, and focusable. The text getters and setters let callers relabel
 * the two choices and read the labels back.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.qualalia.android.xiaocheng.R;

/**
 * Two-choice menu at the bottom of the screen. The choices report to the given listener, which
 * tells them apart by id (btn_take_photo, btn_pick_photo); cancel only closes the menu.
 */
public class BottomPopupWindow extends PopupWindow {
    private Button takePhoto;
    private Button pickPhoto;

    public BottomPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        // The true argument makes the window focusable, so it takes key events such as back.
        super(LayoutInflater.from(context).inflate(R.layout.bottom_popup_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        takePhoto = (Button) view.findViewById(R.id.btn_take_photo);
        pickPhoto = (Button) view.findViewById(R.id.btn_pick_photo);
        takePhoto.setOnClickListener(itemsOnClick);
        pickPhoto.setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_bottom_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Along with setOutsideTouchable, the background lets a touch outside the window close it.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(true);
    }

    public void setBtnTakePhotoText(String text) {
        takePhoto.setText(text);
    }

    public void setBtnPickPhotoText(String text) {
        pickPhoto.setText(text);
    }

    public String getBtnTakePhotoText() {
        return takePhoto.getText().toString();
    }

    public String getBtnPickPhotoText() {
        return pickPhoto.getText().toString();
    }
}
