// Stand-in for Sceneform's Texture: an image decoded from a raw resource.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.concurrent.CompletableFuture;

public class Texture {
    private final Bitmap bitmap;

    private Texture(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Context context;
        private int resourceId;

        public Builder setSource(Context context, int resourceId) {
            this.context = context;
            this.resourceId = resourceId;
            return this;
        }

        /** The future completes on the main thread, with an exception when the resource is no image. */
        public CompletableFuture<Texture> build() {
            CompletableFuture<Texture> future = new CompletableFuture<>();
            Texture texture = null;
            Throwable failure = null;
            // Unlike Sceneform's background load, decoding runs synchronously on the calling
            // thread; only completing the future is posted to the main thread.
            try (InputStream in = context.getResources().openRawResource(resourceId)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IllegalArgumentException("Resource " + resourceId + " is not an image");
                }
                texture = new Texture(bitmap);
            } catch (Exception e) {
                failure = e;
            }
            final Texture loaded = texture;
            final Throwable error = failure;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (error != null) {
                    future.completeExceptionally(error);
                } else {
                    future.complete(loaded);
                }
            });
            return future;
        }
    }
}
