/*
 * Registers the networking singletons: the base URL under a qualifier, the ApiClientFactory that
 * consumes it, and two TLS-related objects whose definitions also receive secondary types.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.net.client.ApiClientFactory
import com.ixvivik.animaltracker.data.net.client.TlsV1_2
import com.ixvivik.animaltracker.data.net.connection.sslsocket.UpdateAndroidSecurityProvider
import okhttp3.HttpUrl
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.qualifier.named

internal object HttpClientModuleBlock : (Module) -> Unit {
    override fun invoke(module: Module) {
        // HttpUrl is bound only under "base-url", which is the qualifier
        // ApiClientFactoryDefinition asks for; renaming one side breaks resolution.
        module.single<HttpUrl>(named("base-url"), false, BaseUrlDefinition)
        module.single<ApiClientFactory>(null, false, ApiClientFactoryDefinition)
        // onOptions runs the secondary-type block on this BeanDefinition, appending TlsV1_2 to its
        // secondaryTypes.
        module.single<TlsV1_2>(null, false, TlsV12Factory()).onOptions(TlsV12SecondaryType)
        module.single<UpdateAndroidSecurityProvider>(null, false, UpdateAndroidSecurityProviderFactory()).onOptions(UpdateAndroidSecurityProviderSecondaryType)
    }
}
