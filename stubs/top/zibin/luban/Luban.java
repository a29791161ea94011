/*
 * Stand-in for the Luban image compression library (not served by the registry): it decodes the
 * image scaled down to at most 1280 px on its long side and writes it as a JPEG to the cache folder.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private File file;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Runs synchronously here; real Luban compresses in the background and calls back on the main
     * thread.
     */
    public void launch() {
        listener.onStart();
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap == null) {
                throw new IOException("not an image: " + file);
            }
            float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (scale < 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            }
            File out = File.createTempFile("luban", ".jpg", context.getCacheDir());
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            }
            listener.onSuccess(out);
        } catch (IOException e) {
            listener.onError(e);
        }
    }
}
