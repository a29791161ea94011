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
        if (list == null) {
            return;
        }
        for (String str3 : list) {
            String uuid = UrlHashUtil.hash(str3);
            String saveToJPEGIcon = ImagePickerHelper.saveToJPEGIcon(MainGameActivity.instance, str3, uuid);
            File file = new File(str3);
            if (!ImageFileUtils.needsCompression(file.getAbsolutePath())) {
                if (str3.endsWith(".jpg")) {
                    ImagePickerHelper.userSelectImage(saveToJPEGIcon, str3);
                } else {
                    String outputPath = ImageFileUtils.getOutputPath(ImageFileUtils.getName(file.getAbsolutePath()));
                    if (ImageFileUtils.convertImage(file.getAbsolutePath(), outputPath)) {
                        ImagePickerHelper.compressByLuban(new File(outputPath), saveToJPEGIcon);
                    }
                }
            } else if (!str3.endsWith(".jpg")) {
                String outputPath = ImageFileUtils.getOutputPath(ImageFileUtils.getName(file.getAbsolutePath()));
                if (ImageFileUtils.convertImage(file.getAbsolutePath(), outputPath)) {
                    ImagePickerHelper.compressByLuban(new File(outputPath), saveToJPEGIcon);
                }
            } else {
                ImagePickerHelper.compressByLuban(file, saveToJPEGIcon);
            }
        }
    }
}
