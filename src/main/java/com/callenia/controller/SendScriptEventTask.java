/*
 * Runnable that wraps a script string in a JSON object whose method is "script" and posts it on
 * the default EventBus for subscribers to handle.
 */
package com.callenia.controller;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class SendScriptEventTask implements Runnable {
    final String script;

    SendScriptEventTask(String pScript) {
        this.script = pScript;
    }

    @Override
    public void run() {
        try {
            JSONObject payload = new JSONObject();
            payload.put("method", "script");
            payload.put("script", this.script);
            EventBus.getDefault().post(payload);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
