/*
 * Runs the cache-to-file migration of the general repository and then of the tag report
 * repository, and posts onMigrationComplete to mMainThread once both calls return.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.FileMigrationInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.Repository
import com.ixvivik.animaltracker.domain.repository.TagReportRepository

class FileMigrationInteractorImpl(
        threadExecutor: Executor,
        mainThread: MainThread,
        private val repository: Repository?,
        private val tagReportRepository: TagReportRepository?,
        private val callback: FileMigrationInteractor.Callback
)
    : AbstractInteractor<FileMigrationInteractorImpl.Params>(threadExecutor, mainThread, callback), FileMigrationInteractor {

    override fun run(params: Params) {
        // Either repository may be null, in which case its migration is skipped. Nothing is caught
        // here, so an exception stops the run before onMigrationComplete is posted.
        repository?.migrateCacheToFiles()
        tagReportRepository?.migrateCacheToFiles()
        mMainThread.post { callback.onMigrationComplete() }
    }

    class Params : InteractorParameters
}
