/*
 * Checks how MainGameActivity starts and reacts to the system. Launched through the launcher
 * intent, it registers itself as MainGameActivity.instance, WebViewHelper.activity and the
 * Cocos2dxActivity context. It lays its root layout over the GL view's frame and asks for the
 * notification permission. The other tests follow the reversed flag through display rotation and
 * trace the dialog shown when that permission is refused.
 */
package com.callenia.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.Surface;
import android.view.ViewGroup;

import com.callenia.controller.WebViewHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDisplay;

/** Starts the game from the manifest's launcher entry, in Robolectric as its host. */
@RunWith(RobolectricTestRunner.class)
public class MainGameActivityTest {
    @Test
    public void startsWithTheRootLayoutOverTheGameView() {
        Context context = RuntimeEnvironment.getApplication();
        // Building from the launcher intent starts the activity with the intent the manifest
        // declares for it, not a bare one.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainGameActivity activity = Robolectric.buildActivity(MainGameActivity.class, launch).setup().get();

        assertSame(activity, MainGameActivity.instance);
        assertSame(activity, WebViewHelper.activity);
        assertSame(activity, Cocos2dxActivity.getContext());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 of the content view is the frame that Cocos2dxActivity.onCreate wraps around the
        // GL view. Child 1, drawn on top, is the root layout that web views are added to.
        assertSame(activity.getGLSurfaceView().getParent(), content.getChildAt(0));
        assertSame(activity.getRootLayout(), content.getChildAt(1));
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void reversedFollowsTheDisplayRotation() {
        ActivityController<MainGameActivity> controller = Robolectric.buildActivity(MainGameActivity.class).setup();
        ShadowDisplay display = shadowOf(controller.get().getWindowManager().getDefaultDisplay());
        // Rotation 270 sets reversed after a configuration change. Rotation 90 clears it again
        // after only a pause and resume, so the flag is refreshed on both paths.
        display.setRotation(Surface.ROTATION_270);
        controller.configurationChange(new Configuration(controller.get().getResources().getConfiguration()));
        assertTrue(controller.get().reversed);

        display.setRotation(Surface.ROTATION_90);
        controller.pause().resume();
        assertFalse(controller.get().reversed);
    }

    @Test
    public void aRefusedPermissionShowsWhyAndAsksAgainOnConfirm() {
        MainGameActivity activity = Robolectric.buildActivity(MainGameActivity.class).setup().get();
        String[] permissions = {Manifest.permission.POST_NOTIFICATIONS};
        int[] refused = {PackageManager.PERMISSION_DENIED};
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        // A refusal shows a dialog whose positive button requests the same permission again, which
        // shows up as a new request record.
        activity.onRequestPermissionsResult(0, permissions, refused);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
        assertArrayEquals(permissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        activity.onRequestPermissionsResult(0, permissions, refused);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // After a second refusal, the negative button closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
