/*
 * Specializes EntityCacheBase for TagReportEntity, supplying the injected JSON mapper and two
 * fixed string keys, while the other constructor arguments pass straight to the base.
 */
package com.ixvivik.animaltracker.data.cache

import android.content.Context
import com.ixvivik.animaltracker.data.mapper.BaseJsonSerializer
import com.ixvivik.animaltracker.data.mapper.local.TagReportEntityJsonMapper
import com.ixvivik.animaltracker.data.model.RepositoryConfiguration
import com.ixvivik.animaltracker.data.model.disk.TagReportEntity
import com.ixvivik.animaltracker.domain.executor.Executor

/**
 * The configuration may be null and is forwarded unchanged, and only the mapper is kept as a field
 * here.
 */
class TagReportEntityCache(context: Context,
                           fileManager: FileManager,
                           executor: Executor,
                           repositoryConfiguration: RepositoryConfiguration?,
                           private val serializer: TagReportEntityJsonMapper) : EntityCacheBase<TagReportEntity>(context, fileManager, executor, repositoryConfiguration), TagReportCache {

    override fun getSerializer(): BaseJsonSerializer<TagReportEntity> = serializer

    override fun getEntityDirName() = "tagReports"

    override fun getAllEntitiesFileKey() = "ALL_TAG_REPORTS"
}
