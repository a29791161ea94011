package com.callenia.controller;

import com.callenia.main.MainGameActivity;

class PhotoPickerModeRunnable implements Runnable {
    final int pickerMode;

    PhotoPickerModeRunnable(int i2) {
        this.pickerMode = i2;
    }

    @Override
    public void run() {
        ImagePickerHelper.initCallback();
        ImagePickerHelper.photoPickerHelper.setMode(this.pickerMode);
        ImagePickerHelper.photoPickerHelper.setActivity(MainGameActivity.instance);
        ImagePickerHelper.photoPickerHelper.startWithMode();
    }
}
