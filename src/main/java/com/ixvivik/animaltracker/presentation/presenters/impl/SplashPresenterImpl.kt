/*
 * Runs a one-time file migration at startup, gated by a key recorded with the Once library.
 * checkIfMigrationNeeded either starts the injected interactor or tells the view that no migration
 * is needed. The interactor reports back through onMigrationComplete or onError, and either way
 * the view is told the migration is complete.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl

import com.ixvivik.animaltracker.domain.exceptions.ErrorBundle
import com.ixvivik.animaltracker.domain.interactors.FileMigrationInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.FileMigrationInteractorImpl
import com.ixvivik.animaltracker.presentation.presenters.SplashPresenter

import jonathanfinerty.once.Once

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

import timber.log.Timber

class SplashPresenterImpl(private val view: SplashPresenter.View) : SplashPresenter, FileMigrationInteractor.Callback,
        KoinComponent {
    /**
     * Marking this key done is what stops later launches from running the migration again, so
     * changing the string makes it run once more.
     */
    private val MIGRATE_CACHE_TO_FILE = "FILE_MIGRATION_1"

    private val fileMigrationInteractor: FileMigrationInteractor by inject {
        parametersOf(this)
    }

    override fun getView(): SplashPresenter.View {
        return view
    }

    override fun checkIfMigrationNeeded() {
        if (!Once.beenDone(MIGRATE_CACHE_TO_FILE)) {
            fileMigrationInteractor.execute(FileMigrationInteractorImpl.Params())
        } else {
            view.onNoMigrationNecessary()
        }
    }

    override fun onMigrationComplete() {
        Once.markDone(MIGRATE_CACHE_TO_FILE)
        view.onMigrationComplete()
    }

    /**
     * Errors are only logged: the key stays unmarked, so the migration is retried on the next
     * check, and the view is still told to proceed.
     */
    override fun onError(errorBundle: ErrorBundle?) {
        errorBundle?.exception?.let { Timber.w(it) }
        view.onMigrationComplete()
    }
}
