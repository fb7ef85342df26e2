/*
 * The next runnable moves currentId one step round textList, sets that title and posts itself
 * again after stillTime, so once started it keeps going. makeView gives the switcher its
 * single-line TextViews, setAnimTime sets the slide-up in and out animations, and a click reports
 * currentId if it points into the current list.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.qualalia.android.xiaocheng.model.IndexMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line notice ticker: shows the titles of its messages in turn, each moving up into place.
 * A tap reports the position of the message on show.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private List<IndexMessage> textList = new ArrayList<>();
    /**
     * -1 until the first tick, so clicks before any title is shown report nothing.
     */
    private int currentId = -1;
    private long stillTime = 2500;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!textList.isEmpty()) {
                // Wraps round: with three messages, index 2 goes to (2 + 1) % 3 = 0; an empty list
                // leaves the text and index as they are but keeps ticking.
                currentId = (currentId + 1) % textList.size();
                setText(textList.get(currentId).getTitle());
            }
            // stillTime is read on each tick, so setTextStillTime applies from the next change;
            // the delay counts from the change, animation included.
            postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory makes the switcher's child TextViews here, so the setText styling below has
        // views to change.
        setFactory(this);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check covers a list shortened by setTextList after currentId was set.
                if (onItemClickListener != null && currentId >= 0 && currentId < textList.size()) {
                    onItemClickListener.onItemClick(currentId);
                }
            }
        });
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setMaxLines(1);
        return textView;
    }

    /**
     * Styles only children that already exist, which are those made by makeView when the factory
     * was set.
     */
    public void setText(int textSizeSp, int padding, int textColor) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setTextSize(textSizeSp);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(textColor);
        }
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setAnimTime(long animDuration) {
        // The new title starts one parent height below and rises into place while the old one
        // rises one height out of view.
        setInAnimation(slide(1, 0, animDuration));
        setOutAnimation(slide(0, -1, animDuration));
    }

    private static Animation slide(float fromY, float toY, long duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(duration);
        return animation;
    }

    public void setTextList(List<IndexMessage> list) {
        // currentId is kept, so the next tick continues at (currentId + 1) modulo the new size.
        textList = list == null ? new ArrayList<IndexMessage>() : list;
    }

    public void startAutoScroll() {
        // Removing the pending tick first keeps a second call from starting a second loop that
        // would double the pace.
        removeCallbacks(next);
        post(next);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
