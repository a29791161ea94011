/*
 * Switches the open program view activity into or out of fullscreen; does nothing when no program
 * view activity is open.
 */
package com.callenia.controller;

import com.callenia.main.ProgramViewActivity;

class ProgramViewFullscreenRunnable implements Runnable {
    final boolean fullscreen;

    ProgramViewFullscreenRunnable(boolean pFullscreen) {
        this.fullscreen = pFullscreen;
    }

    @Override
    public void run() {
        ProgramViewActivity programViewActivity = ProgramViewHelper.pActivity;
        if (programViewActivity != null) {
            programViewActivity.setFullscreen(this.fullscreen);
        }
    }
}
