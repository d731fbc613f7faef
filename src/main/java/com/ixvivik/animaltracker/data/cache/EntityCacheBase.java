/*
 * Stores serialized entities of one type as JSON text files in a per-type folder under the app's
 * files directory, and records when they were written as long values in a shared preferences file.
 * Subclasses supply the serializer, the folder name and the key of the file that holds the whole
 * collection. Every path comes from buildFile, which joins the folder, a fixed prefix and a key.
 * Reads run on the calling thread, while writes and deletions are handed to the executor as
 * CacheWriter and CacheEvictor tasks. An expiry check that finds an outdated timestamp clears the
 * whole folder, not only the entry it checked.
 */
package com.ixvivik.animaltracker.data.cache;

import android.content.Context;

import com.ixvivik.animaltracker.data.mapper.BaseJsonSerializer;
import com.ixvivik.animaltracker.data.model.RepositoryConfiguration;
import com.ixvivik.animaltracker.data.model.disk.LocalEntity;
import com.ixvivik.animaltracker.domain.executor.Executor;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import timber.log.Timber;

/**
 *
 * EXPIRATION TIME HANDLING
 * The cache handles the expiration by itself.
 * Once an object has expired the cache deletes them all.
 *
 * Cached entities are stored un-encrypted.
 *
 */
public abstract class EntityCacheBase<ENTITY extends LocalEntity> implements BaseCache<ENTITY> {

	/**
	 * One preferences file is shared by every subclass; their keys stay apart because each key
	 * includes the folder name.
	 */
	public static final String SETTINGS_FILE_NAME = "API_CACHE";
	/**
	 * Put before every key in a file name, so key 42 becomes cache_42; migrateDirFromCacheToFiles
	 * depends on this prefix being six characters long.
	 */
	private final static String DEFAULT_FILE_NAME = "cache_";

	private final Logger LOG = LoggerFactory.getLogger(EntityCacheBase.class);

	private final RepositoryConfiguration repositoryConfiguration;
	protected final FileManager fileManager;

	private final Context context;
	private final File filesDir;
	private final Executor threadExecutor;

	/**
	 * These initializers call the abstract getEntityDirName and getAllEntitiesFileKey before the
	 * subclass constructor body runs, so overrides must not rely on subclass fields; the shown
	 * ones return literals. For the folder reports this key is last_cache_update.reports.
	 */
	private final String SETTINGS_KEY_LAST_CACHE_UPDATE = "last_cache_update." + getEntityDirName();
	private final String ALL_ENTITIES_FILE_KEY = getAllEntitiesFileKey();

	private final String ENTITY_DIR_NAME = getEntityDirName();

	/**
	 * Constructor of the class {@link EntityCacheBase}.
	 *
	 * @param fileManager A {@link FileManager} to write and read preferences to the disk.
	 */
	public EntityCacheBase(Context context, FileManager fileManager, Executor threadExecutor,
	                       RepositoryConfiguration repositoryConfiguration) {
		this.repositoryConfiguration = repositoryConfiguration;

		if (context == null || fileManager == null || threadExecutor == null) {
			throw new IllegalArgumentException("Invalid null parameter");
		}
		// Only the application context is kept, and the files directory is read once here and
		// reused for every path this class builds.
		this.context = context.getApplicationContext();
		this.filesDir = this.context.getFilesDir();
		this.fileManager = fileManager;
		this.threadExecutor = threadExecutor;
	}

	@Override
	public ENTITY get(final String entityId) {
		return getEntityFromFile(buildFile(entityId));
	}

	@Override
	public List<ENTITY> getAll() {
		// Skips the collection file so that getAll never deserializes it as a single entity; any
		// entity whose id ends with the same key is skipped as well.
		FilenameFilter filter = (dir, name) -> !name.endsWith(ALL_ENTITIES_FILE_KEY);
		File[] files = buildBaseDir().listFiles(filter);
		List<ENTITY> response = new ArrayList<>();
		// listFiles returns null when the folder does not exist yet, and then the result is an
		// empty list.
		if (files != null) {
			for (File file : files) {
				ENTITY entity = getEntityFromFile(file);
				response.add(entity);
			}
		}
		return response;
	}

	private ENTITY getEntityFromFile(File file) {
		String fileContent = fileManager.readFileContent(file);
		return getSerializer().deserialize(fileContent);
	}

	@Override
	public List<ENTITY> getAllEntities() {
		File allFile = buildFile(ALL_ENTITIES_FILE_KEY);
		String fileContent = fileManager.readFileContent(allFile);
		return getSerializer().deserializeCollection(fileContent);
	}

	@Override
	public String put(final ENTITY entity) {
		String fileContent = null;
		// A null entity writes nothing and makes put return null.
		if (entity != null) {
			File entityFile = this.buildFile(entity.getId());
			fileContent = getSerializer().serialize(entity);
			writeCacheAndSetUpdateTime(fileContent, entityFile, entity.getId());
		}
		return fileContent;
	}

	/**
	 * The file write is only queued, but the per-entity timestamp is stored right away. If the
	 * executor runs tasks on another thread, the timestamp can exist before the file does, and
	 * isCached may report false for a short time.
	 */
	protected void writeCacheAndSetUpdateTime(String fileContent, File entityFile, String entityId) {
		executeAsynchronously(new CacheWriter(fileManager, entityFile, fileContent));
		setLastCacheUpdateTimeMillis(entityId);
	}

	@Override
	public void put(Collection<ENTITY> entities) {
		// Each entity gets its own file and timestamp, and the serialized strings are thrown away;
		// a null collection throws NullPointerException when the loop starts.
		for (ENTITY entity : entities) {
			put(entity);
		}
	}

	@Override
	public String putGetAllEntities(Collection<ENTITY> entities) {
		String fileContent = null;
		if (entities != null) {
			File entityFile = this.buildFile(ALL_ENTITIES_FILE_KEY);
			fileContent = getSerializer().serializeCollection(entities);
			// The collection file updates the folder-wide timestamp, not a per-key one, so
			// isExpired() with no key measures its age.
			writeCacheAndSetUpdateTime(fileContent, entityFile);
		}
		return fileContent;
	}

	protected void writeCacheAndSetUpdateTime(String fileContent, File entityFile) {
		executeAsynchronously(new CacheWriter(fileManager, entityFile, fileContent));
		setLastCacheUpdateTimeMillis();
	}

	@Override
	public boolean isCached(final String entityId) {
		File lastCacheFile = this.buildFile(entityId);
		// Only checks that the file exists; it says nothing about expiry, so callers must check
		// isExpired separately.
		boolean exists = fileManager.exists(lastCacheFile);
		LOG.trace("Cache-File exists: " + exists);
		return exists;
	}

	@Override
	public boolean isGetAllEntitiesCached() {
		return isCached(ALL_ENTITIES_FILE_KEY);
	}

	@Override
	public boolean isExpired() {
		// A null key selects the folder-wide timestamp in the overload below.
		return isExpired(null);
	}

	@Override
	public boolean isExpired(String key) {
		long currentTime = System.currentTimeMillis();
		// A key that was never written reads as 0, so timeAlive equals the current epoch millis
		// and the entry counts as expired.
		long lastUpdateTime = (key == null ? this.getLastCacheUpdateTimeMillis() : this.getLastCacheUpdateTimeMillis(key));
		long timeAlive = currentTime - lastUpdateTime;

		// With 300 expiration seconds, a last update at 1,000,000 ms and a current time of
		// 1,200,000 ms, timeAlive is 200,000, which is below 300,000, so the entry is not expired
		// and the log reports 100s left.
		boolean expired = (timeAlive > repositoryConfiguration.getCacheExpirationSeconds() * 1000);

		if (expired) {
			Timber.d("CACHE: ID '" + key + "' is expired, will be evicted. Lived " + TimeUnit.MILLISECONDS.toSeconds(timeAlive) + "s");
			// Expiry of one key evicts every file in the folder, including the collection file;
			// the timestamps in preferences are left as they are.
			evictAll();
		} else {
			Timber.d("CACHE: ID '" + key + "' will expire in " + TimeUnit.MILLISECONDS.toSeconds(repositoryConfiguration.getCacheExpirationSeconds() * 1000 - timeAlive) + "s");
		}

		return expired;
	}

	@Override
	public void evictAll() {
		// The folder itself stays; only the files inside it are deleted.
		this.executeAsynchronously(new CacheEvictor(this.fileManager, this.buildBaseDir()));
	}

	@Override
	public void remove(String key) {
		File fileToRemove = this.buildFile(key);
		this.executeAsynchronously(new CacheEvictor(this.fileManager, fileToRemove));
	}

    /**
     * Moves the entity files from the cache dir to the files dir.
     *
     * @throws IOException If there is an error on moving the files.
     */
    public void migrateDirFromCacheToFiles() throws IOException {
        File reportDir = buildCacheDir();
        if (reportDir.exists() && reportDir.isDirectory()) {
            File[] reportFiles = reportDir.listFiles();
            if (reportFiles != null) {

                for (File oldCacheFile : reportFiles) {

                    // 6 is the length of the "cache_" prefix
                    File file = buildFile(oldCacheFile.getName().substring(6));
                    // For example, cacheDir/reports/cache_42 becomes the key 42, and buildFile
                    // adds the prefix back, giving filesDir/reports/cache_42.
                    fileManager.moveFile(oldCacheFile, file);
                }
            }
        }
    }

    private File buildCacheDir() {
        return new File(context.getCacheDir().getPath() + File.separator + ENTITY_DIR_NAME);
    }

	protected File buildBaseDir() {
		return new File(filesDir.getPath() + File.separator + ENTITY_DIR_NAME);
	}

	protected File buildFile(final String key) {
		final StringBuilder fileNameBuilder = new StringBuilder();
		// For key 42 and folder reports this yields <filesDir>/reports/cache_42.
		fileNameBuilder.append(buildBaseDir().getAbsolutePath())
				.append(File.separator)
				.append(DEFAULT_FILE_NAME)
				.append(key);
		return new File(fileNameBuilder.toString());
	}

	protected void setLastCacheUpdateTimeMillis() {
		long currentMillis = System.currentTimeMillis();
		fileManager.writeToPreferences(this.context, SETTINGS_FILE_NAME, SETTINGS_KEY_LAST_CACHE_UPDATE, currentMillis);
	}

	protected void setLastCacheUpdateTimeMillis(String key) {
		long currentMillis = System.currentTimeMillis();
		fileManager.writeToPreferences(this.context, SETTINGS_FILE_NAME, this.getLastCacheUpdateKey(key), currentMillis);
	}

	private String getLastCacheUpdateKey(String key) {
		// For folder reports and key 42 this yields last_cache_update.reports.42.
		return SETTINGS_KEY_LAST_CACHE_UPDATE + "." + key;
	}

	private long getLastCacheUpdateTimeMillis() {
		return this.fileManager.getFromPreferences(this.context, SETTINGS_FILE_NAME, SETTINGS_KEY_LAST_CACHE_UPDATE);
	}

	private long getLastCacheUpdateTimeMillis(String key) {
		return this.fileManager.getFromPreferences(this.context, SETTINGS_FILE_NAME, getLastCacheUpdateKey(key));
	}

	protected void executeAsynchronously(Runnable runnable) {
		// Every write and eviction goes through here, so whether they run off the calling thread
		// depends on the injected executor.
		this.threadExecutor.execute(runnable);
	}

	/**
	 * Get {@link ENTITY} serializer.
	 */
	protected abstract BaseJsonSerializer<ENTITY> getSerializer();

	/**
     * Get sub dir holding the entities.
     */
    protected abstract String getEntityDirName();

	/**
	 * Get the file key of the file holding all entities.
	 */
	protected abstract String getAllEntitiesFileKey();

	/**
	 * Holds the target file and the already serialized text, so serialization happens on the
	 * calling thread and only the disk write runs as the task.
	 */
	protected static class CacheWriter implements Runnable {
		private final FileManager fileManager;
		private final File fileToWrite;
		private final String fileContent;

		CacheWriter(FileManager fileManager, File fileToWrite, String fileContent) {
			this.fileManager = fileManager;
			this.fileToWrite = fileToWrite;
			this.fileContent = fileContent;
		}

		public File getFileToWrite() {
			return fileToWrite;
		}

		public String getFileContent() {
			return fileContent;
		}

		@Override
		public void run() {
			this.fileManager.writeToFile(fileToWrite, fileContent);
		}
	}

	protected static class CacheEvictor implements Runnable {
		private final FileManager fileManager;
		private final File cacheFileOrDir;

		CacheEvictor(final FileManager fileManager, File cacheFileOrDir) {
			this.fileManager = fileManager;
			this.cacheFileOrDir = cacheFileOrDir;
		}

		public File getCacheFileOrDir() {
			return cacheFileOrDir;
		}

		@Override
		public void run() {
			// A directory is emptied but kept, a regular file is removed, and a path that does not
			// exist is left alone.
			if (cacheFileOrDir.isDirectory()) {
				this.fileManager.clearDirectory(cacheFileOrDir);
			} else if (cacheFileOrDir.isFile()) {
				this.fileManager.rmFile(cacheFileOrDir);
			}
		}
	}
}
