/*
 * Serves as the app's data repository, combining a Room animal database, cloud and disk data
 * stores obtained from a factory, entity-to-domain mappers and the favorite, favorite-group, place
 * and app-setting repositories. Animal reads come from Room: a sync manager either refreshes it in
 * the background or blocks until fresh data arrives, and favorite flags are added last. Map type
 * and filter choices are written to and read back from one private SharedPreferences file, then
 * turned into MapFilter objects on each call. Sighting and place reports go through queue,
 * metadata upload for a backend id, image upload and finish, which removes the disk copy and local
 * image files. Logout clears tokens, caches, settings, the installation id and every queued
 * report.
 */
package com.ixvivik.animaltracker.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvivik.animaltracker.data.cache.FileManager;
import com.ixvivik.animaltracker.data.device.LogSettingsManager;
import com.ixvivik.animaltracker.data.exception.BadRequestException;
import com.ixvivik.animaltracker.data.mapper.domain.AnimalDataMapper;
import com.ixvivik.animaltracker.data.mapper.domain.BlogPostDataMapper;
import com.ixvivik.animaltracker.data.mapper.domain.PlaceReportDataMapper;
import com.ixvivik.animaltracker.data.mapper.domain.SightingDataMapper;
import com.ixvivik.animaltracker.data.mapper.domain.SignUpResultDataMapper;
import com.ixvivik.animaltracker.data.mapper.domain.SpecieDataMapper;
import com.ixvivik.animaltracker.data.mapper.domain.TrackDataMapper;
import com.ixvivik.animaltracker.data.model.disk.AnimalEntity;
import com.ixvivik.animaltracker.data.model.disk.BlogPostEntity;
import com.ixvivik.animaltracker.data.model.disk.PlaceReportEntity;
import com.ixvivik.animaltracker.data.model.disk.SightingEntity;
import com.ixvivik.animaltracker.data.model.disk.SpecieEntity;
import com.ixvivik.animaltracker.data.model.disk.TrackEntity;
import com.ixvivik.animaltracker.data.net.connection.TokenManager;
import com.ixvivik.animaltracker.data.repository.datastore.DataStoreFactory;
import com.ixvivik.animaltracker.data.repository.datastore.DiskDataStore;
import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStore;
import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStoreSynchronizationManager;
import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.filter.AnimalCommunicationStatusMapFilter;
import com.ixvivik.animaltracker.domain.filter.FavoriteGroupsMapFilter;
import com.ixvivik.animaltracker.domain.filter.FavoritesMapFilter;
import com.ixvivik.animaltracker.domain.filter.HidePlacesFilter;
import com.ixvivik.animaltracker.domain.filter.MapFilter;
import com.ixvivik.animaltracker.domain.filter.PrivateAnimalsOnlyMapFilter;
import com.ixvivik.animaltracker.domain.filter.ShowAllAnimalsMapFilter;
import com.ixvivik.animaltracker.domain.filter.ShowAllPlacesFilter;
import com.ixvivik.animaltracker.domain.filter.SpeciesMapFilter;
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
import com.ixvivik.animaltracker.domain.repository.AppSettingRepository;
import com.ixvivik.animaltracker.domain.repository.FavoriteGroupRepository;
import com.ixvivik.animaltracker.domain.repository.FavoriteRepository;
import com.ixvivik.animaltracker.domain.repository.PlaceRepository;
import com.ixvivik.animaltracker.domain.repository.Repository;
import com.google.common.collect.Sets;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import timber.log.Timber;

public class RepositoryImpl implements Repository {

    /**
     * Name of the private SharedPreferences file that holds the map type and all filter selections
     * read and written below.
     */
    public static final String SHARED_PREFERENCES = "repository";

    public static final String FAVORITES_KEY = "favorites";

    /**
     * Species and favorite-group selections are stored as string sets of ids, as given by the
     * caller.
     */
    public static final String FILTER_SPECIES_IDS_KEY = "filterSpeciesIds";
    public static final String FILTER_FAVORITE_GROUP_IDS_KEY = "filterFavoriteGroupIds";
    /**
     * The animal filter type and the communication-status filter are stored as ints taken from
     * FilterType.getId().
     */
    public static final String FILTER_SELECTED_FILTER_TYPE = "filterType";
    public static final String FILTER_SELECTED_FILTER_ANIMAL_COMMUNICATION_STATUS = "filterAnimalCommunicationStatus";
    /**
     * Additional filters are stored as a string set of decimal FilterType ids and parsed back with
     * Integer.valueOf.
     */
    public static final String FILTER_ADDITIONAL_FILTER_IDS_KEY = "additionalFilterIds";
    /**
     * Stored as a long holding MapType.getId(); reads fall back to 0 when the key is absent.
     */
    public static final String MAP_TYPE_KEY = "mapType";

    /**
     * Debug counts of loaded animals go through this logger, while recoverable load failures are
     * logged with Timber.
     */
    private static final Logger logger = LoggerFactory.getLogger(RepositoryImpl.class);

    private final Context mContext;
    private final DataStoreFactory mDataStoreFactory;
    /**
     * Local animal table: loadAnimals and loadAnimal return domain models directly, so no mapper
     * is involved on this path.
     */
    private final RoomDataStore mRoomDataStore;
    /**
     * Fills the Room table from the backend, either blocking (getLatestAnimals) or in the
     * background (getLatestAnimalsAsync).
     */
    private final RoomDataStoreSynchronizationManager mRoomDataStoreSynchronizationManager;

    private final AnimalDataMapper mAnimalDataMapper;
    private final TrackDataMapper mTrackDataMapper;
    private final BlogPostDataMapper mBlogPostDataMapper;
    private final SpecieDataMapper mSpecieDataMapper;
    private final SightingDataMapper mSightingDataMapper;
    private final SignUpResultDataMapper mSignUpResultDataMapper;
    private final PlaceReportDataMapper mPlaceReportDataMapper;
    /**
     * Together with the log settings, app settings and data store factory, this is reset by
     * logout.
     */
    private final TokenManager mTokenManager;
    private final LogSettingsManager mLogSettingsManager;
    private final FavoriteRepository mFavoriteRepository;
    private final FavoriteGroupRepository mFavoriteGroupRepository;
    private final PlaceRepository mPlaceRepository;
    private final AppSettingRepository mAppSettingRepository;

    /**
     * Every dependency except the Room store goes through requireNonNull, so a null argument
     * throws NullPointerException here instead of at first use.
     */
    public RepositoryImpl(Context context, DataStoreFactory dataStoreFactory, RoomDataStore roomDataStore,
                          AnimalDataMapper animalDataMapper, TrackDataMapper trackDataMapper, BlogPostDataMapper blogPostDataMapper, SpecieDataMapper specieDataMapper, SightingDataMapper sightingDataMapper, SignUpResultDataMapper signUpResultDataMapper, PlaceReportDataMapper placeReportDataMapper, TokenManager tokenManager, LogSettingsManager logSettingsManager, RoomDataStoreSynchronizationManager roomDataStoreSynchronizationManager, FavoriteRepository favoriteRepository, FavoriteGroupRepository favoriteGroupRepository, PlaceRepository placeRepository, AppSettingRepository appSettingRepository) {
        mContext = Objects.requireNonNull(context);
        mDataStoreFactory = Objects.requireNonNull(dataStoreFactory);
        mRoomDataStore = roomDataStore;
        mRoomDataStoreSynchronizationManager = Objects.requireNonNull(roomDataStoreSynchronizationManager);
        mAnimalDataMapper = Objects.requireNonNull(animalDataMapper);
        mTrackDataMapper = Objects.requireNonNull(trackDataMapper);
        mBlogPostDataMapper = Objects.requireNonNull(blogPostDataMapper);
        mSpecieDataMapper = Objects.requireNonNull(specieDataMapper);
        mSightingDataMapper = Objects.requireNonNull(sightingDataMapper);
        mSignUpResultDataMapper = Objects.requireNonNull(signUpResultDataMapper);
        mPlaceReportDataMapper = Objects.requireNonNull(placeReportDataMapper);
        mTokenManager = Objects.requireNonNull(tokenManager);
        mLogSettingsManager = Objects.requireNonNull(logSettingsManager);
        mFavoriteRepository = Objects.requireNonNull(favoriteRepository);
        mFavoriteGroupRepository = Objects.requireNonNull(favoriteGroupRepository);
        mPlaceRepository = Objects.requireNonNull(placeRepository);
        mAppSettingRepository = Objects.requireNonNull(appSettingRepository);
    }

    @Override
    public Collection<AnimalDomainModel> getAllAnimals(boolean refreshLatest) throws BaseCheckedException {
        // A null filter type means no server-side restriction; API_PRIVATE_ANIMALS is used only
        // when the app setting asks for private animals.
        final FilterType preferredDataFilterType = apiAnimalFilter();

        final Boolean storedAnimalsArePrivate = getStoredAnimalsArePrivate();
        // Clears the table when no flag was ever stored, or when the stored flag differs from the
        // current mode, so animals loaded under the other mode are not shown. Example: stored
        // true, setting now off, so the preferred type is null, the comparison gives false, true
        // != false, and the table is cleared.
        if (storedAnimalsArePrivate == null || storedAnimalsArePrivate != (preferredDataFilterType == FilterType.API_PRIVATE_ANIMALS)) {
            mRoomDataStore.clearAllAnimals();
        }

        final List<AnimalDomainModel> latestData;
        // With refreshLatest the caller gets whatever Room holds right now, which can be empty
        // just after the clear above, and a background sync is started. Otherwise the call blocks
        // until the sync manager returns the latest list.
        if (refreshLatest) {
            latestData = mRoomDataStore.loadAnimals();
            mRoomDataStoreSynchronizationManager.getLatestAnimalsAsync(preferredDataFilterType);
            logger.debug("Loaded " + latestData.size() + " animals from database - initialized ASYNC refresh.");
        } else {
            latestData = mRoomDataStoreSynchronizationManager.getLatestAnimals(preferredDataFilterType);
            logger.debug("Loaded " + latestData.size() + " animals from database - did NOT initialize refresh.");
        }

        // Favorite flags are applied last, so both branches return animals marked with the
        // favorite repository's current state.
        return mFavoriteRepository.enrichAnimalsWithFavoriteState(latestData);
    }

    @Nullable
    private Boolean getStoredAnimalsArePrivate() {
        final SharedPreferences prefs = mContext.getSharedPreferences("roomPrefs", Context.MODE_PRIVATE);

        return prefs.contains("animalsArePrivate")
                ? prefs.getBoolean("animalsArePrivate", false)
                : null;
    }

    /**
     * Returns either API_PRIVATE_ANIMALS or null; callers pass the value straight on as the API
     * filter.
     */
    private FilterType apiAnimalFilter() {
        return mAppSettingRepository.getSettings().showOnlyPrivateAnimals()
                ? FilterType.API_PRIVATE_ANIMALS
                : null;
    }

    @Override
    public AnimalDomainModel getLocalAnimal(String animalId) throws BaseCheckedException {
        final AnimalDomainModel animal = getAnimalWithoutFavoriteState(animalId, false);
        if (animal != null) {
            return mFavoriteRepository.enrichAnimalWithFavoriteState(animal);
        }
        return null;
    }

    @Override
    public Collection<AnimalDomainModel> getLocalAnimals(Set<String> animalIds) throws BaseCheckedException {
        final List<AnimalDomainModel> animalDomainModels = new ArrayList<>();

        for (String animalId : animalIds) {
            final AnimalDomainModel animal = getAnimalWithoutFavoriteState(animalId, false);
            if (animal != null) {
                animalDomainModels.add(animal);
            }
        }

        return mFavoriteRepository.enrichAnimalsWithFavoriteState(animalDomainModels);
    }

    @Nullable
    private AnimalDomainModel getAnimalWithoutFavoriteState(String animalId, boolean forceRefreshFromCloud) throws BaseCheckedException {
        final AnimalDomainModel animal;
        if (forceRefreshFromCloud) {
            AnimalEntity animalEntity = mDataStoreFactory.createForAnimal().getAnimal(animalId, apiAnimalFilter());
            animal = mAnimalDataMapper.into(animalEntity);
        } else {
            animal = mRoomDataStore.loadAnimal(animalId);
        }

        return animal;
    }

    @Override
    public Collection<TrackDomainModel> getAnimalTracks(String animalId) throws BaseCheckedException {
        return getAnimalTracks(animalId, false);
    }

    @Override
    public Collection<TrackDomainModel> getAnimalTracks(List<String> animalIds) throws BaseCheckedException {
        final Collection<TrackEntity> animalTracks = mDataStoreFactory.createCloudDataStore().getAnimalTracks(animalIds);

        final List<TrackDomainModel> allTracks = new ArrayList<>();

        final Map<String, AnimalDomainModel> animalsOverviewCache = getAnimalDetailsFromOverview();

        for (String animalId : animalIds) {
            final AnimalDomainModel animal = animalsOverviewCache.get(animalId);
            // Ids that are not in the overview are skipped together with their tracks, so a failed
            // overview load produces an empty result.
            if (animal == null) {
                continue;
            }

            final List<TrackEntity> currentEntities = new ArrayList<>();

            for (TrackEntity animalTrackEntity : animalTracks) {
                if (StringUtils.equals(animalTrackEntity.getAnimalId(), animalId)) {
                    currentEntities.add(animalTrackEntity);
                }
            }

            List<TrackDomainModel> currentModels = mTrackDataMapper.into(currentEntities);
            for (TrackDomainModel model : currentModels) {
                final TrackDomainModel.Builder builder = model.toBuilder();
                allTracks.add(builder.setAnimalOfTrack(animal)
                        .build());
            }

            // Matched entities are removed so later ids scan fewer entries. Example: ids [a, b]
            // and tracks a1, b1, b2, c1: a takes a1, b then scans b1, b2, c1 and takes b1 and b2,
            // and c1 is never used.
            animalTracks.removeAll(currentEntities);
        }

        return allTracks;
    }

    /**
     * fetchPolylines is passed on as forceRefreshFromCloud, so true loads the animal from the
     * cloud store instead of Room. The animal is loaded once and attached to every track of the
     * list.
     */
    public Collection<TrackDomainModel> getAnimalTracks(String animalId, boolean fetchPolylines) throws BaseCheckedException {
        final Collection<TrackEntity> animalTracks = mDataStoreFactory.createForTrack()
                .getAnimalTracks(animalId);
        final List<TrackDomainModel> trackDomainModels = mTrackDataMapper.into(animalTracks);

        final List<TrackDomainModel> tracksWidthLoadedAnimals = new ArrayList<>();

        // getAnimalOfTrack logs failures and yields null, so the tracks are still returned,
        // carrying a null animal.
        final AnimalDomainModel animalOfTrack = getAnimalOfTrack(animalId, fetchPolylines);

        for (TrackDomainModel trackDomainModel : trackDomainModels) {
            final TrackDomainModel.Builder builder = trackDomainModel.toBuilder();
            tracksWidthLoadedAnimals.add(builder.setAnimalOfTrack(animalOfTrack)
                    .build());
        }

        return tracksWidthLoadedAnimals;
    }

    /**
     * Builds an id-to-animal map from the full animal list. When several animals share an id, the
     * last one wins. If loading fails, the error is logged and an empty map is returned instead of
     * propagating.
     */
    protected Map<String, AnimalDomainModel> getAnimalDetailsFromOverview() {
        final Map<String, AnimalDomainModel> cache = new HashMap<>();
        // cache animals from overview
        try {
            for (AnimalDomainModel animalDomainModel : getAllAnimals(false)) {
                cache.put(animalDomainModel.getId(), animalDomainModel);
            }
        } catch (BaseCheckedException e) {
            Timber.w(e, "Could not load animals overview data.");
        }

        return cache;
    }

    /**
     * Loads the animal, adds its favorite state and swallows BaseCheckedException with a warning,
     * so callers receive null instead of an exception.
     */
    protected AnimalDomainModel getAnimalOfTrack(String animalId, boolean fetchPolylines) {
        AnimalDomainModel animalDomainModel = null;
        try {
            animalDomainModel = getAnimalWithoutFavoriteState(animalId, fetchPolylines);
            animalDomainModel = mFavoriteRepository.enrichAnimalWithFavoriteState(animalDomainModel);
        } catch (BaseCheckedException e) {
            Timber.w(e, "Could not load animal data of track w/ ID '%s'", animalId);
        }

        return animalDomainModel;
    }

    @Override
    public Collection<BlogPostDomainModel> getAllPosts() throws BaseCheckedException {
        final Collection<BlogPostEntity> blogPostEntities = mDataStoreFactory.createForGetAllPosts()
                .getPosts();

        return mBlogPostDataMapper.into(blogPostEntities);
    }

    @Override
    @Nullable
    public BlogPostDomainModel getPost(String id) throws BaseCheckedException {
        final BlogPostEntity blogPostEntity = mDataStoreFactory.createForGetPost()
                .getPost(id);

        return mBlogPostDataMapper.into(blogPostEntity);
    }

    @Override
    public Collection<SpecieDomainModel> getAllSpecies() throws BaseCheckedException {
        final Collection<SpecieEntity> specieEntities = mDataStoreFactory.createForGetAllSpecies()
                .getSpecies();

        return mSpecieDataMapper.into(specieEntities);
    }

    @Override
    public SpecieDomainModel getSpecie(String specieId) throws BaseCheckedException {
        final SpecieEntity specieEntity = mDataStoreFactory.createForGetSpecie()
                .getSpecie(specieId);

        return mSpecieDataMapper.into(specieEntity);
    }

    @Override
    public List<AnimalDomainModel> getAllAnimalsOfSpecie(String specieId) throws BaseCheckedException {
        final Collection<AnimalDomainModel> allAnimals = getAllAnimals(false);
        if (allAnimals == null) {
            return null;
        }

        final List<AnimalDomainModel> animalsOfSpecie = new ArrayList<>();
        for (AnimalDomainModel animal : allAnimals) {
            if (animal != null && animal.getSpecie() != null
                    && StringUtils.equals(animal.getSpecie().getId(), specieId)) {
                animalsOfSpecie.add(animal);
            }
        }

        return animalsOfSpecie;
    }

    @Override
    public void evictCache(Boolean includingAnimalDatabaseTable) {
        mDataStoreFactory.evictCache(includingAnimalDatabaseTable);
    }

    @Override
    public Collection<FavoriteDomainModel> getAllFavorites(Boolean forceRefreshAnimals) throws BaseCheckedException {
        final Set<String> favoriteIds = mFavoriteRepository.getFavoriteIds(forceRefreshAnimals);
        final List<FavoriteDomainModel> favorites = new ArrayList<>();

        for (String animalId : favoriteIds) {
            try {
                final AnimalDomainModel animal = getAnimalWithoutFavoriteState(animalId, forceRefreshAnimals);
                if (animal != null) {
                    favorites.add(FavoriteDomainModel.builder()
                            .setAnimal(animal)
                            .build());
                }
            } catch (BadRequestException e) {
                Timber.w(e, "Could not load data of %s.", animalId);
            }
        }

        return favorites;
    }

    @Override
    public MapType getCurrentMapType() {
        return MapType.fromId(mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .getLong(MAP_TYPE_KEY, 0));
    }

    @Override
    public void setCurrentMapType(MapType mapType) {
        mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .putLong(MAP_TYPE_KEY, mapType.getId())
                .apply();
    }

    @Override
    public boolean hasAnimalFilter() {
        final FilterDomainModel filterModel = getSelectedFilterSettings();

        boolean hasAnimalFilter = filterModel.getSelectedAnimalFilter() != FilterType.NO_FILTER;
        boolean hasAnimalStatusFilter = filterModel.getSelectedAnimalCommunicationStatusFilter() != FilterType.COMMUNICATION_STATUS_ALL;
        boolean hasAdditionalAnimalFilters = !getSelectedAdditionalAnimalFilters().isEmpty();

        return hasAnimalFilter || hasAnimalStatusFilter || hasAdditionalAnimalFilters;
    }

    @Override
    public MapFilter<AnimalDomainModel> getSelectedAnimalFilter() {
        final FilterDomainModel filterModel = getSelectedFilterSettings();

        switch (filterModel.getSelectedAnimalFilter()) {
            case FAVORITES:
                return new FavoritesMapFilter();

            case FAVORITE_GROUPS:
                return new FavoriteGroupsMapFilter(mFavoriteGroupRepository.getAnimalIdsOfGroups(
                        filterModel.getSelectedFavoriteGroupIds()
                ));

            case SPECIES:
                return new SpeciesMapFilter(filterModel.getSelectedSpeciesIds());

            case NO_FILTER:
            default:
                return new ShowAllAnimalsMapFilter();
        }
    }

    @Override
    public MapFilter<AnimalDomainModel> getSelectedAnimalCommunicationStatusFilter() {
        final FilterDomainModel filterModel = getSelectedFilterSettings();
        return new AnimalCommunicationStatusMapFilter(filterModel.getSelectedAnimalCommunicationStatusFilter());
    }

    @Override
    public Collection<MapFilter<AnimalDomainModel>> getSelectedAdditionalAnimalFilters() {
        final List<MapFilter<AnimalDomainModel>> filterList = new ArrayList<>();

        final FilterDomainModel filterModel = getSelectedFilterSettings();
        if (filterModel.getSelectedAdditionalFilterTypes().contains(FilterType.VIEW_PRIVATE_ANIMALS_ONLY)) {
            filterList.add(new PrivateAnimalsOnlyMapFilter());
        }

        return filterList;
    }

    @Override
    public boolean hasPlaceFilter() throws BaseCheckedException {
        final FilterDomainModel filterModel = getSelectedFilterSettings();
        if (!mPlaceRepository.hasPlaces()) {
            return false;
        }

        return filterModel.getSelectedAdditionalFilterTypes().contains(FilterType.HIDE_PLACES);
    }

    @Override
    public MapFilter<PlaceDomainModel> getSelectedPlaceFilter() {
        final FilterDomainModel filterModel = getSelectedFilterSettings();

        if (filterModel.getSelectedAdditionalFilterTypes().contains(FilterType.HIDE_PLACES)) {
            return new HidePlacesFilter();
        } else if (filterModel.getSelectedAdditionalFilterTypes().contains(FilterType.NO_FILTER)) {
            return new ShowAllPlacesFilter();
        } else {
            return new ShowAllPlacesFilter();
        }
    }

    @Override
    public void setSelectedMapFilter(FilterType animalFilterType, Set<String> selectedSpeciesIds,
                                     Set<String> selectedFavoriteGroupIds, FilterType animalCommunicationStatusFilterType,
                                     Set<FilterType> additionalFilterTypes) throws BaseCheckedException {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .edit();

        editor.putStringSet(FILTER_SPECIES_IDS_KEY, selectedSpeciesIds);
        editor.putStringSet(FILTER_FAVORITE_GROUP_IDS_KEY, selectedFavoriteGroupIds);

        editor.putInt(FILTER_SELECTED_FILTER_TYPE, animalFilterType.getId());
        editor.putInt(FILTER_SELECTED_FILTER_ANIMAL_COMMUNICATION_STATUS, animalCommunicationStatusFilterType.getId());

        if (additionalFilterTypes != null) {
            editor.putStringSet(FILTER_ADDITIONAL_FILTER_IDS_KEY,
                    StreamSupport.stream(additionalFilterTypes).map(id -> String.valueOf(id.getId())).collect(Collectors.toSet()));
        }
        editor.apply();
    }

    @Override
    public FilterDomainModel getSelectedFilterSettings() {
        final Set<String> selectedSpeciesIds = new HashSet<>(
                mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)
                        .getStringSet(FILTER_SPECIES_IDS_KEY, Sets.newHashSet())
        );
        final Set<String> selectedFavoriteGroupIds = new HashSet<>(
                mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)
                        .getStringSet(FILTER_FAVORITE_GROUP_IDS_KEY, Sets.newHashSet())
        );

        int selectedAnimalFilterId = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .getInt(FILTER_SELECTED_FILTER_TYPE, FilterType.NO_FILTER.getId());
        int selectedAnimalCommunicationStatusFilterId = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .getInt(FILTER_SELECTED_FILTER_ANIMAL_COMMUNICATION_STATUS, FilterType.COMMUNICATION_STATUS_ALL.getId());

        // Stored strings are parsed with Integer.valueOf, so a non-numeric entry would throw
        // NumberFormatException, and each id is resolved through FilterType.fromId.
        Set<FilterType> selectedAdditionalFilters = StreamSupport.stream(mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .getStringSet(FILTER_ADDITIONAL_FILTER_IDS_KEY, new HashSet<>()))
                .map(filterType -> FilterType.fromId(Integer.valueOf(filterType))).collect(Collectors.toSet());

        return FilterDomainModel.builder()
                .setSelectedSpeciesIds(selectedSpeciesIds)
                .setSelectedFavoriteGroupIds(selectedFavoriteGroupIds)
                .setSelectedAnimalFilter(FilterType.fromId(selectedAnimalFilterId))
                .setSelectedAnimalCommunicationStatusFilter(FilterType.fromId(selectedAnimalCommunicationStatusFilterId))
                .setSelectedAdditionalFilterTypes(selectedAdditionalFilters)
                .build();
    }


    @Override
    public void queueSightingReport(SightingDomainModel sightingDomainModel) throws BaseCheckedException {
        final SightingEntity sightingEntity = mSightingDataMapper.from(sightingDomainModel);
        mDataStoreFactory.createDiskDataStore().queueSightingReport(sightingEntity);
    }

    @Override
    public void queuePlaceReport(PlaceReportDomainModel placeReportDomainModel) throws BaseCheckedException {
        final PlaceReportEntity placeReportEntity = mPlaceReportDataMapper.from(placeReportDomainModel);
        mDataStoreFactory.createDiskDataStore().queuePlaceReport(placeReportEntity);
    }

    @Override
    public SightingDomainModel uploadSightingReportMetadataAndGetId(SightingDomainModel sightingDomainModel) throws BaseCheckedException {
        final SightingEntity sightingEntity = mSightingDataMapper.from(sightingDomainModel);
        final String backendId = mDataStoreFactory.createCloudDataStore()
                .uploadSightingReportMetadataAndGetId(sightingEntity);
        final SightingEntity modifiedSightingEntity = sightingEntity.toBuilder()
                .setBackendId(backendId)
                .build();
        mDataStoreFactory.createDiskDataStore().queueSightingReport(modifiedSightingEntity);

        return mSightingDataMapper.into(modifiedSightingEntity);
    }

    @Override
    public void uploadSightingReportImage(String sightingId, String base64image) throws BaseCheckedException {
        mDataStoreFactory.createCloudDataStore().uploadSightingImage(sightingId, base64image);

        SightingEntity sightingEntity = mDataStoreFactory.createDiskDataStore().getSightingById(sightingId);
        if (sightingEntity != null) {
            for (String imageUri : sightingEntity.getSurvey().getImageUris()) {

                if (StringUtils.equals(imageUri, base64image)) {
                    sightingEntity.getSurvey().getImageUris().remove(imageUri);
                    // Stopping right after the removal keeps the for-each from advancing over a
                    // list it just modified, which would raise ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    @Override
    public boolean finishSightingReport(SightingDomainModel sightingDomainModel) throws BaseCheckedException {
        final boolean isFinished = mDataStoreFactory.createCloudDataStore()
                .finishSightingReport(sightingDomainModel.getBackendId());
        if (isFinished) {
            mDataStoreFactory.createDiskDataStore()
                    .finishSightingReport(sightingDomainModel.getId());

            final FileManager fileManager = new FileManager();
            for (String imageUri : sightingDomainModel.getSurvey().getImageUris()) {
                try {
                    // Each file is removed on its own and any exception is ignored, so one failed
                    // deletion does not stop the others or change the result.
                    fileManager.rmFile(new File(imageUri));
                } catch (Exception e) {

                }
            }

            return true;
        }

        return false;
    }

    @Override
    public SightingDomainModel getSightingReport(String sightingId) throws BaseCheckedException {
        final SightingEntity sightingEntity = mDataStoreFactory.createDiskDataStore().getSightingById(sightingId);

        return mSightingDataMapper.into(sightingEntity);
    }

    @Override
    public PlaceReportDomainModel uploadPlaceReportMetadataAndGetId(PlaceReportDomainModel placeReportDomainModel) throws BaseCheckedException {
        PlaceReportEntity placeReportEntity = mPlaceReportDataMapper.from(placeReportDomainModel);

        final String backendId = mDataStoreFactory.createCloudDataStore()
                .uploadPlaceReportMetadataAndGetId(placeReportEntity);
        final PlaceReportEntity modifiedPlaceReportEntity = placeReportEntity.toBuilder()
                .setBackendId(backendId)
                .build();

        mDataStoreFactory.createDiskDataStore().queuePlaceReport(modifiedPlaceReportEntity);

        return mPlaceReportDataMapper.into(modifiedPlaceReportEntity);
    }

    @Override
    public void uploadPlaceReportImage(String placeReportId, String base64image) throws BaseCheckedException {
        mDataStoreFactory.createCloudDataStore().uploadPlaceReportImage(placeReportId, base64image);

        PlaceReportEntity placeReportEntity = mDataStoreFactory.createDiskDataStore().getReportById(placeReportId);
        if (placeReportEntity != null) {
            for (String imageUri : placeReportEntity.getImageUris()) {

                if (StringUtils.equals(imageUri, base64image)) {
                    placeReportEntity.getImageUris().remove(imageUri);
                    break;
                }
            }
        }
    }

    @Override
    public boolean finishPlaceReport(PlaceReportDomainModel placeReportDomainModel) throws BaseCheckedException {
        final boolean isFinished = mDataStoreFactory.createCloudDataStore().finishPlaceReport(placeReportDomainModel.getBackendId());
        if (isFinished) {
            mDataStoreFactory.createDiskDataStore().finishPlaceReport(placeReportDomainModel.getId());

            final FileManager fileManager = new FileManager();
            for (String imageUri : placeReportDomainModel.getImageUris()) {
                try {
                    fileManager.rmFile(new File(imageUri));
                } catch (Exception e) {

                }
            }

            return true;
        }

        return false;
    }

    @Override
    public PlaceReportDomainModel getPlaceReport(String placeReportId) throws BaseCheckedException {
        final PlaceReportEntity foundReport = mDataStoreFactory.createDiskDataStore().getReportById(placeReportId);

        return mPlaceReportDataMapper.into(foundReport);
    }

    @Override
    public void uploadCloudMessagingRegistration(String cloudMessagingId) throws BaseCheckedException {
        mDataStoreFactory.createCloudDataStore()
                .uploadCloudMessagingRegistration(cloudMessagingId);
    }

    @Override
    public boolean logout() {
        mTokenManager.removeTokens();
        evictCache(true);
        mAppSettingRepository.evict();
        mLogSettingsManager.resetInstallationId();

        mDataStoreFactory.createDiskDataStore().deleteAllReports();
        mDataStoreFactory.createDiskDataStore().deleteAllSightings();

        return true;
    }

    @Override
    public void migrateCacheToFiles() throws BaseCheckedException {
        DiskDataStore diskDataStore = (DiskDataStore) mDataStoreFactory.createDiskDataStore();
        diskDataStore.migrateCacheToFiles();
    }


}
