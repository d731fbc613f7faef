/*
 * Supplies the identifier string that LogbackConfiguration writes into each remote syslog line.
 */
package com.ixvivik.animaltracker.data.logging

interface LogSystemIdentifierProvider {

    val logIdentifier: String

}
