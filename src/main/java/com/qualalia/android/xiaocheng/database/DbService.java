/*
 * Keeps app data in one SQLite file, xiaocheng.db, with one table per entity. Each row holds an
 * auto-assigned _id and the entity serialised to JSON by Gson. A caller gets the shared instance
 * with getInstance, then calls the matching setXxxDao, which creates that table if needed, before
 * using its load, save or delete methods. Without that table, queries throw and inserts return -1.
 * List loads come back ordered by _id, so earlier saves come first. Users are also cached in
 * memory by row id, so the same object is handed out and written back to its own row.
 */
package com.qualalia.android.xiaocheng.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.qualalia.android.xiaocheng.HomeBanner;
import com.qualalia.android.xiaocheng.HomeRecommend;
import com.qualalia.android.xiaocheng.NewsTitle;
import com.qualalia.android.xiaocheng.SearchHistory;
import com.qualalia.android.xiaocheng.TopicName;
import com.qualalia.android.xiaocheng.User;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地数据库：每个实体一张表（_id 与实体的 JSON）。
 * setXxxDao() 只建好该实体的表并返回同一个实例，各方法只用自己实体的表，
 * 所以对同一实例先后调用不同的 setXxxDao() 得到的引用可以各用各的。
 */
public class DbService {
    private static final String USER = "user";
    private static final String SEARCH_HISTORY = "search_history";
    private static final String TOPIC_NAME = "topic_name";
    private static final String HOME_RECOMMEND = "home_recommend";
    private static final String HOME_BANNER = "home_banner";
    private static final String NEWS_TITLE = "news_title";

    /**
     * The shared instance. It is replaced whenever a different application context is passed in.
     */
    private static DbService instance;
    private final Context context;
    private final SQLiteDatabase db;
    private final Gson gson = new Gson();
    // loadUser 对同一 id 交回同一个对象，别处对它的修改处处可见
    private final Map<Long, User> users = new HashMap<>();

    private DbService(Context context) {
        this.context = context;
        // Version 1 with empty onCreate and onUpgrade. Tables are created lazily by table(), not
        // by the helper.
        db = new SQLiteOpenHelper(context, "xiaocheng.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    /**
     * Keeps only the application context. A new instance, with a new database handle and an empty
     * users cache, is built only when none exists or the app context differs.
     */
    public static synchronized DbService getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DbService(app);
        }
        return instance;
    }

    private DbService table(String name) {
        // The table name is concatenated into SQL, so only the fixed constants above should be
        // passed. IF NOT EXISTS makes repeated setXxxDao calls harmless. INTEGER PRIMARY KEY makes
        // _id the rowid, so an insert without _id gets the largest id plus one, or 1 on an empty
        // table.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + name + " (_id INTEGER PRIMARY KEY, json TEXT NOT NULL)");
        return this;
    }

    /**
     * Parses each row's JSON into c in _id order. An empty table gives an empty list, not null.
     */
    private <T> List<T> loadAll(String table, Class<T> c) {
        List<T> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT json FROM " + table + " ORDER BY _id", null);
        while (cursor.moveToNext()) {
            list.add(gson.fromJson(cursor.getString(0), c));
        }
        cursor.close();
        return list;
    }

    /**
     * Returns the new row id from insert, or -1 if the insert fails.
     */
    private long save(String table, Object entity) {
        ContentValues values = new ContentValues();
        values.put("json", gson.toJson(entity));
        return db.insert(table, null, values);
    }

    /**
     * Each entity is a separate insert, so a list of 3 adds three new rows after any existing
     * ones.
     */
    private void saveAll(String table, List<?> list) {
        for (Object entity : list) {
            save(table, entity);
        }
    }

    /**
     * With no where clause every row is removed. The next insert then starts again at id 1.
     */
    private void deleteAll(String table) {
        db.delete(table, null, null);
    }

    /*************** 用户 ***************/
    public DbService setUserDao() {
        return table(USER);
    }

    /**
     * Returns the cached object for this row id if there is one. Otherwise it parses the row and
     * caches it. A missing row returns null and is not cached, so a later call queries the
     * database again.
     */
    public synchronized User loadUser(long id) {
        User user = users.get(id);
        if (user == null) {
            user = readUser(id);
            if (user != null) {
                users.put(id, user);
            }
        }
        return user;
    }

    private User readUser(long id) {
        Cursor cursor = db.rawQuery("SELECT json FROM " + USER + " WHERE _id = ?", new String[]{String.valueOf(id)});
        // moveToFirst is false when no row has this id.
        User user = cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), User.class) : null;
        cursor.close();
        return user;
    }

    /**
     * 已载入或保存过的对象存回原来的行，新对象存为新行（表空时为 1）
     */
    public synchronized void saveUser(User user) {
        // The match is by identity (==), not equals. Only the exact cached object writes back, and
        // replace overwrites the row with that _id. An equal-looking copy is inserted as a new row
        // instead.
        for (Map.Entry<Long, User> entry : users.entrySet()) {
            if (entry.getValue() == user) {
                ContentValues values = new ContentValues();
                values.put("_id", entry.getKey());
                values.put("json", gson.toJson(user));
                db.replace(USER, null, values);
                return;
            }
        }
        // Caching under the new row id makes the next saveUser of this same object update that row
        // instead of inserting another.
        users.put(save(USER, user), user);
    }

    /**
     * 把已载入对象的各字段还原为它那一行存的值，未保存的修改丢弃
     */
    public synchronized void refreshUser(User user) {
        // Finds the object's row id by identity. An object not in the cache, or whose row no
        // longer exists, is left untouched.
        for (Map.Entry<Long, User> entry : users.entrySet()) {
            User stored = entry.getValue() == user ? readUser(entry.getKey()) : null;
            if (stored != null) {
                try {
                    // Copies every declared field from a freshly parsed copy into the caller's
                    // object, including user_id, which has no setter. Other holders of the same
                    // reference therefore see the restored values.
                    for (Field field : User.class.getDeclaredFields()) {
                        field.setAccessible(true);
                        field.set(user, field.get(stored));
                    }
                } catch (IllegalAccessException e) {
                    // Rethrown unchecked so callers need not handle the reflection exception.
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }

    /**
     * Also clears the cache, so User objects obtained earlier are no longer tied to a row, and
     * saving one inserts a new row.
     */
    public synchronized void deleteAllUser() {
        deleteAll(USER);
        users.clear();
    }

    /*************** 搜索历史（先存的在前） ***************/
    public DbService setSearchHistoryDao() {
        return table(SEARCH_HISTORY);
    }

    public List<SearchHistory> loadAllSearchHistory() {
        return loadAll(SEARCH_HISTORY, SearchHistory.class);
    }

    /**
     * Every call adds a row, even for text already stored, so duplicates can exist.
     */
    public void saveSearchHistory(SearchHistory history) {
        save(SEARCH_HISTORY, history);
    }

    public void deleteSearchHistory(SearchHistory history) {
        // Matches on the whole JSON text. It removes every row whose stored JSON equals this
        // object's, including all duplicates.
        db.delete(SEARCH_HISTORY, "json = ?", new String[]{gson.toJson(history)});
    }

    public void deleteAllSearchHistory() {
        deleteAll(SEARCH_HISTORY);
    }

    /*************** 话题小组名称 ***************/
    public DbService setTopicDao() {
        return table(TOPIC_NAME);
    }

    public List<TopicName> loadAllTopicName() {
        return loadAll(TOPIC_NAME, TopicName.class);
    }

    public void saveTopicNameList(List<TopicName> list) {
        // Appends to the existing rows. To replace the list, deleteAllTopicName must run first.
        saveAll(TOPIC_NAME, list);
    }

    public void deleteAllTopicName() {
        deleteAll(TOPIC_NAME);
    }

    /*************** 首页推荐 ***************/
    public DbService setHomeRecommendDao() {
        return table(HOME_RECOMMEND);
    }

    public List<HomeRecommend> loadAllHomeRecommend() {
        return loadAll(HOME_RECOMMEND, HomeRecommend.class);
    }

    public void savaHomeRecommend(List<HomeRecommend> list) {
        // Appends, like the topic list. Clear with deleteAllHomeRecommend first to replace the
        // cached recommendations.
        saveAll(HOME_RECOMMEND, list);
    }

    public void deleteAllHomeRecommend() {
        deleteAll(HOME_RECOMMEND);
    }

    /*************** 首页轮播 ***************/
    public DbService setHomeBannerDao() {
        return table(HOME_BANNER);
    }

    public List<HomeBanner> loadAllHomeBanner() {
        return loadAll(HOME_BANNER, HomeBanner.class);
    }

    public void saveHomeBanner(List<HomeBanner> list) {
        // Appends to earlier banners. deleteAllHomeBanner must run first to replace them.
        saveAll(HOME_BANNER, list);
    }

    public void deleteAllHomeBanner() {
        deleteAll(HOME_BANNER);
    }

    /*************** 资讯分类标题 ***************/
    public DbService setNewsTitleDao() {
        return table(NEWS_TITLE);
    }

    public List<NewsTitle> loadAllNewsTitle() {
        return loadAll(NEWS_TITLE, NewsTitle.class);
    }

    public void savaNewsTitle(NewsTitle newsTitle) {
        // Adds another row each time, so loadAllNewsTitle can return several cached versions,
        // oldest first.
        save(NEWS_TITLE, newsTitle);
    }

    public void deleteAllNewsTitle() {
        deleteAll(NEWS_TITLE);
    }
}
