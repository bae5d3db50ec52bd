/*
 * Turns changes in the external image store into an RxJava stream of file paths that look like
 * fresh screenshots. Each subscription to the Observable from observeScreenshots registers a
 * ContentObserver on the external images URI and removes it on disposal. On each change the
 * observer queries the changed URI newest first. emitLatestScreenshot then emits the top row's
 * path when it contains a screenshot keyword and was added within 10 seconds. Nothing here calls
 * onComplete or onError from a change callback, and failures there are only logged.
 */
package com.pelnono.basemoments.widget;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * 截屏检测工具类
 */
public final class ScreenshotDetector {
    /**
     * Used as a prefix test: the images table URI and its per-item URIs pass, and any other
     * notified URI is ignored.
     */
    private final static String externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
    // 读取媒体数据库时需要读取的列，其中包含有图片的路径和加入时间
    private final static String[] projection = new String[] { MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED };
    private final Activity activity;

    private ScreenshotDetector(Activity activity) {
        this.activity = activity;
    }

    /**
     * The ContentResolver is taken at this call, but nothing is registered until subscription, and
     * each subscriber gets its own ContentObserver.
     */
    public static Observable<String> observeScreenshots(Activity activity) {
        ScreenshotDetector screenshotDetector = new ScreenshotDetector(activity);
        return screenshotDetector.createActivityObservable();
    }

    private Observable<String> createActivityObservable() {
        return createScreenshotObservable(activity);
    }

    private Observable<String> createScreenshotObservable(Context context) {
        // 获得内容解析器
        ContentResolver contentResolver = context.getContentResolver();
        return Observable.create(emitter -> registerObserver(contentResolver, emitter));
    }

    /**
     * This runs inside Observable.create, so a throw here reaches the subscriber as onError. With
     * a null Handler, onChange runs on a binder thread rather than the main thread, so emissions
     * arrive there too.
     */
    private void registerObserver(ContentResolver contentResolver, ObservableEmitter<String> emitter) throws Exception {
        // 创建一个图片内容观察者
        final ContentObserver observer = new ContentObserver(null) {
            /**
             * 系统相册内容发生变化
             *
             * @param selfChange 是否为本应用更新相册资源所触发
             * @param uri        触发Observer的Uri
             */
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                Log.d("RxScreenshotDetector", "onChange: " + selfChange + ", " + uri.toString());
                // 只处理外部图片库下的变化
                if (!uri.toString().startsWith(externalContentUri)) {
                    // 直接调用基类的方法，什么都不做
                    super.onChange(selfChange, uri);
                    return;
                }
                Cursor cursor = null;
                // Exceptions from the query or from the emit step, a null path included, are
                // logged below and swallowed.
                try {
                    // 执行一个从媒体资源数据库中查询的操作，按照时间降序的顺序，获取结果
                    cursor = contentResolver.query(uri, projection, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
                    // 检查其中的内容，判断是否由截屏产生
                    emitLatestScreenshot(cursor, emitter);
                } catch (Exception e) {
                    Log.d("RxScreenshotDetector", "open cursor fail");
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                super.onChange(selfChange, uri);
            }
        };

        // 注册我们创建的内容观察者
        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);

        // 设置取消订阅时，需要做什么
        emitter.setCancellable(() -> unregisterObserver(contentResolver, observer));
    }

    private static void unregisterObserver(ContentResolver contentResolver, ContentObserver observer) throws Exception {
        contentResolver.unregisterContentObserver(observer);
    }

    private void emitLatestScreenshot(Cursor cursor, ObservableEmitter<String> emitter) {
        // Because of the DESC sort, the first row is the newest image under the changed URI.
        if (cursor == null || !cursor.moveToFirst()) {
            return;
        }
        // 媒体资源在本地的存储路径
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
        // 媒体资源被加入到系统数据库中的时间
        long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
        // DATE_ADDED is in seconds, so the current time is converted from milliseconds first.
        long currentTime = System.currentTimeMillis() / 1000;
        Log.d("RxScreenshotDetector", "path: " + path + ", dateAdded: " + dateAdded + ", currentTime: " + currentTime);
        // There is no de-duplication: two notifications for the same newest image inside the
        // window emit its path twice.
        if (isScreenshotPath(path) && isRecentTimestamp(currentTime, dateAdded)) {
            // 只有当满足截屏路径的条件和截屏图片加入数据库的时间不超过10秒时，才判定其为截屏，通知下游
            emitter.onNext(path);
        }
    }

    /**
     * Only the English keyword is lower-cased first, so /Pictures/Screenshots/a.png matches; the
     * two Chinese keywords are matched as written.
     */
    private static boolean isScreenshotPath(String path) {
        // 条件是或的逻辑，只要file path中包含 截屏 或 截图 或 screenshot（不区分大小写），就判定为截屏图片
        return path.toLowerCase().contains("screenshot") || path.contains("截屏") || path.contains("截图");
    }

    private static boolean isRecentTimestamp(long currentTime, long timestamp) {
        // With currentTime 1000, dateAdded 992 gives 8 and passes, 1005 gives 5 and passes, and
        // 985 gives 15 and fails.
        return Math.abs(currentTime - timestamp) <= 10;
    }
}
