/*
 * Reuses ChangeSignatureActivity's title bar and save round trip for a multi-select grid of
 * interests. The selection is a list of zero-based indexes into the "list" extra, and the adapter
 * shares that same list. save() sorts the indexes, sends them as one-based numbers, and returns
 * the matching names to the caller under "interest".
 */
package com.qualalia.android.xiaocheng.view.activity.user.information;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.view.adapter.user.ChooseInterestAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择兴趣爱好（extras "interest" 当前的、"list" 可选的），可多选；
 * 以选项序号（从 1 起）提交，以名称带回 "interest"
 */
public class ChooseInterestActivity extends ChangeSignatureActivity {

    private ArrayList<String> list;
    /**
     * Zero-based positions of the selected options, in tap order until save() sorts them.
     */
    private List<Integer> chooseList = new ArrayList<>();
    private ChooseInterestAdapter adapter;

    @Override
    public int initContentView() {
        return R.layout.choose_interest_activity;
    }

    @Override
    public void initView() {
        initTitle("兴趣爱好");
        list = getIntent().getStringArrayListExtra("list");
        // The current interests arrive as one comma-separated string of names. Names missing from
        // the option list are dropped, so "Music,Chess" against options [Music, Reading]
        // preselects index 0 only.
        for (String name : StrUtil.parseEmpty(getIntent().getStringExtra("interest")).split(",")) {
            if (list.contains(name)) {
                chooseList.add(list.indexOf(name));
            }
        }
        adapter = new ChooseInterestAdapter(this, list, chooseList);
        GridView gridView = (GridView) findViewById(R.id.grid_choose_interest);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // remove(Integer) removes by value, not by position, so a tap unselects an index
                // that is already chosen and otherwise adds it.
                if (!chooseList.remove(Integer.valueOf(position))) {
                    chooseList.add(position);
                }
                // The updated list is handed back to the adapter after every toggle so the grid
                // can redraw its marks.
                adapter.setChooseList(chooseList);
            }
        });
    }

    @Override
    public void save() {
        // Sorting makes the output follow option order rather than tap order. With options [A, B,
        // C, D], tapping D and then A sends "1,4" and returns "A,D".
        Collections.sort(chooseList);
        List<String> names = new ArrayList<>();
        List<Integer> numbers = new ArrayList<>();
        for (int position : chooseList) {
            names.add(list.get(position));
            numbers.add(position + 1);
        }
        // An empty selection sends and returns empty strings.
        sendUserInfo("interest", TextUtils.join(",", numbers), "interest", TextUtils.join(",", names));
    }
}
