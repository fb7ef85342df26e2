/*
 * Turns comment text into a SpannableStringBuilder for display, copying the characters unchanged.
 */
package com.qualalia.android.xiaocheng.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import java.io.IOException;

/**
 * 评论文字（含表情与已设的链接）转为可显示的文字。表情是 Unicode 字符，系统字体直接绘出。
 */
public class EmojiUtil {

    public static void handlerEmojiText(TextView textView, CharSequence content, Context context) throws IOException {
        textView.setText(handlerEmojiText(content, context));
    }

    public static SpannableStringBuilder handlerEmojiText(CharSequence content, Context context) throws IOException {
        // Null content becomes an empty builder, so setText receives empty text rather than null.
        return new SpannableStringBuilder(content == null ? "" : content);
    }
}
