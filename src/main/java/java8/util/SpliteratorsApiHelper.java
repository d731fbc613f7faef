/*
 * Static factory methods that construct a FileSystemException, a new incomplete raw
 * CompletableFuture and CompletionExceptions wrapping a cause, plus an empty method.
 */
package java8.util;

import java.nio.file.FileSystemException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

public final class SpliteratorsApiHelper {

    public static FileSystemException newFileSystemException(String file) {
        return new FileSystemException(file);
    }

    /**
     * Uses the raw type, so callers assign it to a parameterized CompletableFuture without a
     * compile-time type check.
     */
    public static CompletableFuture newCompletableFuture() {
        return new CompletableFuture();
    }

    public static CompletionException newCompletionException(String message, final Throwable cause) {
        return new CompletionException(message, cause);
    }

    public static CompletionException newCompletionException(Throwable cause) {
        return new CompletionException(cause);
    }

    /**
     * Empty body; calling it has no effect.
     */
    public static void doNothing() { }
}
