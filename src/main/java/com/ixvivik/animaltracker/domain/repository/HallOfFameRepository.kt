/*
 * Reads hall of fame entries as an overview collection or singly by UUID.
 */
package com.ixvivik.animaltracker.domain.repository

import com.ixvivik.animaltracker.domain.model.HallOfFameDomainModel
import java.util.UUID

interface HallOfFameRepository {
  fun getOverview(): Collection<HallOfFameDomainModel>

  fun getDetails(id: UUID): HallOfFameDomainModel
}
