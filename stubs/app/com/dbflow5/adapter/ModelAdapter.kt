// Stand-in for DBFlow 5 (com.dbflow5, not served by any registry here): ModelAdapter, what a
// generated X_Table implements to map a model to its table, and the save / insert / update /
// delete that BaseModel runs through it.
package com.dbflow5.adapter

import com.dbflow5.config.DBFlowDatabase
import com.dbflow5.database.DatabaseStatement
import com.dbflow5.database.DatabaseWrapper
import com.dbflow5.database.FlowCursor
import com.dbflow5.query.OperatorGroup
import com.dbflow5.query.property.IProperty
import com.dbflow5.query.property.Property

abstract class ModelAdapter<T : Any>(val databaseDefinition: DBFlowDatabase) {
    abstract fun getTable(): Class<T>

    abstract fun getTableName(): String

    abstract fun getProperty(columnName: String): Property<*>

    abstract fun getAllColumnProperties(): Array<IProperty<*>>

    /** Gives the model the key the database chose on insert (0 after a delete). */
    open fun updateAutoIncrement(model: T, id: Number) {}

    abstract fun bindToInsertStatement(statement: DatabaseStatement, model: T)

    abstract fun bindToUpdateStatement(statement: DatabaseStatement, model: T)

    abstract fun bindToDeleteStatement(statement: DatabaseStatement, model: T)

    abstract fun loadFromCursor(cursor: FlowCursor, databaseWrapper: DatabaseWrapper): T

    abstract fun exists(model: T, wrapper: DatabaseWrapper): Boolean

    abstract fun getPrimaryConditionClause(model: T): OperatorGroup

    abstract fun getCreationQuery(): String

    abstract fun getInsertStatementQuery(): String

    /** An INSERT OR REPLACE with the insert's columns. */
    abstract fun getSaveStatementQuery(): String

    abstract fun getUpdateStatementQuery(): String

    abstract fun getDeleteStatementQuery(): String

    /** Updates the row when it exists, else inserts (or replaces) it. */
    fun save(model: T, wrapper: DatabaseWrapper): Boolean {
        var saved = exists(model, wrapper) && update(model, wrapper)
        if (!saved) saved = insert(model, getSaveStatementQuery(), wrapper) > INSERT_FAILED
        return saved
    }

    /** The new row's id, or -1. */
    fun insert(model: T, wrapper: DatabaseWrapper): Long = insert(model, getInsertStatementQuery(), wrapper)

    private fun insert(model: T, query: String, wrapper: DatabaseWrapper): Long = run(wrapper, query) {
        bindToInsertStatement(it, model)
        val id = it.executeInsert()
        if (id > INSERT_FAILED) updateAutoIncrement(model, id)
        id
    }

    fun update(model: T, wrapper: DatabaseWrapper): Boolean = run(wrapper, getUpdateStatementQuery()) {
        bindToUpdateStatement(it, model)
        it.executeUpdateDelete() != 0L
    }

    fun delete(model: T, wrapper: DatabaseWrapper): Boolean = run(wrapper, getDeleteStatementQuery()) {
        bindToDeleteStatement(it, model)
        val deleted = it.executeUpdateDelete() != 0L
        if (deleted) updateAutoIncrement(model, 0)
        deleted
    }

    private fun <R> run(wrapper: DatabaseWrapper, query: String, block: (DatabaseStatement) -> R): R {
        val statement = wrapper.compileStatement(query)
        try {
            return block(statement)
        } finally {
            statement.close()
        }
    }

    companion object {
        private const val INSERT_FAILED = -1L
    }
}
