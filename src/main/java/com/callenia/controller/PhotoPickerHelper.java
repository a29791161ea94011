package com.callenia.controller;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** Picks images from the gallery and hands their copies in the cache folder to its callback. */
public class PhotoPickerHelper {
    static final int REQUEST_CODE = 0x5049;
    private Activity activity;
    private int mode;
    private ValueCallback<List<String>> callback;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCallback(ValueCallback<List<String>> callback) {
        this.callback = callback;
    }

    /** One image from the gallery. */
    public void start() {
        pick(false);
    }

    /** Mode 1: several images; any other mode: one. */
    public void startWithMode() {
        pick(this.mode == 1);
    }

    private void pick(boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        this.activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Copies each picked image into the cache folder and gives their paths to the callback (null when cancelled). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || this.callback == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            this.callback.onReceiveValue(null);
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        ContentResolver resolver = this.activity.getContentResolver();
        for (Uri uri : uris) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            if (extension.isEmpty()) {
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            }
            try (InputStream in = resolver.openInputStream(uri)) {
                File file = File.createTempFile("picked", "." + extension, this.activity.getCacheDir());
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                paths.add(file.getAbsolutePath());
            } catch (IOException e) {
                Log.e(ImagePickerHelper.TAG, "copy " + uri + ": " + e);
            }
        }
        this.callback.onReceiveValue(paths);
    }
}
