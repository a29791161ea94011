package com.callenia.controller;

import android.view.MotionEvent;
import android.view.View;

/** While touches are not blocked, a touch on the web view goes on to the game view instead. */
class TouchBlockListener implements View.OnTouchListener {
    final SetTouchBlockTask task;

    TouchBlockListener(SetTouchBlockTask pTask) {
        this.task = pTask;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        MotionEvent gameEvent = MotionEvent.obtain(event);
        gameEvent.offsetLocation(view.getX(), view.getY());
        WebViewHelper.activity.getGLSurfaceView().dispatchTouchEvent(gameEvent);
        gameEvent.recycle();
        return true;
    }
}
