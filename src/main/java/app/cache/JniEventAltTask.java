package app.cache;

import com.callenia.jni.JniUtil;

class JniEventAltTask implements Runnable {
    final String payload;

    JniEventAltTask(String payload) {
        this.payload = payload;
    }

    @Override
    public void run() {
        JniUtil.callNative(76788, this.payload);
    }
}
