/*
 * Configures one Moshi instance with Kotlin reflection support and the `Instant`, `LocalDate` and
 * `OffsetDateTime` adapters. It exposes ready adapters for hall-of-fame lists, single hall-of-fame
 * entries and QR content.
 */
package com.ixvivik.animaltracker.data.net.v3_0.json

import com.ixvivik.animaltracker.data.model.net.v3_0.HallOfFameRestEntity
import com.ixvivik.animaltracker.data.model.net.v3_0.QrContentRestEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class JsonConfiguration {

    private val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(InstantAdapter())
            .add(LocalDateAdapter())
            .add(OffsetDateTimeAdapter())
            .build()

    /**
     * Builds the `List<HallOfFameRestEntity>` type at runtime, because a plain class literal
     * cannot carry the list's element type.
     */
    private val hallOfFameListType = Types.newParameterizedType(List::class.java, HallOfFameRestEntity::class.java)

    val hallOfFameOverviewResponseAdapter: JsonAdapter<List<HallOfFameRestEntity>> = moshi.adapter(hallOfFameListType)
    val hallOfFameDetailsResponseAdapter: JsonAdapter<HallOfFameRestEntity> = moshi.adapter(HallOfFameRestEntity::class.java)
    val qrContentResponseAdapter: JsonAdapter<QrContentRestEntity> = moshi.adapter(QrContentRestEntity::class.java)
}
