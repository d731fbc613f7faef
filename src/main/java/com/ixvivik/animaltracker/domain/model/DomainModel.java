package com.ixvivik.animaltracker.domain.model;

/**
 * Common contract for domain models, each identified by a string id.
 */
public interface DomainModel {
    String getId();
}
