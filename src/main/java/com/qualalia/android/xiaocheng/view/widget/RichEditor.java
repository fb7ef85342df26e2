/*
 * Sends HTML into a JavaScript function of the loaded page. HTML written before the page finishes
 * loading is queued and replayed in order once it does; later writes go straight to the page. The
 * view also measures itself to its full content height.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualalia.android.xiaocheng.util.MyBase64;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class RichEditor extends WebView {
	/** 页面是否加载完毕 */
	private volatile boolean isPageFinished = false;
	/** 写入文本队列 */
	private final Queue<String> writeQueue = new LinkedBlockingQueue<>();

	public RichEditor(Context context) {
		super(context);
		init();
	}

	public RichEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RichEditor(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public RichEditor(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
		super(context, attrs, defStyle, privateBrowsing);
		init();
	}

	private void init() {
		try {
			getSettings().setBlockNetworkImage(false); // 解决图片不显示

			setWebChromeClient(new WebChromeClient());
			setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					isPageFinished = true;
					if (writeQueue.size() > 0) {
						// Polls exactly the count present at entry, oldest first, so every string
						// queued before the page finished is written in order.
						int size = writeQueue.size();
						for (int i = 0; i < size; i++) {
							String data = writeQueue.poll();
							writeOnfinish(data);
						}
					}
					// Called without a null check, so setScroll must be called before the page
					// finishes loading.
					mScroll.run();
					super.onPageFinished(view, url);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void writetHtml(String html) {
		if (isPageFinished) { // 如果页面加载完毕
			writeOnfinish(html);
		} else { // 如果页面没加载完毕，加入队列等候，等页面加载完毕后获取

			// HTML written during loading is kept for onPageFinished rather than dropped.
			writeQueue.offer(html);
		}
	}

	private void writeOnfinish(String html) {
		// The HTML passes through MyBase64.encode before being placed in the single-quoted
		// argument; the page must define a writetHtml function that takes that encoded text.
		String javascript = "javascript:writetHtml('" + MyBase64.encode(html) + "');";
		loadUrl(javascript);
	}

	private Scroll mScroll;

	public void setScroll(Scroll scroll) {
		mScroll = scroll;
	}

	public interface Scroll {
		void run();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度不受限，显示全部内容
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
