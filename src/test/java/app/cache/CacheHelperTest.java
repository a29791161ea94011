/*
 * Puts 300 bytes in the internal cache's web/pages folder and 200 in the external cache, then
 * calls CacheHelper to measure and clear the cache. It checks the two bridge calls that result and
 * that the internal cache dir ends up empty.
 */
package app.cache;

import static org.junit.Assert.assertEquals;

import com.callenia.main.MainGameActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheHelperTest {
    @Test
    public void countsTheCacheFoldersAndClearsThem() throws Exception {
        MainGameActivity game = Robolectric.buildActivity(MainGameActivity.class).setup().get();
        // Bridge calls made while the activity was being set up are dropped so that they do not
        // count.
        Cocos2dxLuaJavaBridge.calls.clear();
        File pages = new File(game.getCacheDir(), "web/pages");
        pages.mkdirs();
        Files.write(new File(pages, "a.bin").toPath(), new byte[300]);
        Files.write(new File(game.getExternalCacheDir(), "b.bin").toPath(), new byte[200]);

        CacheHelper.getCacheSize();
        CacheHelper.clearCache();
        // The 500 in the first call is the 300 + 200 bytes written above.
        assertEquals(Arrays.asList("76794:500", "76788:0"), Cocos2dxLuaJavaBridge.calls);
        assertEquals(0, game.getCacheDir().list().length);
    }
}
