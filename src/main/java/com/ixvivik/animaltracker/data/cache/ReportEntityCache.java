/*
 * Stores place report entities with the shared file cache. Each report goes to
 * filesDir/reports/cache_<id>, and the full list goes to cache_ALL_REPORTS.
 */
package com.ixvivik.animaltracker.data.cache;

import android.content.Context;

import com.ixvivik.animaltracker.data.mapper.BaseJsonSerializer;
import com.ixvivik.animaltracker.data.mapper.local.ReportEntityJsonMapper;
import com.ixvivik.animaltracker.data.model.RepositoryConfiguration;
import com.ixvivik.animaltracker.data.model.disk.PlaceReportEntity;
import com.ixvivik.animaltracker.domain.executor.Executor;

public class ReportEntityCache extends EntityCacheBase<PlaceReportEntity>
		implements ReportCache {

	/**
	 * Passed in by the caller and returned for every serialize and deserialize call in the base
	 * class.
	 */
	private final ReportEntityJsonMapper serializer;

	public ReportEntityCache(Context context, FileManager fileManager,
	                  Executor threadExecutor, RepositoryConfiguration
			                  repositoryConfiguration,
	                  ReportEntityJsonMapper serializer) {
		super(context, fileManager, threadExecutor, repositoryConfiguration);
		this.serializer = serializer;
	}

    @Override
    protected BaseJsonSerializer<PlaceReportEntity> getSerializer() {
        return serializer;
    }

    @Override
    protected String getEntityDirName() {
        // Called from base-class field initializers before this constructor has run, so it must
        // stay a constant.
        return "reports";
    }

	@Override
	protected String getAllEntitiesFileKey() {
		return "ALL_REPORTS";
	}
}
