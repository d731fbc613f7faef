/*
 * Wraps file-system and shared-preferences access used by the caches and by image upload copies.
 * Text files are written whole and read line by line, and files are moved by copying through
 * channels and then deleting the source. Longs are stored in named preferences files, and 0 is
 * returned for absent keys. Image copies read content or file URIs through the content resolver
 * and place them under the files directory with random UUID names.
 */
package com.ixvivik.animaltracker.data.cache;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Injected as a singleton and holds no state, so every method depends only on its arguments.
 */
@Singleton
public class FileManager {

	@Inject
	public FileManager() {
	}

	public void writeToFile(File fileToWrite, String fileContent) {
		try {
			// Missing parent folders are created first; an existing file is overwritten, and an
			// IOException is printed and not thrown.
			fileToWrite.getParentFile().mkdirs();
			FileWriter fileWriter = new FileWriter(fileToWrite);
			fileWriter.write(fileContent);
			fileWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String readFileContent(File fileToRead) {
		StringBuilder fileContentBuilder = new StringBuilder();

		// A missing file gives an empty string.
		if (fileToRead.exists()) {
			try {
				FileReader fileReader = new FileReader(fileToRead);
				BufferedReader bufferedReader = new BufferedReader(fileReader);
				String line;
				while ((line = bufferedReader.readLine()) != null) {
					// Each line gets a newline appended, so non-empty content always ends with one
					// and CRLF line endings come back as LF.
					fileContentBuilder.append(line + "\n");
				}
				bufferedReader.close();
				fileReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return fileContentBuilder.toString();
	}

	public boolean exists(File file) {
		return file.exists();
	}

	/**
	 * Deletes the files in a directory.
	 *
	 * @return The result of the last delete, <code>false</code> if nothing was deleted.
	 */
	public boolean clearDirectory(File dirToClean) {
		// Returns only the result of the last delete: with three files where the first two fail
		// and the last succeeds, the result is true.
		boolean successful = false;
		if (dirToClean.exists()) {
			for (File file : dirToClean.listFiles()) {
				successful = file.delete();
			}
		}
		return successful;
	}

    public List<Uri> moveFiles(List<Uri> uris, String prefixToMove, File
            sourceDir, File destinationDir) throws IOException {
        List<Uri> targetUris = new ArrayList<>();
        for (Uri uri : uris) {
            // Only URIs whose string starts with the prefix are moved; all others are passed
            // through unchanged, and the output keeps the input order.
            if (uri.toString().startsWith(prefixToMove)) {
                // The source is the whole URI path resolved against sourceDir, while the
                // destination keeps only the last path segment under destinationDir.
                File sourceFile = new File(sourceDir, Objects.requireNonNull
                        (uri.getPath()));
                File destinationFile = new File(destinationDir, Objects
                        .requireNonNull(uri.getLastPathSegment()));
                moveFile(sourceFile, destinationFile);
                targetUris.add(Uri.fromFile(destinationFile));

            } else {
                targetUris.add(uri);
            }
        }
        return targetUris;
    }

    public void moveFile(File source, File destination) throws IOException {
        // create target dir and file if necessary
        if (!destination.getParentFile().exists()) {
            destination.getParentFile().mkdirs();
        }
        if (!destination.exists()) {
            destination.createNewFile();
        }

        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(source).getChannel();
            outputChannel = new FileOutputStream(destination).getChannel();
            // FileOutputStream truncates an existing destination, so the copy replaces its
            // contents; the source is deleted only after both channels are closed and no exception
            // was thrown.
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        } finally {
            if(inputChannel != null) {
                inputChannel.close();
            }
            if(outputChannel != null) {
                outputChannel.close();
            }
        }
        source.delete();
    }

	public void writeToPreferences(Context context, String settingsFileName, String key, long value) {
		SharedPreferences preferences = context.getSharedPreferences(settingsFileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, value);
		// apply updates the in-memory preferences at once and writes to disk in the background.
		editor.apply();
	}

	public long getFromPreferences(Context context, String settingsFileName, String key) {
		SharedPreferences preferences = context.getSharedPreferences(settingsFileName, Context.MODE_PRIVATE);
		// Keys that were never written return 0.
		return preferences.getLong(key, 0);
	}

	public boolean rmFile(File file) {
		if (file.exists()) {
			return file.delete();
		}
		return false;
	}

	public Uri copyStreamToFile(InputStream inputStream, File outputFile)
			throws IOException {
		// Ensure parent dir exists
		if (!outputFile.getParentFile().exists()) {
			outputFile.getParentFile().mkdirs();
		}

		if (!outputFile.exists()) {
			outputFile.createNewFile();
		}

		try (OutputStream outputStream = new FileOutputStream(outputFile)) {
			// Copy stream over to file
			byte[] buffer = new byte[4096];
			int count;
			// Copies in chunks of 4096 bytes until read returns -1; the input stream is closed in
			// the finally block even when writing fails.
			while ((count = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, count);
			}
			outputStream.flush();
		} finally {
			inputStream.close();
		}
		return Uri.fromFile(outputFile);
	}

	/**
	 * Copies a file into a local subdirectory of the app's files dir.
	 *
	 * @param context         The current context
	 * @param sourcePath      The source file uri as string
	 * @param localTargetSubDir The subdirectory that should hold the file
	 * @return The local path of the copied file.
	 * @throws IOException when there is an error writing the file
	 */
	public String createImageUploadCopy(Context context, String sourcePath, String localTargetSubDir)
			throws IOException {

		// Check if already moved
		if (sourcePath.contains(localTargetSubDir)) {
			return sourcePath;
		}

		Uri sourceUri = Uri.parse(sourcePath);

		InputStream inputStream = context.getContentResolver().openInputStream(sourceUri);
		String extension = getFileExtension(context, sourceUri);

		// A random UUID name keeps repeated uploads of the same source from overwriting each
		// other.
		String targetFileName = UUID.randomUUID().toString() + "." + extension;
		File targetDir = new File(context.getFilesDir() + File.separator + localTargetSubDir);
		File targetFile = new File(targetDir, targetFileName);

		Uri targetUri = copyStreamToFile(inputStream, targetFile);

		// Returns a file URI string for the copy, not a plain path.
		return targetUri.toString();
	}

	/**
	 * Gets the file extension for a local file.
	 *
	 * @param context The current context
	 * @param uri     The uri to identify the file extension for.
	 * @return The extension of the file without "." prefix.
	 */
	private String getFileExtension(Context context, Uri uri) {
		boolean isContentScheme = uri.getScheme().equals(ContentResolver.SCHEME_CONTENT);

		if (isContentScheme) {
			ContentResolver cr = context.getContentResolver();
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			// For content URIs the extension comes from the MIME type that the resolver reports.
			return mime.getExtensionFromMimeType(cr.getType(uri));
		} else {
			// For other schemes it is taken from the path, so /sdcard/a.jpg gives jpg.
			return MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
		}
	}
}
