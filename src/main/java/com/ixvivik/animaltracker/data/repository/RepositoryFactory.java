/*
 * Builds the app's data layer and hands out one repository of each kind. The constructor wires the
 * shared parts: domain mappers, file-backed caches, REST mappers, a token validator chosen by the
 * configured app name, a v1 REST client and a v3 API client factory. Four synchronized lazy
 * getters each build their repository on first call, store it in a field and return that object
 * from then on. The favorite repository and the main repository each wrap their own
 * DataStoreFactory, but both factories are built over the same REST client, mappers and caches.
 * createRepository takes a FavoriteRepository, so callers normally get that one first and pass it
 * in.
 */
package com.ixvivik.animaltracker.data.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixvivik.animaltracker.data.BaseJsonApiMapper;
import com.ixvivik.animaltracker.data.cache.FileManager;
import com.ixvivik.animaltracker.data.cache.ReportCache;
import com.ixvivik.animaltracker.data.cache.ReportEntityCache;
import com.ixvivik.animaltracker.data.cache.SightingCache;
import com.ixvivik.animaltracker.data.cache.SightingEntityCache;
import com.ixvivik.animaltracker.data.cache.UserProfileCache;
import com.ixvivik.animaltracker.data.cache.UserProfileEntityCache;
import com.ixvivik.animaltracker.data.executor.ThreadExecutor;
import com.ixvivik.animaltracker.data.jobs.FavoriteSynchronizationQueue;
import com.ixvivik.animaltracker.data.jobs.FavoriteSynchronizationQueueImpl;
import com.ixvivik.animaltracker.data.jobs.JobFactory;
import com.ixvivik.animaltracker.data.mapper.domain.AnimalDataMapper;
import com.ixvivik.animaltracker.data.mapper.domain.AnimalImageDataMapper;
import com.ixvivik.animaltracker.data.mapper.domain.BlogPostDataMapper;
import com.ixvivik.animaltracker.data.mapper.domain.FavoriteIdDataMapper;
import com.ixvivik.animaltracker.data.mapper.domain.LocationDataMapper;
import com.ixvivik.animaltracker.data.mapper.domain.PlaceDataMapper;
import com.ixvivik.animaltracker.data.mapper.domain.PlaceReportDataMapper;
import com.ixvivik.animaltracker.data.mapper.domain.SightingDataMapper;
import com.ixvivik.animaltracker.data.mapper.domain.SignUpResultDataMapper;
import com.ixvivik.animaltracker.data.mapper.domain.SpecieDataMapper;
import com.ixvivik.animaltracker.data.mapper.domain.SurveyDataMapper;
import com.ixvivik.animaltracker.data.mapper.domain.SurveyQuestionAndAnswerDataMapper;
import com.ixvivik.animaltracker.data.mapper.domain.TrackAnnotationDataMapper;
import com.ixvivik.animaltracker.data.mapper.domain.TrackDataMapper;
import com.ixvivik.animaltracker.data.mapper.domain.UserProfileDataMapper;
import com.ixvivik.animaltracker.data.mapper.local.AnimalEntityJsonMapper;
import com.ixvivik.animaltracker.data.mapper.local.PostEntityJsonMapper;
import com.ixvivik.animaltracker.data.mapper.local.ReportEntityJsonMapper;
import com.ixvivik.animaltracker.data.mapper.local.SightingEntityJsonMapper;
import com.ixvivik.animaltracker.data.mapper.local.SpeciesEntityJsonMapper;
import com.ixvivik.animaltracker.data.mapper.local.TrackOfAnimalEntityJsonMapper;
import com.ixvivik.animaltracker.data.mapper.local.UserProfileEntityJsonMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.AnimalImageRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.AnimalRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.BlogPostRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.FavoriteRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.LocationRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.PlaceReportRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.PlaceRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.SightingRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.SpeciesRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.SurveyQuestionAndAnswerRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.SurveyRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.TrackRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.UserProfileRestMapper;
import com.ixvivik.animaltracker.data.model.RepositoryConfiguration;
import com.ixvivik.animaltracker.data.net.connection.ApiEndpoint;
import com.ixvivik.animaltracker.data.net.connection.ConnectionFactory;
import com.ixvivik.animaltracker.data.net.connection.NopTrackerTokenValidator;
import com.ixvivik.animaltracker.data.net.connection.RoleValidator;
import com.ixvivik.animaltracker.data.net.connection.TokenManager;
import com.ixvivik.animaltracker.data.net.connection.TokenValidator;
import com.ixvivik.animaltracker.data.net.connection.sslsocket.UpdateAndroidSecurityProvider;
import com.ixvivik.animaltracker.data.net.v1_0.RestApi;
import com.ixvivik.animaltracker.data.net.v1_0.RestApiImpl;
import com.ixvivik.animaltracker.data.net.v3_0.ApiClientFactory;
import com.ixvivik.animaltracker.data.net.v3_0.json.JsonConfiguration;
import com.ixvivik.animaltracker.data.repository.datastore.DataStoreFactory;
import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStore;
import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStoreSynchronizationManager;
import com.ixvivik.animaltracker.data.utils.ImageCompressor;
import com.ixvivik.animaltracker.domain.ApplicationEventBus;
import com.ixvivik.animaltracker.domain.repository.FavoriteRepository;
import com.ixvivik.animaltracker.domain.repository.HallOfFameRepository;
import com.ixvivik.animaltracker.domain.repository.Repository;
import com.ixvivik.animaltracker.domain.repository.WebLinkRepository;
import com.google.common.eventbus.EventBus;

import java.util.Objects;

/**
 * Every collaborator is a final field built once in the constructor, so each repository built
 * later shares the same caches, mappers, executor, event bus and API clients instead of getting a
 * fresh set.
 */
public class RepositoryFactory {
    private final Context context;
    private final SharedPreferences sharedPreferences;

    private final AnimalEntityJsonMapper animalEntityJsonMapper;
    private final TrackOfAnimalEntityJsonMapper trackOfAnimalEntityJsonMapper;
    private final PostEntityJsonMapper postEntityJsonMapper;
    private final SpeciesEntityJsonMapper speciesEntityJsonMapper;
    private final SightingEntityJsonMapper sightingEntityJsonMapper;
    private final ReportEntityJsonMapper reportEntityJsonMapper;
    private final UserProfileEntityJsonMapper userProfileEntityJsonMapper;

    private final SightingCache sightingCache;
    private final ReportCache reportCache;
    private final UserProfileCache userProfileCache;
    private final RepositoryConfiguration mRepositoryConfiguration;

    private final BaseJsonApiMapper baseJsonApiMapper;
    private final LocationDataMapper locationDataMapper;
    private final SurveyQuestionAndAnswerDataMapper surveyQuestionAndAnswerDataMapper;
    private final SurveyDataMapper surveyDataMapper;
    private final SpecieDataMapper specieDataMapper;
    private final AnimalImageDataMapper animalImageDataMapper;
    private final AnimalDataMapper animalDataMapper;
    private final TrackAnnotationDataMapper trackAnnotationDataMapper;
    private final TrackDataMapper trackDataMapper;
    private final SightingDataMapper sightingDataMapper;
    private final PlaceReportDataMapper placeReportDataMapper;
    private final BlogPostDataMapper blogPostDataMapper;
    private final SignUpResultDataMapper signUpResultDataMapper;
    private final UserProfileDataMapper userProfileDataMapper;
    private final FavoriteRestMapper favoriteRestMapper;
    private final PlaceRestMapper placeRestMapper;
    private final FavoriteIdDataMapper favoriteIdDataMapper;
    private final PlaceDataMapper placeDataMapper;

    private final LocationRestMapper locationRestMapper;
    private final SurveyQuestionAndAnswerRestMapper surveyQuestionAndAnswerRestMapper;
    private final SurveyRestMapper surveyRestMapper;
    private final SightingRestMapper sightingRestMapper;
    private final TrackRestMapper trackRestMapper;
    private final SpeciesRestMapper speciesRestMapper;
    private final UserProfileRestMapper userProfileRestMapper;
    private final AnimalImageRestMapper animalImageRestMapper;
    private final AnimalRestMapper animalRestMapper;
    private final PlaceReportRestMapper placeReportRestMapper;
    private final BlogPostRestMapper blogPostRestMapper;

    private final ImageCompressor mImageCompressor;

    private final FileManager mFileManager;
    private final ThreadExecutor mThreadExecutor;
    private final RestApi restApi;
    private final EventBus eventBus;
    private final TokenValidator tokenValidator;

    /**
     * These four repository fields stay null until the matching create method first runs. They are
     * read and written only inside synchronized methods, so this object's monitor guards them.
     */
    private Repository instance;
    private FavoriteRepository favoriteRepositoryInstance;
    private HallOfFameRepository hallOfFameRepositoryInstance;
    private WebLinkRepository webLinkRepositoryInstance;
    private final JsonConfiguration v3JsonConfiguration;
    private final ApiEndpoint apiEndpoint;
    private final ApiClientFactory v3ApiClientFactory;

    private final JobFactory jobFactory;
    private final FavoriteSynchronizationQueue favoriteSynchronizationQueue;

    // ROOM
    private final RoomDataStore roomDataStore;

    public RepositoryFactory(Context context, RepositoryConfiguration repositoryConfiguration, RoomDataStore roomDatabase) {
        // A null context throws NullPointerException here, before anything else is built. The
        // field keeps the application context rather than whatever context the caller passed in.
        this.context = Objects.requireNonNull(context).getApplicationContext();
        // The Room store is not checked for null here; it is only passed on later, to the
        // synchronization manager and RepositoryImpl inside createRepository.
        this.roomDataStore = roomDatabase;
        // A null configuration falls back to the builder's defaults, so later code can read the
        // app name and roles from mRepositoryConfiguration without checking for null.
        if (repositoryConfiguration == null) {
            this.mRepositoryConfiguration = RepositoryConfiguration.builder().build();
        } else {
            this.mRepositoryConfiguration = repositoryConfiguration;
        }

        // This single raw-typed mapper is handed only to RestApiImpl below, which uses it for the
        // v1 API.
        this.baseJsonApiMapper = new BaseJsonApiMapper<>();

        // Leaf mappers are created first because the composite mappers take them as constructor
        // arguments. For example, locationDataMapper is one object shared by both the animal and
        // track mappers, and sightingDataMapper depends on the survey mapper chain.
        this.locationDataMapper = new LocationDataMapper();
        this.specieDataMapper = new SpecieDataMapper();
        this.animalImageDataMapper = new AnimalImageDataMapper();
        this.animalDataMapper = new AnimalDataMapper(locationDataMapper, specieDataMapper,
                animalImageDataMapper);
        this.trackAnnotationDataMapper = new TrackAnnotationDataMapper();
        this.trackDataMapper = new TrackDataMapper(locationDataMapper, trackAnnotationDataMapper);
        this.surveyQuestionAndAnswerDataMapper = new SurveyQuestionAndAnswerDataMapper();
        this.surveyDataMapper = new SurveyDataMapper(surveyQuestionAndAnswerDataMapper);
        this.sightingDataMapper = new SightingDataMapper(surveyDataMapper);
        this.placeReportDataMapper = new PlaceReportDataMapper();
        this.signUpResultDataMapper = new SignUpResultDataMapper();
        this.userProfileDataMapper = new UserProfileDataMapper();
        this.blogPostDataMapper = new BlogPostDataMapper();

        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.mFileManager = new FileManager();
        this.mThreadExecutor = new ThreadExecutor();
        this.animalEntityJsonMapper = new AnimalEntityJsonMapper();
        this.trackOfAnimalEntityJsonMapper = new TrackOfAnimalEntityJsonMapper();
        this.postEntityJsonMapper = new PostEntityJsonMapper();
        this.speciesEntityJsonMapper = new SpeciesEntityJsonMapper();
        this.sightingEntityJsonMapper = new SightingEntityJsonMapper();
        this.reportEntityJsonMapper = new ReportEntityJsonMapper();
        this.userProfileEntityJsonMapper = new UserProfileEntityJsonMapper();
        this.apiEndpoint = new ApiEndpoint();
        // The three caches share one FileManager, one ThreadExecutor and the same configuration.
        // Each gets its own entity JSON mapper for reading and writing its files.
        this.sightingCache = new SightingEntityCache(context, mFileManager, mThreadExecutor, mRepositoryConfiguration, sightingEntityJsonMapper);
        this.reportCache = new ReportEntityCache(context, mFileManager, mThreadExecutor, mRepositoryConfiguration, reportEntityJsonMapper);
        this.userProfileCache = new UserProfileEntityCache(context, mFileManager, mThreadExecutor, mRepositoryConfiguration, userProfileEntityJsonMapper);
        // REST mappers follow the same leaf-first order. locationRestMapper is reused by the
        // sighting, track, animal and place report mappers, so changing it affects all four.
        this.locationRestMapper = new LocationRestMapper();
        this.surveyQuestionAndAnswerRestMapper = new SurveyQuestionAndAnswerRestMapper();
        this.surveyRestMapper = new SurveyRestMapper(surveyQuestionAndAnswerRestMapper);
        this.sightingRestMapper = new SightingRestMapper(locationRestMapper, surveyRestMapper);
        this.trackRestMapper = new TrackRestMapper(locationRestMapper, this.context);
        this.speciesRestMapper = new SpeciesRestMapper();
        this.userProfileRestMapper = new UserProfileRestMapper();
        this.animalImageRestMapper = new AnimalImageRestMapper();
        this.animalRestMapper = new AnimalRestMapper(locationRestMapper, speciesRestMapper, animalImageRestMapper);
        this.placeReportRestMapper = new PlaceReportRestMapper(locationRestMapper);
        this.blogPostRestMapper = new BlogPostRestMapper();
        // One queue instance is created here and passed only to FavoriteRepositoryImpl in
        // createFavoriteRepository.
        this.favoriteSynchronizationQueue = new FavoriteSynchronizationQueueImpl(this.context);
        this.mImageCompressor = new ImageCompressor(this.context);
        this.favoriteRestMapper = new FavoriteRestMapper();
        this.placeRestMapper = new PlaceRestMapper();
        this.favoriteIdDataMapper = new FavoriteIdDataMapper();
        this.placeDataMapper = new PlaceDataMapper();

        // This is the shared application bus. The same object goes to both
        // RoomDataStoreSynchronizationManager and RepositoryImpl, so events posted by one can
        // reach subscribers of the other.
        this.eventBus = ApplicationEventBus.getInstance();

        // only the tagger app requires specific roles, every other app accepts any token
        switch (Objects.requireNonNull(mRepositoryConfiguration).getApp()) {
            // Matching is exact and case sensitive. "ANIMAL_TAGGER" gets a RoleValidator;
            // "ANIMAL_TRACKER", "animal_tagger" or any other name drops to the no-op validator. A
            // null app name makes the String switch throw NullPointerException.
            case "ANIMAL_TAGGER":
                // The required roles are read once, at construction. Changing the configuration
                // afterwards does not affect this validator.
                tokenValidator = new RoleValidator(mRepositoryConfiguration.getRequiredRoles());
                break;
            case "ANIMAL_TRACKER":
                // fall-through
            default:
                tokenValidator = new NopTrackerTokenValidator();
                break;
        }

        // The v1 client gets a token manager built with the validator chosen above, so the role
        // check for the tagger app applies to its requests. The context passed in here is the
        // constructor argument, not the stored application context.
        this.restApi = new RestApiImpl<>(
                context,
                baseJsonApiMapper,
                apiEndpoint,
                ConnectionFactory.INSTANCE.getTokenManager(context, tokenValidator),
                ConnectionFactory.INSTANCE.getPlatformInformation(context),
                ConnectionFactory.INSTANCE.getLogSettingsManager(context),
                new UpdateAndroidSecurityProvider());
        this.jobFactory = new JobFactory();
        this.v3JsonConfiguration = new JsonConfiguration();
        // The v3 client factory shares apiEndpoint with the v1 client and uses the cache directory
        // of the given context. Only the hall of fame and web link repositories use it.
        this.v3ApiClientFactory = new ApiClientFactory(
                apiEndpoint,
                ConnectionFactory.INSTANCE.getPlatformInformation(context),
                ConnectionFactory.INSTANCE.getLogSettingsManager(context),
                context.getCacheDir());
    }
    
    /**
     * This is a lazy singleton: the first call builds the repository and every later call returns
     * the stored one. It has no arguments, so it can be called before createRepository and its
     * result passed in there.
     */
    public synchronized FavoriteRepository createFavoriteRepository() {
        if (favoriteRepositoryInstance == null) {
            DataStoreFactory dataStoreFactory;
            // This DataStoreFactory is a separate object from the one built in createRepository,
            // but it wraps the same restApi, REST mappers, caches and image compressor.
            dataStoreFactory = new DataStoreFactory(
                    context,
                    restApi,
                    animalRestMapper,
                    trackRestMapper,
                    locationRestMapper,
                    sightingRestMapper,
                    blogPostRestMapper,
                    speciesRestMapper,
                    userProfileRestMapper,
                    favoriteRestMapper,
                    placeRestMapper,
                    sightingCache,
                    userProfileCache,
                    reportCache,
                    placeReportRestMapper,
                    mImageCompressor
            );

            // The token manager is asked for with the same validator used for restApi. Whether
            // ConnectionFactory returns the same instance each time is up to ConnectionFactory.
            final TokenManager tokenManager = ConnectionFactory.INSTANCE.getTokenManager(context, tokenValidator);
            // Only this repository receives favoriteSynchronizationQueue and jobFactory. It turns
            // server IDs into domain favorites through favoriteIdDataMapper.
            final FavoriteRepository repository = new FavoriteRepositoryImpl(context, favoriteSynchronizationQueue, dataStoreFactory, tokenManager, jobFactory, favoriteIdDataMapper);
            // The field is set only after the constructor returns. If FavoriteRepositoryImpl
            // throws, the field stays null and the next call tries again.
            favoriteRepositoryInstance = repository;
        }
        return favoriteRepositoryInstance;
    }

    /**
     * This repository uses only the v3 stack (JSON configuration, endpoint and client factory). It
     * takes no token manager or data store factory from this class.
     */
    public synchronized HallOfFameRepository createHallOfFameRepository() {
        if (hallOfFameRepositoryInstance == null) {
            final HallOfFameRepository repository = new HallOfFameRepositoryImpl(
                    context,
                    v3JsonConfiguration,
                    apiEndpoint,
                    v3ApiClientFactory);
        
            hallOfFameRepositoryInstance = repository;
        }
        return hallOfFameRepositoryInstance;
    }


    /**
     * This has the same lazy, synchronized shape as createHallOfFameRepository and shares the same
     * v3 configuration and client factory object.
     */
    public synchronized WebLinkRepository createWebLinkRepository() {
        if (webLinkRepositoryInstance == null) {
            final WebLinkRepository repository = new WebLinkRepositoryImpl(
                    context,
                    v3JsonConfiguration,
                    apiEndpoint,
                    v3ApiClientFactory);
        
            // As with the other getters, a failed construction leaves the field null, so a later
            // call retries instead of returning a broken object.
            webLinkRepositoryInstance = repository;
        }
        return webLinkRepositoryInstance;
    }


    /**
     * The argument is used only on the first call. Later calls return the stored repository even
     * if they pass a different or null favoriteRepository. Passing the object from
     * createFavoriteRepository keeps one favorites source across the app.
     */
    public synchronized Repository createRepository(FavoriteRepository favoriteRepository) {
        if (instance == null) {
            DataStoreFactory dataStoreFactory;
            dataStoreFactory = new DataStoreFactory(
                    context,
                    restApi,
                    animalRestMapper,
                    trackRestMapper,
                    locationRestMapper,
                    sightingRestMapper,
                    blogPostRestMapper,
                    speciesRestMapper,
                    userProfileRestMapper,
                    favoriteRestMapper,
                    placeRestMapper,
                    sightingCache,
                    userProfileCache,
                    reportCache,
                    placeReportRestMapper,
                    mImageCompressor
            );

            // The token manager is fetched again with the same validator. RepositoryImpl uses it,
            // while the synchronization manager is built without one.
            final TokenManager tokenManager = ConnectionFactory.INSTANCE.getTokenManager(context, tokenValidator);
            // The synchronization manager is built before RepositoryImpl because RepositoryImpl
            // takes it as a constructor argument. It pulls from dataStoreFactory, maps through
            // animalDataMapper and placeDataMapper into roomDataStore, and uses favoriteRepository
            // and the event bus. SyncScope is a fresh default instance each time this branch runs.
            final RoomDataStoreSynchronizationManager roomDataStoreSynchronizationManager = new RoomDataStoreSynchronizationManager(context, dataStoreFactory, animalDataMapper, placeDataMapper, roomDataStore, favoriteRepository, eventBus,
                    new RoomDataStoreSynchronizationManager.SyncScope());
            // RepositoryImpl gets both the Room store and the same data store factory given to the
            // synchronization manager, so local and remote reads go through one set of caches. The
            // domain mappers turn stored and fetched entities into domain objects.
            final Repository repository = new RepositoryImpl(
                    context,
                    dataStoreFactory,
                    roomDataStore,
                    animalDataMapper,
                    trackDataMapper,
                    blogPostDataMapper,
                    specieDataMapper,
                    sightingDataMapper,
                    signUpResultDataMapper,
                    userProfileDataMapper,
                    placeDataMapper,
                    placeReportDataMapper,
                    tokenManager,
                    eventBus,
                    ConnectionFactory.INSTANCE.getLogSettingsManager(context),
                    roomDataStoreSynchronizationManager,
                    favoriteRepository
            );

            // Assigning only after RepositoryImpl is fully built means a constructor failure
            // leaves instance null, and the next call rebuilds both the data store factory and the
            // synchronization manager.
            instance = repository;
        }
        return instance;
    }
}
