package com.callenia.controller;

class DelayedHandlerRunnable implements Runnable {
    final DownloadHandler handler;

    DelayedHandlerRunnable(DownloadHandler pHandler) {
        this.handler = pHandler;
    }

    @Override
    public void run() {
        ProgressDialogHelper.dismissProgressDialog();
    }
}
