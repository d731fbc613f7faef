// Stand-in for Mapbox Common HttpServiceInterceptorInterface (Maps SDK v10): hooks on requests, downloads and responses.
package com.mapbox.common

interface HttpServiceInterceptorInterface {
    fun onRequest(request: HttpRequest): HttpRequest
    fun onDownload(download: DownloadOptions): DownloadOptions
    fun onResponse(response: HttpResponse): HttpResponse
}
