// Stand-in for DBFlow 5 (com.dbflow5, not served by any registry here): the annotations that
// describe databases and tables. The stand-in reads them at run time by reflection.
package com.dbflow5.annotation

import kotlin.reflect.KClass

/** A database class; its file is "<name>.db" (name defaults to the class's simple name). */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Database(val name: String = "", val version: Int = 1)

/** A model stored in [database]; the table is [name] (defaults to the class's simple name). */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Table(val database: KClass<*>, val name: String = "")

/** Every instance field is a column; this only gives it another [name]. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Column(val name: String = "")

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey(val autoincrement: Boolean = false)
