/*
 * Creates every definition of the data, Room and presentation Koin modules in a separate Koin
 * application and reports each one that fails. For each distinct bean definition, the interfaces
 * nested in a class that its constructors take are made into dynamic proxies and passed with
 * parametersOf. Failures are collected as text with the deepest cause, the application is closed,
 * and the list must then be empty.
 */
package com.ixvivik.animaltracker.presentation

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ixvivik.animaltracker.data.di.koin.dataModules
import com.ixvivik.animaltracker.data.room.di.koin.dataRoomModules
import com.ixvivik.animaltracker.presentation.di.koin.presentationModules
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Creates every definition of the modules the Application starts with; a presenter or interactor
 * gets its view or callback (nested interfaces the screens pass with parametersOf) as a proxy.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KoinModulesTest {

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionCanBeCreated() {
        // A separate Koin application, not the global one, built from the same module lists.
        val application = koinApplication {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(dataRoomModules, dataModules, presentationModules)
        }
        val koin = application.koin

        // One definition can be registered under several keys, so distinct keeps one creation per
        // definition; its constructor parameters from every constructor, in order, give the nested
        // interfaces to proxy, and top-level interfaces get none.
        val failures = koin.instanceRegistry.instances.values
            .map { it.beanDefinition }
            .distinct()
            .mapNotNull { definition ->
                val passedInterfaces = definition.primaryType.java.constructors
                    .flatMap { it.parameterTypes.asList() }
                    .filter { it.isInterface && it.enclosingClass != null }
                    .distinct()
                    .map { type ->
                        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
                            when (method.name) {
                                "equals" -> proxy === args?.get(0)
                                "hashCode" -> System.identityHashCode(proxy)
                                "toString" -> type.name
                                else -> null
                            }
                        }
                    }
                // The proxies answer equals, hashCode and toString by identity and type name, and
                // return null for any other method, which fails for a method with a primitive
                // return type that is called during creation.
                runCatching {
                    // A failure is reported with the primary type's simple name and the last
                    // throwable of its cause chain.
                    koin.get<Any>(definition.primaryType, definition.qualifier) { parametersOf(*passedInterfaces.toTypedArray()) }
                }.exceptionOrNull()?.let { "${definition.primaryType.simpleName}: ${generateSequence(it) { e -> e.cause }.last()}" }
            }

        // the module values are shared: closing drops the singletons made here for the next tests
        application.close()
        // Comparing with an empty list puts every failure in the assertion message.
        assertEquals(emptyList<String>(), failures)
    }
}
