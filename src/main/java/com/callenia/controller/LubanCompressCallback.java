/*
 * Listener for Luban compression that reports the compressed file, together with the icon path
 * given at construction, through ImagePickerHelper.userSelectImage.
 */
package com.callenia.controller;

import android.util.Log;

import java.io.File;

import top.zibin.luban.OnCompressListener;

class LubanCompressCallback implements OnCompressListener {
    final String iconPath;

    LubanCompressCallback(String pIconPath) {
        this.iconPath = pIconPath;
    }

    @Override
    public void onSuccess(File file) {
        Log.d("PhotoPickerHelper", "compressByLuban onSuccess");
        ImagePickerHelper.userSelectImage(this.iconPath, file.getAbsolutePath());
    }

    @Override
    public void onError(Throwable th) {
        Log.d("PhotoPickerHelper", "compressByLuban onError");
    }

    @Override
    public void onStart() {
        Log.d("PhotoPickerHelper", "compressByLuban onStart");
    }
}
