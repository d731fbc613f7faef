/*
 * Turns a JSON:API animals document, written inline as text, into domain animals and checks the
 * fields that come out. The JSON:API mapper parses the text into a response, the REST mapper turns
 * that response into REST entities, and the data mapper turns those into domain models, in that
 * order. The animal helper builds each resource so that animals differ only in id, species link
 * and last-seen time. A second, single-resource document runs only through the first two steps.
 */
package com.ixvivik.animaltracker.data.net

import com.ixvivik.animaltracker.data.BaseJsonApiMapper
import com.ixvivik.animaltracker.data.mapper.domain.AnimalDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.AnimalImageDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.LocationDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.SpecieDataMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.AnimalImageRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.AnimalRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.LocationRestMapper
import com.ixvivik.animaltracker.data.mapper.net.v1_0.SpeciesRestMapper
import com.ixvivik.animaltracker.data.model.net.v1_0.AnimalRestEntity
import com.ixvivik.animaltracker.domain.model.AnimalCommunicationStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.threeten.bp.OffsetDateTime

/**
 * A JSON:API animals document goes through the app's JSON:API mapper, REST mapper and data mapper
 * into domain models, with the species taken from the included section.
 */
class JsonApiMappingTest {

    private val jsonApiMapper = BaseJsonApiMapper()
    private val restMapper = AnimalRestMapper(LocationRestMapper(), SpeciesRestMapper(), AnimalImageRestMapper())
    private val dataMapper = AnimalDataMapper(LocationDataMapper(), SpecieDataMapper(), AnimalImageDataMapper())

    /**
     * A null specieId writes an explicit JSON null relationship rather than leaving the key out,
     * so the second animal covers the no-species path. The lastSeen value goes in through
     * OffsetDateTime.toString, which gives ISO-8601 text.
     */
    private fun animal(id: String, specieId: String?, lastSeen: OffsetDateTime) = """
        {"type": "animal", "id": "$id",
         "attributes": {"name": "Animal $id", "content_url": "https://x/$id", "ring_id": "R-$id",
           "is_private": true, "distance_24h_m": 1200,
           "last_location": {"latitude": 47.5, "longitude": 9.25, "timestamp": "$lastSeen"},
           "images": [{"title": "t", "description": "d", "image_url": "https://x/i.jpg", "thumb_url": "https://x/t.jpg"}]},
         "relationships": {"specie": {"data": ${if (specieId == null) "null" else """{"type": "specie", "id": "$specieId"}"""}}}}
    """

    @Test
    fun animalsDocumentMapsToDomainModelsWithIncludedSpecie() {
        val now = OffsetDateTime.now()
        val document = """
            {"data": [${animal("a1", "s1", now)}, ${animal("a2", null, now.minusYears(2))}],
             "included": [{"type": "specie", "id": "s1",
               "attributes": {"name": "Stork", "latin_name": "Ciconia ciconia", "content_url": "https://x/s1", "protected": true}}],
             "meta": {"scoped_animal_ids": ["a1", "a2", "a3"]},
             "links": {"self": "https://x/animals"}}
        """
        // The reified type argument tells the mapper which resource class to build for the
        // "animal" entries.
        val response = jsonApiMapper.deserialize<AnimalRestEntity>(document)
        val animals = dataMapper.into(restMapper.transform(response))

        assertEquals(listOf("a1", "a2"), animals.map { it.id })
        val a1 = animals[0]
        assertEquals("Stork", a1.specie!!.name)
        assertEquals(true, a1.specie!!.isProtectedSpecie)
        // The included species has no public animal count attribute, and the test expects 0 for
        // it.
        assertEquals(0L, a1.specie!!.publicAnimalCount)
        // 9.25 is exact in binary floating point, so comparing it exactly as a Float is sound.
        assertEquals(9.25f, a1.lastLocation!!.longitude)
        assertEquals(1200, a1.distance24hMeters)
        assertEquals("https://x/t.jpg", a1.images!!.single().thumbUrl)
        assertEquals(true, a1.isPrivateAnimal)
        // ACTIVE follows from a1's last location timestamp being "now".
        assertEquals(AnimalCommunicationStatus.ACTIVE, a1.animalCommunicationStatus)
        assertNull(animals[1].specie)
        // The meta list names a3, which is not in data, so meta is passed through as parsed and
        // not matched against the resources.
        assertEquals(listOf("a1", "a2", "a3"), response.meta["scoped_animal_ids"])

        // a single-resource document (GET animals/{id}) reads as a list of one
        val single = jsonApiMapper.deserialize<AnimalRestEntity>("""{"data": ${animal("a3", null, now)}}""")
        // Only the REST mapper is applied here, so the list of one comes straight from the
        // response and not from the data mapper.
        assertEquals(listOf("a3"), restMapper.transform(single).map { it.id })
    }
}
