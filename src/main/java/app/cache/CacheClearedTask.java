/*
 * Runnable that forwards its stored payload string to a native call under a fixed numeric code.
 */
package app.cache;

import com.callenia.jni.JniUtil;

class CacheClearedTask implements Runnable {
    final String payload;

    CacheClearedTask(String payload) {
        this.payload = payload;
    }

    @Override
    public void run() {
        JniUtil.callNative(76788, this.payload);
    }
}
