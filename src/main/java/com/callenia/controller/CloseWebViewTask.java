/*
 * Runnable that passes a close request to Webview2Helper.onClose.
 */
package com.callenia.controller;

class CloseWebViewTask implements Runnable {
    CloseWebViewTask() {
    }

    @Override
    public void run() {
        Webview2Helper.onClose();
    }
}
