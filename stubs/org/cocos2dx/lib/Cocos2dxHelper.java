/*
 * Stand-in for the Cocos2d-x engine's helper: there is no GL thread without the engine, so a task
 * meant for it runs at once on the calling thread.
 */
package org.cocos2dx.lib;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }

    /** True when the file opens as a zip and every entry reads back with its CRC. */
    public static boolean isZipCorrect(String path) {
        byte[] buffer = new byte[8192];
        try (ZipFile zipFile = new ZipFile(path)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                CRC32 crc = new CRC32();
                try (InputStream in = zipFile.getInputStream(entry)) {
                    for (int read; (read = in.read(buffer)) > 0; ) {
                        crc.update(buffer, 0, read);
                    }
                }
                if (crc.getValue() != entry.getCrc()) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
