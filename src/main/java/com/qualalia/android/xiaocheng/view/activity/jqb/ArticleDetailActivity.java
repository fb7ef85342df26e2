package com.qualalia.android.xiaocheng.view.activity.jqb;

/**
 * 文章任务详情：与广告任务同一接口和页面（富文本或网页，分享赚钱），extra "id"
 */
public class ArticleDetailActivity extends AdDetailActivity {
}
