/*
 * Runnable that passes its payload string to JniUtil.callNative under its own fixed numeric code.
 */
package app.cache;

import com.callenia.jni.JniUtil;

class CacheSizeTask implements Runnable {
    final String payload;

    CacheSizeTask(String pPayload) {
        this.payload = pPayload;
    }

    @Override
    public void run() {
        JniUtil.callNative(76794, this.payload);
    }
}
