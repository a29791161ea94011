/*
 * Stand-in for a chat SDK's image file utilities (not part of this project): the four calls that the
 * photo picker makes, done with the platform's BitmapFactory.
 */
package chat.ccsdk.com.chat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileUtils {
    private static final long COMPRESS_ABOVE_BYTES = 100 * 1024;

    public static boolean needsCompression(String path) {
        return new File(path).length() > COMPRESS_ABOVE_BYTES;
    }

    public static String getName(String path) {
        return new File(path).getName();
    }

    /** A .jpg path for the name (its extension dropped) in the temporary folder. */
    public static String getOutputPath(String name) {
        int dot = name.lastIndexOf('.');
        return new File(System.getProperty("java.io.tmpdir"), (dot > 0 ? name.substring(0, dot) : name) + ".jpg").getPath();
    }

    public static boolean convertImage(String sourcePath, String outputPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath);
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream stream = new FileOutputStream(outputPath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return false;
        }
    }
}
