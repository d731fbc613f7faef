/*
 * Declares the cache contract for TagReportEntity objects by reusing BaseCache.
 */
package com.ixvivik.animaltracker.data.cache

import com.ixvivik.animaltracker.data.model.disk.TagReportEntity

interface TagReportCache : BaseCache<TagReportEntity>
