package app.cache;

import com.callenia.jni.JniUtil;

class JniEventTask implements Runnable {
    final String payload;

    JniEventTask(String pPayload) {
        this.payload = pPayload;
    }

    @Override
    public void run() {
        JniUtil.callNative(76794, this.payload);
    }
}
