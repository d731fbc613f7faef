// Stand-in for Mapbox Common HttpServiceFactory (Maps SDK v10): keeps the interceptor the app installs for Mapbox's HTTP requests.
package com.mapbox.common

class HttpServiceFactory private constructor() {

    /** The interceptor set by the app, consulted for every request Mapbox would send. */
    var interceptor: HttpServiceInterceptorInterface? = null
        private set

    fun setInterceptor(interceptor: HttpServiceInterceptorInterface?) {
        this.interceptor = interceptor
    }

    companion object {
        private val instance = HttpServiceFactory()

        @JvmStatic
        fun getInstance(): HttpServiceFactory = instance
    }
}
