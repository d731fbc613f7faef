/*
 * Boots the Android app process and keeps app-wide singletons in static fields. onCreate runs a
 * fixed sequence: Dagger injection, Once, logging through Timber and Logback, a StrictMode VM
 * policy, ThreeTen time setup, Picasso, repositories, local notifications and job scheduling, then
 * ApplicationSetup and default preferences. The order carries dependencies: RepositoryFactory
 * needs the injected RoomDataStore, and ApplicationSetup needs the favourite repository. Other
 * code reads the repositories and notification service through static getters.
 */
package com.ixvivik.animaltracker.presentation;

import android.content.SharedPreferences;
import android.os.StrictMode;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;
import androidx.preference.PreferenceManager;

import com.ixvivik.animaltracker.data.device.LogSettingsDefaultManager;
import com.ixvivik.animaltracker.data.device.LogSettingsManager;
import com.ixvivik.animaltracker.data.logging.LogSystemIdentifierProvider;
import com.ixvivik.animaltracker.data.logging.LogbackConfiguration;
import com.ixvivik.animaltracker.data.logging.TimberTrees;
import com.ixvivik.animaltracker.data.model.RepositoryConfiguration;
import com.ixvivik.animaltracker.data.repository.RepositoryFactory;
import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStore;
import com.ixvivik.animaltracker.domain.repository.FavoriteRepository;
import com.ixvivik.animaltracker.domain.repository.HallOfFameRepository;
import com.ixvivik.animaltracker.domain.repository.Repository;
import com.ixvivik.animaltracker.domain.repository.WebLinkRepository;
import com.ixvivik.animaltracker.presentation.di.DaggerAppComponent;
import com.ixvivik.animaltracker.presentation.jobs.EvernoteJobCreator;
import com.ixvivik.animaltracker.presentation.logging.AnimalTrackerLogSystemIdentifierProvider;
import com.ixvivik.animaltracker.presentation.services.LocalNotificationService;
import com.evernote.android.job.JobManager;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.squareup.picasso.Picasso;

import java.util.Locale;
import java.util.logging.Logger;

import javax.inject.Inject;

import jonathanfinerty.once.Once;

import mu.KLogger;
import mu.KotlinLogging;

import org.ocpsoft.prettytime.PrettyTime;
import org.slf4j.LoggerFactory;

import timber.log.Timber;

public class AnimaltrackerApplication extends MultiDexApplication {

    private static final Logger javaUtilLogger = Logger.getLogger(AnimaltrackerApplication.class.getName());

    private static org.slf4j.Logger slf4jLogger;

    private static KLogger kotlinLogging = KotlinLogging.INSTANCE.logger(AnimaltrackerApplication.class.getName());

    private static Repository repositoryInstance;
    private static FavoriteRepository favoriteRepositoryInstance;
    private static HallOfFameRepository hallOfFameRepository;
    private static WebLinkRepository webLinkRepository;

    private static final String APP_SETTINGS = "app_settings";
    private static final String CACHE_VERSION_KEY = "CACHE_VERSION";

    private static LocalNotificationService localNotificationService;

    public static boolean FEATURE_ACTIVE_WAYPOINT_TIMELINE = false;
    public static boolean FEATURE_ACTIVE_MULTIPLE_TRACKS = true;
    public static boolean FEATURE_ACTIVE_MULTIPLE_TRACKS_OF_SPECIE = true;

    private PrettyTime prettyTimeInstance;

    /**
     * Filled by the Dagger members injector during initializeDependencyInjection and null until
     * then; initializeRepository passes it on.
     */
    @Inject
    RoomDataStore roomDataStore = null;

    @Override
    public void onCreate() {
        super.onCreate();

        slf4jLogger = LoggerFactory.getLogger(AnimaltrackerApplication.class);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Must run before initializeRepository, which hands the injected roomDataStore to
        // RepositoryFactory.
        initializeDependencyInjection();

        Once.initialise(this);

        // Comes after slf4jLogger is assigned above, because initializeLogging writes a test line
        // through it.
        initializeLogging();

        initializeFileStorageHandling();

        initializeTime();

        initializeMap();

        initializeImageLoader();

        initializeRepository();

        initializeLocalNotificationService();

        initializeJobScheduler();

        // Receives favoriteRepositoryInstance, so it has to come after initializeRepository.
        new ApplicationSetup(this, favoriteRepositoryInstance);

        // With false, defaults from the preferences XML are applied only if they have not been
        // applied before, leaving values the user changed untouched.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
    }

    private void initializeDependencyInjection() {
        DaggerAppComponent.builder()
                .bindApplication(this)
                .build().inject(this);
    }

    private void initializeLocalNotificationService() {
        localNotificationService = new LocalNotificationService(this);
    }

    /**
     * Protected, like initializeTimber and initializeLogback, so a subclass can replace the step.
     */
    protected void initializeJobScheduler() {
        JobManager.create(this).addJobCreator(new EvernoteJobCreator(this.getApplicationContext()));
    }

    private void initializeMap() {
    }

    private void initializeImageLoader() {
        // Indicators off, then installed as Picasso's process-wide singleton; setSingletonInstance
        // may be called only once per process.
        Picasso picasso = new Picasso.Builder(this).build();
        picasso.setIndicatorsEnabled(false);
        Picasso.setSingletonInstance(picasso);
    }


    private LogSystemIdentifierProvider logSystemIdentifierProvider;
    protected LogbackConfiguration logbackConfiguration;
    private LogSettingsManager logSettingsManager;

    private void initializeFileStorageHandling() {
        // Installs a VM policy built with no options, replacing any earlier VM policy with one
        // that enables no checks.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    private void initializeTime() {
        AndroidThreeTen.init(this);
    }

    protected void initializeTimber() {
        Timber.plant(new TimberTrees.TimberReleaseTree());
    }

    private void initializeLogging() {
        logSystemIdentifierProvider = new AnimalTrackerLogSystemIdentifierProvider();

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        logSettingsManager = new LogSettingsDefaultManager(sharedPreferences);
        logbackConfiguration = new LogbackConfiguration(this.getApplicationContext(), sharedPreferences, logSettingsManager, logSystemIdentifierProvider);

        // Timber is planted before Logback is configured; the lines after this write one test
        // message through each logging path.
        initializeTimber();
        initializeLogback();

        // logs go to java.util
        javaUtilLogger.info("logs directly to java.util");
        // logs go directly to slf4j
        slf4jLogger.info("logs directly to SLF4J");
        // android.util.Log is not bridged to slf4j
        Log.i(logSystemIdentifierProvider.getLogIdentifier(), "android.util.Log can not be bridged to SLF4J");
        // logs will be bridged to slf4j through timber-tree
        Timber.i("will be bridged to SLF4J via timber-tree");
        // logs go directly to kotlin-logger
        kotlinLogging.info("logs directly to kotlin-logger");
    }

    protected void initializeLogback() {
        logbackConfiguration.configureLogbackWithLastLevel(true);
    }

    private void initializeRepository() {
        // Order matters: createRepository takes the favourite repository, so that one is built
        // first.
        RepositoryFactory repositoryFactory = new RepositoryFactory(this, getRepositoryConfiguration(), roomDataStore);
        favoriteRepositoryInstance = repositoryFactory.createFavoriteRepository();
        hallOfFameRepository = repositoryFactory.createHallOfFameRepository();
        webLinkRepository = repositoryFactory.createWebLinkRepository();
        repositoryInstance = repositoryFactory.createRepository(favoriteRepositoryInstance);

        // A stored version of -1 (never written) or anything below BuildConfig.CACHE_VERSION
        // evicts the repository cache once and records the current version; for example, stored 3
        // against CACHE_VERSION 4 evicts, and the next start reads 4 and skips eviction.
        int lastVersion = getApplicationContext().getSharedPreferences(APP_SETTINGS, MODE_PRIVATE).getInt(CACHE_VERSION_KEY, -1);
        if (lastVersion < BuildConfig.CACHE_VERSION) {
            repositoryInstance.evictCache();
            // The new version is stored only after evictCache returned without throwing; apply
            // writes it asynchronously.
            getApplicationContext().getSharedPreferences(APP_SETTINGS, MODE_PRIVATE).edit().putInt(CACHE_VERSION_KEY, BuildConfig.CACHE_VERSION).apply();
        }

    }

    protected RepositoryConfiguration getRepositoryConfiguration() {
        return RepositoryConfiguration.builder()
                .setApp("ANIMAL_TRACKER")
                .build();
    }


    /**
     * These static getters return null if called before onCreate has reached the matching step.
     */
    public static Repository getRepositoryInstance() {
        return repositoryInstance;
    }

    public static FavoriteRepository getFavoriteRepositoryInstance() {
        return favoriteRepositoryInstance;
    }

    public static HallOfFameRepository getHallOfFameRepository() {
        return hallOfFameRepository;
    }

    public static WebLinkRepository getWebLinkRepository() {
        return webLinkRepository;
    }

    public static LocalNotificationService getLocalNotificationService() {
        return localNotificationService;
    }

    /**
     * Created lazily on first call with the default locale at that moment and reused afterwards,
     * so later locale changes are not picked up.
     */
    public PrettyTime getPrettyTimeInstance() {
        if (prettyTimeInstance == null) {
            prettyTimeInstance = new PrettyTime(Locale.getDefault());
        }
        return prettyTimeInstance;
    }

}
