package com.ixvivik.animaltracker.data.cache;

import android.content.Context;

import com.ixvivik.animaltracker.data.executor.ThreadExecutor;
import com.ixvivik.animaltracker.data.mapper.BaseJsonSerializer;
import com.ixvivik.animaltracker.data.mapper.local.TrackOfAnimalEntityJsonMapper;
import com.ixvivik.animaltracker.data.model.RepositoryConfiguration;
import com.ixvivik.animaltracker.data.model.disk.TrackOfAnimalEntity;

import java.io.File;

/**
 * File-backed track store; one file per animal id under its own directory, serialized with the
 * track JSON mapper.
 */
public class OfflineTrackEntityCache extends EntityCacheBase<TrackOfAnimalEntity> implements OfflineTrackCache {

    /**
     * Separate from the animal directory so track files and animal files with the same id never
     * clash.
     */
    private static final String ENTITY_DIR_NAME = "offline/tracksOfAnimal";

    /**
     * Key reserved for an all-tracks file; it must not equal any animal id used with putTrack.
     */
    private static final String ALL_TRACKS_CACHE_FILE_KEY = "OFFLINE_ALL_TRACKS_OF_ANIMAL";

    private final TrackOfAnimalEntityJsonMapper mSerializer;

    /**
     * Constructor of the class.
     *
     * @param context         A
     *                        {@link Context}.
     * @param fileManager     A
     *                        {@link FileManager}.
     * @param threadExecutor  The executor holding the caching thread
     * @param serializer      The serializer to use for caching (deserializes to the corresponding {@link TrackOfAnimalEntity}
     * @param repositoryConfig The configuration for the underlying data repository.
     */
    public OfflineTrackEntityCache(final Context context, final FileManager fileManager, final ThreadExecutor threadExecutor,
                                   final RepositoryConfiguration repositoryConfig, final TrackOfAnimalEntityJsonMapper serializer) {
        super(context, fileManager, threadExecutor, repositoryConfig);
        mSerializer = serializer;
    }

    @Override
    protected BaseJsonSerializer<TrackOfAnimalEntity> getSerializer() {
        return mSerializer;
    }

    @Override
    protected String getAllEntitiesFileKey() {
        return ALL_TRACKS_CACHE_FILE_KEY;
    }

    @Override
    protected String getEntityDirName() {
        return ENTITY_DIR_NAME;
    }

    @Override
    public void putTrack(String animalId, String track) {
        if (track != null) {
            // The file name comes from the animal id, so a second put for the same animal
            // overwrites the earlier track.
            final File userEntityFile = buildFile(animalId);
            writeCacheAndSetUpdateTime(track, userEntityFile, animalId);
        }
    }
}
