/*
 * Binds BaseJsonSerializer to TagReportEntity by passing the entity's Java class, and adds no
 * behaviour of its own.
 */
package com.ixvivik.animaltracker.data.mapper.local

import com.ixvivik.animaltracker.data.mapper.BaseJsonSerializer
import com.ixvivik.animaltracker.data.model.disk.TagReportEntity

class TagReportEntityJsonMapper : BaseJsonSerializer<TagReportEntity>(TagReportEntity::class.java)
