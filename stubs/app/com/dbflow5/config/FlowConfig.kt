// Stand-in for DBFlow 5 (com.dbflow5, not served by any registry here): FlowConfig and the
// database holder that DBFlow's annotation processor would generate.
package com.dbflow5.config

import android.content.Context

class FlowConfig private constructor(val context: Context) {
    class Builder(context: Context) {
        private val context: Context = context.applicationContext ?: context

        /**
         * Nothing to register: the stand-in finds each table's database through the model's
         * @Table annotation when the table is first used.
         */
        fun addDatabaseHolder(databaseHolderClass: Class<out DatabaseHolder>): Builder = this

        fun build(): FlowConfig = FlowConfig(context)
    }
}

open class DatabaseHolder

class AppGeneratedDatabaseHolder : DatabaseHolder()
