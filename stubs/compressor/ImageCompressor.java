// Stand-in for the image compressor library: scales a picture down and JPEG-compresses it into the cache folder.
package compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Calls onStart, then onSuccess with a new timestamped .jpg in the cache's compress folder, or
 * onError on an IOException. Only gear 4 scales and re-encodes; other gears copy the file
 * unchanged. JPEG quality drops from 90 by 10 until the bytes fit maxSize KB or quality reaches
 * 10.
 */
public class ImageCompressor {

    public static Builder with(Context context, File file) {
        return new Builder(context, file);
    }

    public static class Builder {
        private final Context context;
        private final File file;
        private int maxSize;
        private int maxHeight;
        private int maxWidth;
        private int gear;

        Builder(Context context, File file) {
            this.context = context;
            this.file = file;
        }

        public void setMaxSize(int kb) {
            maxSize = kb;
        }

        public void setMaxHeight(int px) {
            maxHeight = px;
        }

        public void setMaxWidth(int px) {
            maxWidth = px;
        }

        public void setGear(int gear) {
            this.gear = gear;
        }

        // Runs on the caller's thread.
        public void launch(OnCompressListener listener) {
            listener.onStart();
            File out;
            try {
                out = compress();
            } catch (IOException e) {
                listener.onError(e);
                return;
            }
            listener.onSuccess(out);
        }

        private File compress() throws IOException {
            if (file == null || !file.canRead()) throw new FileNotFoundException("cannot read " + file);
            File out = new File(new File(context.getCacheDir(), "compress"), System.currentTimeMillis() + ".jpg");
            out.getParentFile().mkdirs();
            if (gear != 4) return Files.copy(file.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING).toFile();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("cannot decode " + file);
            float scale = Math.min(1f, Math.min((float) maxWidth / options.outWidth, (float) maxHeight / options.outHeight));
            // Largest power of two that still decodes at least the size that fits.
            options.inSampleSize = 1;
            while (options.inSampleSize * 2 * scale <= 1f) options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            if (bitmap == null) throw new IOException("cannot decode " + file);
            float fit = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
            if (fit < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * fit), Math.round(bitmap.getHeight() * fit), true);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            while (bytes.size() > maxSize * 1024 && quality > 10) {
                quality -= 10;
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
            Files.write(out.toPath(), bytes.toByteArray());
            return out;
        }
    }
}
