// Stand-in for Mapbox Common HttpResponse (Maps SDK v10): the answer to one HttpRequest.
package com.mapbox.common

class HttpResponse(val request: HttpRequest)
