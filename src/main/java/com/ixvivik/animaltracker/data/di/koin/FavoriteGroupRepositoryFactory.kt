/*
 * Builds a FavoriteGroupRepositoryImpl for a Koin definition from three dependencies resolved in
 * the given scope: the FavoriteGroupApi, the RoomDataStore and the UserProfileService, passed to
 * the constructor in that order.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.FavoriteGroupApi
import com.ixvivik.animaltracker.data.repository.FavoriteGroupRepositoryImpl
import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStore
import com.ixvivik.animaltracker.domain.interactors.users.UserProfileService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FavoriteGroupRepositoryFactory : Function2<Scope, ParametersHolder, FavoriteGroupRepositoryImpl> {

    /**
     * The parameters holder is unused; if any of the three types has no definition in the scope,
     * the Koin lookup fails before the repository is constructed.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoriteGroupRepositoryImpl {
        val api = scope.get<FavoriteGroupApi>()
        val roomDataStore = scope.get<RoomDataStore>()
        val userProfileService = scope.get<UserProfileService>()
        return FavoriteGroupRepositoryImpl(api, roomDataStore, userProfileService)
    }
}
