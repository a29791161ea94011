package com.callenia.main;

/** The program view page in landscape (its orientation is set in the manifest). */
public class ProgramViewLandscapeActivity extends ProgramViewActivity {
}
