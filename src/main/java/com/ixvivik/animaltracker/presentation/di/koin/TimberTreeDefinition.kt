/*
 * Koin definition that supplies a Timber.Tree by building a TimberTrees.TimberReleaseTree.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.data.logging.TimberTrees
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import timber.log.Timber

internal object TimberTreeDefinition : Function2<Scope, ParametersHolder, Timber.Tree> {
    /**
     * The scope and parameters are unused, so each call creates a new tree.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): Timber.Tree =
        TimberTrees.TimberReleaseTree()
}
