/*
 * Runs first-launch seeding on an AsyncTask: doInBackground delegates to runInBackground, which
 * fills the category and news-source tables through the ContentResolver off the main thread.
 * onPostExecute then hands over to launchMainActivity on the main thread, which opens MainActivity
 * and finishes the calling Activity. Seeding happens only while the first-installation preference
 * is still true. Each source row comes from one of four builders that differ only in the fixed
 * category number they write and their log tag. Because the launch follows doInBackground,
 * MainActivity starts only after the inserts return.
 */
package seed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.shared.R;
import com.shared.activities.MainActivity;
import com.shared.database.NewsContract;

import prefs.NewsPrefs;

import java.util.Vector;

/**
 * The result type is String, but runInBackground as written returns null, so launchMainActivity
 * receives null.
 */
public class NewsSourceSeeder extends AsyncTask<Void, Void, String> {

    /**
     * Held for the whole run and cast to Activity at the end, so it must be an Activity rather
     * than an application context.
     */
    private final Context context;

    /**
     * Stores the context used for preference reads, every ContentResolver call, string lookups and
     * the final activity launch.
     */
    public NewsSourceSeeder(Context context) {
        this.context = context;
    }

    /**
     * Runs on the background thread; the work lives in runInBackground so it can be overridden as
     * a protected hook.
     */
    @Override
    protected String doInBackground(Void... voids) {
        return runInBackground(voids);
    }

    /**
     * Runs on the main thread after doInBackground, which is why the activity is started from
     * here.
     */
    @Override
    protected void onPostExecute(String s) {
        launchMainActivity(s);
    }

    /**
     * Builds every row first and writes each table with one bulkInsert, so the provider gets two
     * batch calls rather than one call per row.
     */
    private void seedSources() {
        Vector<ContentValues> newsSourceVector = new Vector<>();

        // The flag defaults to true when unset, so a device with no stored preference seeds; later
        // launches skip the whole block and touch no rows.
        boolean isNewInstallation = NewsPrefs.isNewFirstInstallation(context);

        if (isNewInstallation) {
            // Rows left by a seeding that failed part-way are cleared, so a retry inserts each once.
            context.getContentResolver().delete(NewsContract.SourceEntry.CONTENT_URI, null, null);
            // Sources are cleared before categories, and both tables are emptied before any
            // insert.
            context.getContentResolver().delete(NewsContract.CategoryEntry.CONTENT_URI, null, null);

            // Category rows carry only a name, read from string resources so they follow the
            // device locale.
            Vector<ContentValues> categoryContentValues = new Vector<>();

            categoryContentValues.add(buildNameValues(context.getString(R.string.cat_main)));
            categoryContentValues.add(buildNameValues(context.getString(R.string.cat_world_news)));
            categoryContentValues.add(buildNameValues(context.getString(R.string.cat_entertainment)));
            categoryContentValues.add(buildNameValues(context.getString(R.string.cat_sport)));

            // bulkInsert takes an array, so the vector is copied into one sized to match.
            ContentValues[] categoryContentValuesArr = new ContentValues[categoryContentValues.size()];
            categoryContentValues.toArray(categoryContentValuesArr);
            // Categories go in as a single batch before any source row is built or inserted.
            context.getContentResolver().bulkInsert(NewsContract.CategoryEntry.CONTENT_URI, categoryContentValuesArr);

            // General sources: each row gets the display name, the site address and a short key
            // stored in the image column, with categories set to 1 and favorite to 0.
            newsSourceVector.add(buildNewsValues("China Daily", "http://cn.chinadaily.com.cn/", "chinadaily"));

            newsSourceVector.add(buildNewsValues("China Daily HK", "https://www.chinadailyhk.com/index.html", "chinadailyhk"));

            newsSourceVector.add(buildNewsValues("Beijing news", "https://www.beijingnews.net/", "beijingnews"));

            newsSourceVector.add(buildNewsValues("Xinhuanet", "http://www.xinhuanet.com", "xinhuanet"));

            newsSourceVector.add(buildNewsValues("china", "https://www.china.com", "china"));

            newsSourceVector.add(buildNewsValues("新浪新闻", "https://news.sina.com.cn/", "sina"));

            newsSourceVector.add(buildNewsValues("搜狐", "http://www.sohu.com/", "sohu"));

            newsSourceVector.add(buildNewsValues("中国新闻网", "http://www.chinanews.com/", "chinanews"));

            newsSourceVector.add(buildNewsValues("Asia times", "https://www.asiatimes.com/", "asiatimes"));


            newsSourceVector.add(buildNewsValues("scmp", "https://www.scmp.com/asia", "scmp"));

            newsSourceVector.add(buildNewsValues("明報網站| 明報", "https://www.mingpao.com/", "mingpao"));

            newsSourceVector.add(buildNewsValues("東方網馬來西亞東方日報", "https://www.orientaldaily.com.my/", "orientaldaily"));

            newsSourceVector.add(buildNewsValues("今日头条", "https://www.toutiao.com/", "toutiao"));

            newsSourceVector.add(buildNewsValues("新闻中心-腾讯网", "https://qq.com/", "qq"));

            newsSourceVector.add(buildNewsValues("凤凰网", "http://www.ifeng.com/", "ifeng"));

            newsSourceVector.add(buildNewsValues("百度新闻搜索", "http://news.baidu.com/", "baidu"));

            newsSourceVector.add(buildNewsValues("首页_YNET.com北青网", "http://www.ynet.com/index.html", "ynet"));

            newsSourceVector.add(buildNewsValues("人民网", "http://www.people.com.cn/", "peoplecn"));

            newsSourceVector.add(buildNewsValues("星岛环球网", "http://www.stnn.cc/", "stnn"));

            newsSourceVector.add(buildNewsValues("深圳新闻网", "https://www.sznews.com/", "sznews"));

            newsSourceVector.add(buildNewsValues("上海热线", "https://m.online.sh.cn", "onlinesh"));

            newsSourceVector.add(buildNewsValues("奥一网", "http://www.oeeee.com/", "oeeee"));

            newsSourceVector.add(buildNewsValues("光明网", "http://www.gmw.cn/", "gmw"));

            newsSourceVector.add(buildNewsValues("东方网", "http://www.eastday.com/", "eastday"));

            newsSourceVector.add(buildNewsValues("网易新闻", "https://news.163.com/", "news123"));

            newsSourceVector.add(buildNewsValues("News CN", "http://news.cn/", "newscn"));

            newsSourceVector.add(buildNewsValues("华声在线", "https://m.voc.com.cn/", "voc"));

            newsSourceVector.add(buildNewsValues("21cn", "https://www.21cn.com/", "d21cn"));

            newsSourceVector.add(buildNewsValues("红网精彩一点", "http://www.rednet.cn/", "rednet"));

            newsSourceVector.add(buildNewsValues("至顶网", "http://www.zhiding.cn/", "zhiding"));

            newsSourceVector.add(buildNewsValues("观察者网-中国关怀全球视 野", "http://www.guancha.cn/", "guancha"));

            newsSourceVector.add(buildNewsValues("Qingdao news", "http://www.qingdaonews.com/", "qingdaonews"));

            newsSourceVector.add(buildNewsValues("Dayoo", "http://www.dayoo.com/", "dayoo"));

            newsSourceVector.add(buildNewsValues("大公網", "http://www.takungpao.com.hk/", "takungpao"));

            newsSourceVector.add(buildNewsValues("Cnhubei", "http://www.cnhubei.com/", "cnhubei"));

            newsSourceVector.add(buildNewsValues("hbdaily", "http://www.hbdaily.com.cn", "hbdaily"));

            newsSourceVector.add(buildNewsValues("Hubei Daily", "http://www.hubeidaily.net", "hubeidaily"));

            newsSourceVector.add(buildNewsValues("Scol", "https://scol.com.cn/", "scol"));

            newsSourceVector.add(buildNewsValues("Newssc", "http://www.newssc.org", "newssc"));



            // Sports sources use category number 2; the order of this list is the insertion order
            // of the batch.
            newsSourceVector.add(buildSportsValues("Sports cctv", "http://sports.cctv.com/", "sportscctv"));

            newsSourceVector.add(buildSportsValues("Supchina", "https://supchina.com/category/sports/", "supchina"));

            newsSourceVector.add(buildSportsValues("China sports insider", "http://chinasportsinsider.com/", "chinasportsinsider"));

            // Entertainment sources take category number 3 through buildEntertainmentValues.
            newsSourceVector.add(buildEntertainmentValues("Chin entertainment news", "https://www.chinaentertainmentnews.com/", "chinaentertainmentnews"));

            newsSourceVector.add(buildEntertainmentValues("Asia One", "https://www.asiaone.com/", "asiaone"));

            newsSourceVector.add(buildEntertainmentValues("Tech Walker", "http://www.techwalker.com/", "techwalker"));

            newsSourceVector.add(buildEntertainmentValues("Mtime", "http://www.mtime.com/", "mtime"));

            newsSourceVector.add(buildEntertainmentValues("csdn", "https://www.csdn.net/", "csdn"));

            newsSourceVector.add(buildEntertainmentValues("有道首页", "http://www.youdao.com/", "youdao"));

            newsSourceVector.add(buildEntertainmentValues("中青在线", "http://www.cyol.net/", "cyol"));

            newsSourceVector.add(buildEntertainmentValues("Weibo", "https://www.weibo.com/", "weibo"));

            newsSourceVector.add(buildEntertainmentValues("E Online", "http://www.eonline.com/", "eonline"));

            newsSourceVector.add(buildEntertainmentValues("Vogue India", "https://www.vogue.in/", "voguein"));

            newsSourceVector.add(buildEntertainmentValues("Vogue", "http://www.vogue.com/magazine/", "vogue"));

            newsSourceVector.add(buildEntertainmentValues("Rolling Stone", "http://www.rollingstone.com/", "rolling"));

            newsSourceVector.add(buildEntertainmentValues("People", "http://www.people.com/", "people"));

            newsSourceVector.add(buildEntertainmentValues("Forbes", "https://www.forbes.com", "forbes"));


            // World-news sources take category number 4; adding a source means picking the builder
            // whose number matches the wanted category.
            newsSourceVector.add(buildWorldNewsValues("NY Times", "https://mobile.nytimes.com/", "ny"));

            newsSourceVector.add(buildWorldNewsValues("Bloomberg", "https://www.bloomberg.com/", "bloom"));

            newsSourceVector.add(buildWorldNewsValues("MarketWatch", "http://www.marketwatch.com/", "market"));

            newsSourceVector.add(buildWorldNewsValues("The Economist", "http://www.economist.com/", "theeco"));

            newsSourceVector.add(buildWorldNewsValues("The Washington Post", "https://www.washingtonpost.com/", "wash"));

            newsSourceVector.add(buildWorldNewsValues("The Boston Globe", "http://www.bostonglobe.com/", "boston"));

            newsSourceVector.add(buildWorldNewsValues("The Wall Street Journal", "http://www.wsj.com/", "wall"));

            newsSourceVector.add(buildWorldNewsValues("Financial Times", "http://www.ft.com/", "financial"));

            newsSourceVector.add(buildWorldNewsValues("The New Yorker", "http://www.newyorker.com/", "yorker"));

            newsSourceVector.add(buildWorldNewsValues("The Times", "http://www.thetimes.co.uk/", "times"));

            newsSourceVector.add(buildWorldNewsValues("BBC", "http://www.bbc.com/", "bbc"));

            newsSourceVector.add(buildWorldNewsValues("The Telegraph", "http://www.telegraph.co.uk/", "telegraph"));

            newsSourceVector.add(buildWorldNewsValues("The Guardian", "http://www.theguardian.com/", "guardian"));

            newsSourceVector.add(buildWorldNewsValues("Time", "http://time.com/", "time"));

            newsSourceVector.add(buildWorldNewsValues("El Mundo", "http://www.elmundo.es/", "elmundo"));

            newsSourceVector.add(buildWorldNewsValues("Welt", "http://www.welt.de/", "welt"));

            newsSourceVector.add(buildWorldNewsValues("Business Insider", "http://www.businessinsider.com/", "insider"));

            newsSourceVector.add(buildWorldNewsValues("The Daily Mail", "http://www.dailymail.co.uk/", "dailymail"));

            newsSourceVector.add(buildWorldNewsValues("USA Today", "http://www.usatoday.com/", "usatoday"));

            newsSourceVector.add(buildWorldNewsValues("El país", "http://elpais.com/", "elpais"));

            newsSourceVector.add(buildWorldNewsValues("The Miami Herald", "http://www.miamiherald.com/", "miami"));

            // All sources, from every group, go in as one batch once the list is complete.
            ContentValues[] newsSourceArr = new ContentValues[newsSourceVector.size()];
            newsSourceVector.toArray(newsSourceArr);
            // The count bulkInsert returns is not read, so the flag below is cleared whenever this
            // call returns without throwing.
            context.getContentResolver().bulkInsert(NewsContract.SourceEntry.CONTENT_URI, newsSourceArr);

            // The flag is cleared only once the sources are in, so a failed insert seeds again on
            // the next launch.
            NewsPrefs.setNewFirstInstallation(context);
        }
    }

    /**
     * Builds a category row holding only the name column.
     */
    private ContentValues buildNameValues(String name) {
        ContentValues nameValues = new ContentValues();
        nameValues.put("name", name);
        return nameValues;
    }

    /**
     * Builds a world-news source row with name, site address, short key under image, favorite 0
     * and categories 4, logging the name under tag "4".
     */
    private ContentValues buildWorldNewsValues(String name, String url, String img) {
        Log.e("4", name);
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("favorite", 0);
        values.put("url", url);
        values.put("image", img);
        values.put("categories", 4);
        return values;
    }

    /**
     * Same row shape as the other builders with categories 3, logging under tag "3".
     */
    private ContentValues buildEntertainmentValues(String name, String url, String img) {
        Log.e("3", name);
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("favorite", 0);
        values.put("url", url);
        values.put("image", img);
        values.put("categories", 3);
        return values;
    }
   
    /**
     * Builds a general source row with categories 1, logging under tag "1"; all four builders use
     * identical column names, so renaming a column means changing all four.
     */
    private ContentValues buildNewsValues(String name, String url, String img) {
        Log.e("1", name);
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("favorite", 0);
        values.put("url", url);
        values.put("image", img);
        values.put("categories", 1);
        return values;
    }

    /**
     * Sports builder with categories 2 and log tag "2"; every builder puts favorite 0, so no
     * seeded source starts with favorite set.
     */
    private ContentValues buildSportsValues(String name, String url, String img) {
        Log.e("2", name);
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("favorite", 0);
        values.put("url", url);
        values.put("image", img);
        values.put("categories", 2);
        return values;
    }



    /**
     * Protected hook called by doInBackground; its return value becomes the result passed to
     * onPostExecute.
     */
    protected String runInBackground(Void... voids) {

        // Seeds the default categories and news sources on first installation.
        seedSources();

        // Nothing downstream reads this null except to pass it to the superclass callback.
        return null;
    }

    /**
     * Called from onPostExecute; it calls the superclass callback, starts MainActivity from the
     * stored context, and then finishes that context as an Activity.
     */
    protected void launchMainActivity(String s) {
        super.onPostExecute(s);

        // The intent carries no extras; the cast on the next line throws ClassCastException if the
        // context is not an Activity, after MainActivity has already been started.
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        ((Activity) context).finish();
    }
}
