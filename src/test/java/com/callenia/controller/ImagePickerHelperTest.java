/*
 * Drives ImagePickerHelper through the gallery request it starts and the result the activity
 * receives. Both a small JPEG and a large PNG must reach the game as JPEG image and icon files,
 * one bridge call per picked image, and a cancelled pick must reach it with nothing.
 */
package com.callenia.controller;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.callenia.main.MainGameActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Random;

import javax.imageio.ImageIO;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerHelperTest {
    private MainGameActivity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(MainGameActivity.class).setup().get();
        Cocos2dxLuaJavaBridge.calls.clear();
    }

    /**
     * Runs posted main-thread work first so that the picker's request has already been started,
     * then returns that recorded request.
     */
    private ShadowActivity.IntentForResult galleryRequest() {
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        return request;
    }

    /**
     * Fills the image with random pixels seeded by its side length, so each size always gives the
     * same pixels. Because noise barely compresses, the 300-pixel PNG (270,000 bytes of raw RGB)
     * stays above 100 KB.
     */
    private File image(String name, int side, String format) throws Exception {
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(side);
        for (int x = 0; x < side; x++) {
            for (int y = 0; y < side; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        File file = new File(game.getFilesDir(), name);
        ImageIO.write(image, format, file);
        return file;
    }

    private static boolean isJpeg(String path) throws Exception {
        try (InputStream in = new FileInputStream(path)) {
            // Checks the first two bytes for FF D8, the JPEG start-of-image marker.
            return in.read() == 0xFF && in.read() == 0xD8;
        }
    }

    @Test
    public void pickedImagesReachTheGameAsJpegsWithThumbnails() throws Exception {
        ImagePickerHelper.startPhotoPickerWithMode(1);
        ShadowActivity.IntentForResult request = galleryRequest();
        assertTrue(request.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // The small file is already a JPEG and the large one is a PNG, so the test covers both a
        // JPEG input and an input that has to be converted.
        File small = image("small.jpg", 40, "jpg");
        File large = image("large.png", 300, "png");
        assertTrue(large.length() > 100 * 1024);
        ClipData clip = ClipData.newRawUri("images", Uri.fromFile(small));
        clip.addItem(new ClipData.Item(Uri.fromFile(large)));
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(game).receiveResult(request.intent, Activity.RESULT_OK, result);
        shadowOf(getMainLooper()).idle();

        // The helper makes one call per picked image. Each call is the event code, a colon, and a
        // JSON array whose first object holds the image and icon paths.
        assertEquals(2, Cocos2dxLuaJavaBridge.calls.size());
        for (String call : Cocos2dxLuaJavaBridge.calls) {
            assertTrue(call.startsWith(ImagePickerHelper.USER_SELECT_IMAGES + ":"));
            JSONObject picked = new JSONArray(call.substring(call.indexOf(':') + 1)).getJSONObject(0);
            assertTrue(isJpeg(picked.getString("image")));
            assertTrue(isJpeg(picked.getString("icon")));
        }
    }

    @Test
    public void aCancelledPickSendsNothing() {
        ImagePickerHelper.startPhotoPicker();
        ShadowActivity.IntentForResult request = galleryRequest();
        assertFalse(request.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        shadowOf(game).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        // No looper idle is needed here, because a cancelled result must not lead to any call at
        // all.
        assertTrue(Cocos2dxLuaJavaBridge.calls.isEmpty());
    }
}
