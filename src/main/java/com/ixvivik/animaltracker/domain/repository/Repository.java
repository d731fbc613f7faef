/*
 * Most operations declare BaseCheckedException, so callers must handle failures as checked errors.
 * The map type accessors, the filter reads other than hasPlaceFilter, evictCache and logout
 * declare none. Reports can either be queued as a whole model or be sent step by step: metadata
 * first, then images keyed by the report id, then a finishing call that answers with a boolean.
 */
package com.ixvivik.animaltracker.domain.repository;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.filter.MapFilter;
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel;
import com.ixvivik.animaltracker.domain.model.BlogPostDomainModel;
import com.ixvivik.animaltracker.domain.model.FavoriteDomainModel;
import com.ixvivik.animaltracker.domain.model.FilterDomainModel;
import com.ixvivik.animaltracker.domain.model.FilterType;
import com.ixvivik.animaltracker.domain.model.MapType;
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel;
import com.ixvivik.animaltracker.domain.model.PlaceReportDomainModel;
import com.ixvivik.animaltracker.domain.model.SightingDomainModel;
import com.ixvivik.animaltracker.domain.model.SpecieDomainModel;
import com.ixvivik.animaltracker.domain.model.TrackDomainModel;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Main repository of the app: animals, tracks, posts, species, favorites, the map settings and
 * filters, and the queued sighting and place reports.
 */
public interface Repository {

    Collection<AnimalDomainModel> getAllAnimals(boolean refreshLatest) throws BaseCheckedException;

    AnimalDomainModel getLocalAnimal(String animalId) throws BaseCheckedException;

    /**
     * Takes a Set, so the same animal id cannot be passed twice. The getAnimalTracks overloads
     * below take either a single id or an ordered List.
     */
    Collection<AnimalDomainModel> getLocalAnimals(Set<String> animalIds) throws BaseCheckedException;

    Collection<TrackDomainModel> getAnimalTracks(String animalId) throws BaseCheckedException;

    Collection<TrackDomainModel> getAnimalTracks(List<String> animalIds) throws BaseCheckedException;

    Collection<BlogPostDomainModel> getAllPosts() throws BaseCheckedException;

    @Nullable
    BlogPostDomainModel getPost(String id) throws BaseCheckedException;

    Collection<SpecieDomainModel> getAllSpecies() throws BaseCheckedException;

    SpecieDomainModel getSpecie(String specieId) throws BaseCheckedException;

    List<AnimalDomainModel> getAllAnimalsOfSpecie(String specieId) throws BaseCheckedException;

    /**
     * Takes a boxed Boolean, as getAllFavorites also does, so null can be passed; the interface
     * leaves its meaning open.
     */
    void evictCache(Boolean includingAnimalDatabaseTable);

    Collection<FavoriteDomainModel> getAllFavorites(Boolean forceRefreshAnimals) throws BaseCheckedException;

    MapType getCurrentMapType();

    void setCurrentMapType(MapType mapType);

    boolean hasAnimalFilter();

    MapFilter<AnimalDomainModel> getSelectedAnimalFilter();

    MapFilter<AnimalDomainModel> getSelectedAnimalCommunicationStatusFilter();

    Collection<MapFilter<AnimalDomainModel>> getSelectedAdditionalAnimalFilters();

    boolean hasPlaceFilter() throws BaseCheckedException;

    MapFilter<PlaceDomainModel> getSelectedPlaceFilter();

    /**
     * Replaces the whole filter selection in one call: the animal filter type with its species and
     * favorite-group id sets, the communication-status filter type, and a set of additional filter
     * types.
     */
    void setSelectedMapFilter(FilterType animalFilterType, Set<String> selectedSpeciesIds,
                              Set<String> selectedFavoriteGroupIds, FilterType animalCommunicationStatusFilterType,
                              Set<FilterType> additionalFilterTypes) throws BaseCheckedException;

    FilterDomainModel getSelectedFilterSettings();

    /**
     * The queue methods take the complete model and return nothing, unlike the step-by-step upload
     * methods below.
     */
    void queueSightingReport(SightingDomainModel sightingDomainModel) throws BaseCheckedException;

    void queuePlaceReport(PlaceReportDomainModel placeReportDomainModel) throws BaseCheckedException;

    /**
     * Step one of the direct upload: the returned SightingDomainModel is what later steps work
     * with.
     */
    SightingDomainModel uploadSightingReportMetadataAndGetId(SightingDomainModel sightingDomainModel) throws BaseCheckedException;

    /**
     * Each call carries one image as a base64 string together with the sighting id, separate from
     * the metadata upload.
     */
    void uploadSightingReportImage(String sightingId, String base64image) throws BaseCheckedException;

    /**
     * Ends the sighting sequence and reports the outcome as a boolean rather than through a
     * returned model.
     */
    boolean finishSightingReport(SightingDomainModel sightingDomainModel) throws BaseCheckedException;

    SightingDomainModel getSightingReport(String sightingId) throws BaseCheckedException;

    /**
     * Place reports follow the same three steps as sightings: metadata, base64 images keyed by the
     * place report id, then finishPlaceReport.
     */
    PlaceReportDomainModel uploadPlaceReportMetadataAndGetId(PlaceReportDomainModel placeReportDomainModel) throws BaseCheckedException;

    void uploadPlaceReportImage(String placeReportId, String base64image) throws BaseCheckedException;

    boolean finishPlaceReport(PlaceReportDomainModel placeReportDomainModel) throws BaseCheckedException;

    PlaceReportDomainModel getPlaceReport(String placeReportId) throws BaseCheckedException;

    void uploadCloudMessagingRegistration(String cloudMessagingId) throws BaseCheckedException;

    boolean logout();

    void migrateCacheToFiles() throws BaseCheckedException;
}
