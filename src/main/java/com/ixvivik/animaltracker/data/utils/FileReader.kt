/*
 * Reads a named classpath resource into a list of its lines, or throws IllegalArgumentException if
 * it cannot be opened.
 */
package com.ixvivik.animaltracker.data.utils

import com.ixvivik.animaltracker.data.repository.TagReportRepositoryImpl
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

class FileReader {
    
    fun readFileToList(name : String): List<String> {
        val lines = ArrayList<String>()
        // The lookup goes through TagReportRepositoryImpl's class loader, so name is a classpath
        // resource name, not a file system path.
        val `is`: InputStream?

        `is` = TagReportRepositoryImpl::class.java
            .classLoader
            ?.getResourceAsStream(name)
        if (`is` == null) {
            throw IllegalArgumentException("Could not open file: $name")
        }

        val reader = BufferedReader(InputStreamReader(`is`))
        var line: String? = reader.readLine()

        while (line != null) {
            lines.add(line)
            line = reader.readLine()
        }

        return lines
    }
}
