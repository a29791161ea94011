package app.cache;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

import java.io.File;

public class CacheHelper {
    /** Sends the size in bytes of the app's cache folders to the game. */
    public static void getCacheSize() {
        Cocos2dxHelper.runOnGLThread(new CacheSizeTask(String.valueOf(cacheSize())));
    }

    /** Empties the app's cache folders and sends the size left to the game. */
    public static void clearCache() {
        for (File dir : cacheDirs()) {
            delete(dir, false);
        }
        Cocos2dxHelper.runOnGLThread(new CacheClearedTask(String.valueOf(cacheSize())));
    }

    private static File[] cacheDirs() {
        Context context = Cocos2dxActivity.getContext();
        File external = context.getExternalCacheDir();
        return external == null ? new File[]{context.getCacheDir()} : new File[]{context.getCacheDir(), external};
    }

    private static long cacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += size(dir);
        }
        return size;
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    private static void delete(File file, boolean self) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }
}
