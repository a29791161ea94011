/*
 * Starts the photo picker with its plain start call after setting up the callback and binding it
 * to the main game activity.
 */
package com.callenia.controller;

import com.callenia.main.MainGameActivity;

class PhotoPickerStartRunnable implements Runnable {
    PhotoPickerStartRunnable() {
    }

    @Override
    public void run() {
        ImagePickerHelper.initCallback();
        ImagePickerHelper.photoPickerHelper.setActivity(MainGameActivity.instance);
        ImagePickerHelper.photoPickerHelper.start();
    }
}
