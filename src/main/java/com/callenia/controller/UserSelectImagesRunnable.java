/*
 * Forwards the image paths and names to ImagePickerHelper.userSelectImages when run, keeping the
 * array references it was given.
 */
package com.callenia.controller;

class UserSelectImagesRunnable implements Runnable {
    final String[] imagePaths;
    final String[] imageNames;

    UserSelectImagesRunnable(String[] pImagePaths, String[] pImageNames) {
        this.imagePaths = pImagePaths;
        this.imageNames = pImageNames;
    }

    @Override
    public void run() {
        ImagePickerHelper.userSelectImages(this.imagePaths, this.imageNames);
    }
}
