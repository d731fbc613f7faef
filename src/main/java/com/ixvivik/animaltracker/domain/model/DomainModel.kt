/*
 * Contract shared by domain models: each exposes a nullable String id.
 */
package com.ixvivik.animaltracker.domain.model

interface DomainModel {
    val id: String?
}
