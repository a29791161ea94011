package com.callenia.controller;

class UserSelectImagesRunnable implements Runnable {
    final String[] imagePaths;
    final String[] imageNames;

    UserSelectImagesRunnable(String[] strArr, String[] strArr2) {
        this.imagePaths = strArr;
        this.imageNames = strArr2;
    }

    @Override
    public void run() {
        ImagePickerHelper.userSelectImages(this.imagePaths, this.imageNames);
    }
}
