/*
 * Builds a UserProfileEntityCache by pulling each of its five constructor dependencies from the
 * Koin scope, matching the signature Koin expects of a definition lambda. Parameters supplied at
 * injection time are ignored.
 */
package com.ixvivik.animaltracker.data.di.koin

import android.content.Context
import com.ixvivik.animaltracker.data.cache.FileManager
import com.ixvivik.animaltracker.data.cache.UserProfileEntityCache
import com.ixvivik.animaltracker.data.mapper.local.UserProfileEntityJsonMapper
import com.ixvivik.animaltracker.data.model.RepositoryConfiguration
import com.ixvivik.animaltracker.domain.executor.Executor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UserProfileEntityCacheFactory : (Scope, ParametersHolder) -> UserProfileEntityCache {

    override fun invoke(scope: Scope, parameters: ParametersHolder): UserProfileEntityCache {
        // Arguments are passed positionally, so their order must follow the constructor, and any
        // type missing from the scope makes get throw.
        return UserProfileEntityCache(
            scope.get<Context>(),
            scope.get<FileManager>(),
            scope.get<Executor>(),
            scope.get<RepositoryConfiguration>(),
            scope.get<UserProfileEntityJsonMapper>()
        )
    }
}
