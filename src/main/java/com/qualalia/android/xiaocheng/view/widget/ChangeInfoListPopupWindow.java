/*
 * Bottom-anchored dialog that lists strings and reports item taps to the caller's listener; the
 * list comes with each showDialog call, not with the constructor. The constructor only inflates
 * the layout and wires listeners, while showDialog binds a fresh adapter, shows the dialog and
 * then sizes its window to the full display width and half its height.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.qualalia.android.xiaocheng.R;

import java.util.List;

public class ChangeInfoListPopupWindow extends Dialog {

    private Context context;

    private View view;

    private ListView listView;

    public ChangeInfoListPopupWindow(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, R.style.dialog);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.change_info_popup, null);
        listView = (ListView) view.findViewById(R.id.lv_change_info);
        // Item taps go straight to the caller's listener; the dialog does not dismiss itself here,
        // so the listener decides whether it closes.
        listView.setOnItemClickListener(onItemClickListener);

        Button button = (Button) view.findViewById(R.id.btn_change_info);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bottom button only closes the dialog and never reaches the item listener.
                ChangeInfoListPopupWindow.this.dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
        setContentView(view);
    }

    private void initAdapter(List<String> list) {
        // Each row is inflated from item_change_info_popup with its string put in
        // btn_item_change_info; a new adapter replaces any list from an earlier call.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.item_change_info_popup, R.id.btn_item_change_info, list);
        listView.setAdapter(adapter);
    }

    public void showDialog(List<String> list) {
        initAdapter(list);
        show();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置为底部

        WindowManager.LayoutParams lp = window.getAttributes();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();

        lp.width = wm.getDefaultDisplay().getWidth(); // 宽度
        // Integer half of the display height, e.g. 1920 gives 960 and 1921 also gives 960; the
        // width fills the display.
        lp.height = height / 2;
        window.setAttributes(lp);
    }

}
