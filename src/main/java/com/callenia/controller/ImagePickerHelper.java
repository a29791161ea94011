package com.callenia.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.callenia.jni.JniUtil;
import com.callenia.main.MainGameActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

/** Lets the player pick images and sends them, with a thumbnail each, to the game. */
public class ImagePickerHelper {
    static final String TAG = "ImagePickerHelper";
    static final int USER_SELECT_IMAGES = 30150;
    private static final int ICON_SIDE = 128;
    public static PhotoPickerHelper photoPickerHelper;

    public static void startPhotoPicker() {
        MainGameActivity.instance.runOnUiThread(new PhotoPickerStartRunnable());
    }

    /** Mode 1 lets the player pick several images, any other mode one. */
    public static void startPhotoPickerWithMode(int mode) {
        MainGameActivity.instance.runOnUiThread(new PhotoPickerModeRunnable(mode));
    }

    static void initCallback() {
        if (photoPickerHelper == null) {
            photoPickerHelper = new PhotoPickerHelper();
        }
        photoPickerHelper.setCallback(new ImagePickCallback());
    }

    /** Writes a small JPEG thumbnail of the image as <uuid>.jpg in the cache folder; null when it can't. */
    static String saveToJPEGIcon(Context context, String path, String uuid) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1.0f, (float) ICON_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap icon = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        File file = new File(context.getCacheDir(), uuid + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            icon.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "saveToJPEGIcon: " + e);
            return null;
        }
    }

    static void compressByLuban(File file, String iconPath) {
        Luban.with(MainGameActivity.instance).load(file).setCompressListener(new LubanCompressCallback(iconPath)).launch();
    }

    static void userSelectImage(String iconPath, String imagePath) {
        Cocos2dxHelper.runOnGLThread(new UserSelectImagesRunnable(new String[]{imagePath}, new String[]{iconPath}));
    }

    /** Sends the images to the game in one JSON array of {"image", "icon"} objects. */
    static void userSelectImages(String[] images, String[] icons) {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < images.length; i++) {
                array.put(new JSONObject().put("image", images[i]).put("icon", icons[i]));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        JniUtil.callNative(USER_SELECT_IMAGES, array.toString());
    }
}
