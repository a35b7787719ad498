// Stand-in for DBFlow 5 (com.dbflow5, not served by any registry here): FlowManager, which
// opens each model's database and finds its ModelAdapter: the model's own X_Table when that
// class is a ModelAdapter, else one that reads the model's fields by reflection.
package com.dbflow5.config

import android.content.Context
import com.dbflow5.adapter.ModelAdapter
import com.dbflow5.adapter.ReflectionModelAdapter
import com.dbflow5.annotation.Table

object FlowManager {
    private var config: FlowConfig? = null
    private val databases = HashMap<Class<*>, DBFlowDatabase>()
    private val modelAdapters = HashMap<Class<*>, ModelAdapter<*>>()

    /** A config with another application context (a new process) closes what was opened. */
    @JvmStatic
    @Synchronized
    fun init(flowConfig: FlowConfig) {
        if (config?.context !== flowConfig.context) {
            databases.values.forEach { it.close() }
            databases.clear()
            modelAdapters.clear()
        }
        config = flowConfig
    }

    private val context: Context
        get() = config?.context
            ?: throw IllegalStateException("FlowManager is not initialized: call FlowManager.init() in the Application")

    /** A database by its name; it must have been opened through one of its tables. */
    @JvmStatic
    @Synchronized
    fun getDatabase(databaseName: String): DBFlowDatabase =
        databases.values.firstOrNull { it.databaseName == databaseName }
            ?: throw IllegalArgumentException("Database: $databaseName is not a registered Database")

    @JvmStatic
    @Synchronized
    fun <T : Any> getDatabaseForTable(table: Class<T>): DBFlowDatabase {
        val databaseClass = table.getAnnotation(Table::class.java)?.database?.java
            ?: throw IllegalArgumentException("Model object: ${table.name} is not registered with a Database")
        return databases.getOrPut(databaseClass) { DBFlowDatabase().apply { open(context, databaseClass) } }
    }

    inline fun <reified T : Any> getDatabaseForTable(): DBFlowDatabase = getDatabaseForTable(T::class.java)

    @JvmStatic
    @Synchronized
    fun <T : Any> getModelAdapter(table: Class<T>): ModelAdapter<T> {
        @Suppress("UNCHECKED_CAST")
        modelAdapters[table]?.let { return it as ModelAdapter<T> }
        val database = getDatabaseForTable(table)
        val generated = try {
            Class.forName(table.name + "_Table", true, table.classLoader)
        } catch (e: ClassNotFoundException) {
            null
        }
        @Suppress("UNCHECKED_CAST")
        val adapter = if (generated != null && ModelAdapter::class.java.isAssignableFrom(generated)) {
            generated.getConstructor(DBFlowDatabase::class.java).newInstance(database) as ModelAdapter<T>
        } else {
            ReflectionModelAdapter(table, database)
        }
        database.createTable(adapter)
        modelAdapters[table] = adapter
        return adapter
    }
}
