/*
 * Starts the photo picker in the given mode for the main game activity, setting callback, mode and
 * activity before startWithMode so the picker launches with all three in place.
 */
package com.callenia.controller;

import com.callenia.main.MainGameActivity;

class PhotoPickerModeRunnable implements Runnable {
    final int pickerMode;

    PhotoPickerModeRunnable(int pPickerMode) {
        this.pickerMode = pPickerMode;
    }

    @Override
    public void run() {
        ImagePickerHelper.initCallback();
        ImagePickerHelper.photoPickerHelper.setMode(this.pickerMode);
        ImagePickerHelper.photoPickerHelper.setActivity(MainGameActivity.instance);
        ImagePickerHelper.photoPickerHelper.startWithMode();
    }
}
