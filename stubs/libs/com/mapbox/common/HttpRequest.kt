// Stand-in for Mapbox Common HttpRequest (Maps SDK v10): URL and mutable headers of one request.
package com.mapbox.common

class HttpRequest(val url: String, val headers: HashMap<String, String> = HashMap())
