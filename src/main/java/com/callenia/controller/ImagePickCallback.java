/*
 * Receives the paths chosen in the image picker and, for each one, saves a JPEG icon and passes
 * the image on either directly or after conversion and Luban compression.
 */
package com.callenia.controller;

import android.util.Log;
import android.webkit.ValueCallback;

import chat.ccsdk.com.chat.utils.ImageFileUtils;

import com.callenia.main.MainGameActivity;
import com.callenia.util.UrlHashUtil;

import java.io.File;
import java.util.List;

class ImagePickCallback implements ValueCallback<List<String>> {
    @Override
    public void onReceiveValue(List<String> list) {
        Log.d(ImagePickerHelper.TAG, "callback 2");
        // A null list is ignored without any callback.
        if (list == null) {
            return;
        }
        for (String path : list) {
            String uuid = UrlHashUtil.hash(path);
            String iconPath = ImagePickerHelper.saveToJPEGIcon(MainGameActivity.instance, path, uuid);
            File file = new File(path);
            // Net effect: a .jpg that needs no compression is passed as is; a .jpg that does is
            // compressed; any other file is converted to a new output path and then compressed,
            // and is dropped if conversion fails. The suffix check is case-sensitive, so ".JPG"
            // takes the conversion path.
            if (!ImageFileUtils.needsCompression(file.getAbsolutePath())) {
                if (path.endsWith(".jpg")) {
                    ImagePickerHelper.userSelectImage(iconPath, path);
                } else {
                    String outputPath = ImageFileUtils.getOutputPath(ImageFileUtils.getName(file.getAbsolutePath()));
                    if (ImageFileUtils.convertImage(file.getAbsolutePath(), outputPath)) {
                        ImagePickerHelper.compressByLuban(new File(outputPath), iconPath);
                    }
                }
            } else if (!path.endsWith(".jpg")) {
                String outputPath = ImageFileUtils.getOutputPath(ImageFileUtils.getName(file.getAbsolutePath()));
                if (ImageFileUtils.convertImage(file.getAbsolutePath(), outputPath)) {
                    ImagePickerHelper.compressByLuban(new File(outputPath), iconPath);
                }
            } else {
                ImagePickerHelper.compressByLuban(file, iconPath);
            }
        }
    }
}
