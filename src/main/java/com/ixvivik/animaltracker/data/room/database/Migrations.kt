/*
 * Holds the schema migrations that the database builder registers so that an older on-device
 * database can be upgraded without losing data.
 */
package com.ixvivik.animaltracker.data.room.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migrations {

    /**
     * Moves a version 1 database to version 2 by adding only the Place table, leaving the existing
     * tables as they are.
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The columns, types and nullability here must match what Room derives from the Place
            // entity, or Room's schema check fails when the database opens.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Place` (`id` TEXT NOT NULL, `placeType` TEXT NOT NULL, `placeTypeTitle` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `radiusM` INTEGER NOT NULL, `title` TEXT NOT NULL, `iconUrl` TEXT, `contentUrl` TEXT, `instructions` TEXT, `socialUrl` TEXT, `animalIds` TEXT, PRIMARY KEY(`id`))")
        }
    }

}
