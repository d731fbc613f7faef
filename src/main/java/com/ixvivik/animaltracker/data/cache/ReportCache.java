/*
 * Fixes the cache contract to place report entities.
 */
package com.ixvivik.animaltracker.data.cache;

import com.ixvivik.animaltracker.data.model.disk.PlaceReportEntity;

public interface ReportCache extends BaseCache<PlaceReportEntity> {
}
