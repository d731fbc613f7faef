// Stand-in for Sceneform's ModelRenderable: loads a glTF/GLB model from the app's assets and reads its animations; nothing is rendered.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class ModelRenderable extends Renderable {

    private final Uri source;

    private ModelRenderable(Uri source, List<String> animationNames, List<Float> animationDurations) {
        super(animationNames, animationDurations);
        this.source = source;
    }

    public Uri getSource() {
        return source;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private static final int GLB_MAGIC = 0x46546C67;
        private static final int JSON_CHUNK = 0x4E4F534A;

        private Context context;
        private Uri source;
        private boolean filamentGltf;

        public Builder setSource(Context context, Uri source) {
            this.context = context;
            this.source = source;
            return this;
        }

        public Builder setIsFilamentGltf(boolean isFilamentGltf) {
            this.filamentGltf = isFilamentGltf;
            return this;
        }

        /** The future completes on the main thread, with an exception when the asset cannot be read. */
        public CompletableFuture<ModelRenderable> build() {
            CompletableFuture<ModelRenderable> future = new CompletableFuture<>();
            ModelRenderable renderable = null;
            Throwable failure = null;
            try {
                if (context == null || source == null) {
                    throw new IllegalStateException("No source set");
                }
                if (!filamentGltf) {
                    throw new IllegalStateException("Only glTF models can be loaded");
                }
                // Unlike Sceneform, which loads in the background, this stub reads the asset
                // synchronously on the calling thread; only completing the future is posted to the
                // main thread.
                renderable = read(context, source);
            } catch (IOException | JSONException | RuntimeException e) {
                failure = e;
            }
            final ModelRenderable loaded = renderable;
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

        private static ModelRenderable read(Context context, Uri source) throws IOException, JSONException {
            String path = source.getPath();
            byte[] bytes;
            // Only app assets are read, located by the Uri's path, so file or network Uris that
            // Sceneform can load fail here.
            try (InputStream in = context.getAssets().open(path != null ? path : source.toString())) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                bytes = out.toByteArray();
            }
            JSONObject gltf = new JSONObject(jsonOf(bytes));
            List<String> names = new ArrayList<>();
            List<Float> durations = new ArrayList<>();
            JSONArray animations = gltf.optJSONArray("animations");
            JSONArray accessors = gltf.optJSONArray("accessors");
            for (int i = 0; animations != null && i < animations.length(); i++) {
                JSONObject animation = animations.getJSONObject(i);
                names.add(animation.optString("name", "animation_" + i));
                float duration = 0f;
                JSONArray samplers = animation.optJSONArray("samplers");
                for (int s = 0; samplers != null && accessors != null && s < samplers.length(); s++) {
                    JSONObject accessor = accessors.optJSONObject(samplers.getJSONObject(s).optInt("input", -1));
                    JSONArray max = accessor != null ? accessor.optJSONArray("max") : null;
                    if (max != null && max.length() > 0) {
                        duration = Math.max(duration, (float) max.getDouble(0));
                    }
                }
                durations.add(duration);
            }
            return new ModelRenderable(source, names, durations);
        }

        /** The JSON part of a binary GLB file, or the whole text of a .gltf file. */
        private static String jsonOf(byte[] bytes) throws IOException {
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            if (bytes.length >= 20 && buffer.getInt(0) == GLB_MAGIC) {
                int chunkLength = buffer.getInt(12);
                if (buffer.getInt(16) != JSON_CHUNK || 20 + chunkLength > bytes.length) {
                    throw new IOException("Broken GLB file");
                }
                return new String(bytes, 20, chunkLength, StandardCharsets.UTF_8);
            }
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }
}
