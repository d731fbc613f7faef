// Stand-in for Mapbox Common DownloadOptions (Maps SDK v10): a file download request.
package com.mapbox.common

class DownloadOptions(val request: HttpRequest)
