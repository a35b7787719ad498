// Stand-in for DBFlow 5 (com.dbflow5, not served by any registry here): in place of the
// X_Table adapter that DBFlow's annotation processor would generate, this adapter reads the
// model's fields by reflection. Every instance field is a column, named by @Column(name) or
// else by the field; @PrimaryKey marks the key.
package com.dbflow5.adapter

import com.dbflow5.StringUtils
import com.dbflow5.annotation.Column
import com.dbflow5.annotation.PrimaryKey
import com.dbflow5.annotation.Table
import com.dbflow5.config.DBFlowDatabase
import com.dbflow5.database.DatabaseStatement
import com.dbflow5.database.DatabaseWrapper
import com.dbflow5.database.FlowCursor
import com.dbflow5.query.Operator
import com.dbflow5.query.OperatorGroup
import com.dbflow5.query.SQLite
import com.dbflow5.query.property.IProperty
import com.dbflow5.query.property.Property
import com.dbflow5.structure.BaseModel
import java.lang.reflect.Field
import java.lang.reflect.Modifier

internal class ReflectionModelAdapter<T : Any>(private val table: Class<T>, database: DBFlowDatabase) :
    ModelAdapter<T>(database) {

    private class ColumnField(val field: Field) {
        val name: String = field.getAnnotation(Column::class.java)?.name?.takeIf { it.isNotEmpty() } ?: field.name
        val quotedName: String = StringUtils.quoteIfNeeded(name)!!
        val primaryKey: PrimaryKey? = field.getAnnotation(PrimaryKey::class.java)
        val type: Class<*> = field.type.kotlin.javaObjectType
        /**
         * A field of any type outside these makes this adapter's constructor throw. DBFlow instead
         * stores enums by their name and handles other types, such as Date, through its type
         * converters.
         */
        val sqlType: String = when (type) {
            Long::class.javaObjectType, Int::class.javaObjectType, Short::class.javaObjectType,
            Byte::class.javaObjectType, Boolean::class.javaObjectType -> "INTEGER"
            Double::class.javaObjectType, Float::class.javaObjectType -> "REAL"
            String::class.java -> "TEXT"
            ByteArray::class.java -> "BLOB"
            else -> throw IllegalArgumentException("Unsupported column type ${field.type} of ${field.name}")
        }
        val autoincrement: Boolean get() = primaryKey?.autoincrement == true

        init {
            field.isAccessible = true
        }

        fun read(cursor: FlowCursor, index: Int): Any? = when (type) {
            Long::class.javaObjectType -> cursor.getLong(index)
            Int::class.javaObjectType -> cursor.getInt(index)
            Short::class.javaObjectType -> cursor.getShort(index)
            Byte::class.javaObjectType -> cursor.getInt(index).toByte()
            Boolean::class.javaObjectType -> cursor.getInt(index) != 0
            Double::class.javaObjectType -> cursor.getDouble(index)
            Float::class.javaObjectType -> cursor.getFloat(index)
            String::class.java -> cursor.getString(index)
            else -> cursor.getBlob(index)
        }
    }

    private val tableName: String =
        table.getAnnotation(Table::class.java)?.name?.takeIf { it.isNotEmpty() } ?: table.simpleName

    private val columns: List<ColumnField> = generateSequence<Class<*>>(table) { it.superclass }
        .takeWhile { it != BaseModel::class.java && it != Any::class.java }
        .toList().asReversed()
        .flatMap { it.declaredFields.asIterable() }
        .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic && '$' !in it.name }
        .map { ColumnField(it) }

    private val primaryKeys = columns.filter { it.primaryKey != null }

    private val properties: Map<String, Property<Any>> = columns.associate { it.name to Property(table, it.name) }

    init {
        require(primaryKeys.isNotEmpty()) { "${table.name} has no @PrimaryKey field" }
    }

    override fun getTable(): Class<T> = table

    override fun getTableName(): String = StringUtils.quoteIfNeeded(tableName)!!

    override fun getProperty(columnName: String): Property<*> =
        properties[columnName.removeSurrounding("`")]
            ?: throw IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column")

    override fun getAllColumnProperties(): Array<IProperty<*>> = properties.values.toTypedArray()

    override fun updateAutoIncrement(model: T, id: Number) {
        val key = primaryKeys.firstOrNull { it.autoincrement } ?: return
        key.field.set(model, if (key.type == Int::class.javaObjectType) id.toInt() else id.toLong())
    }

    override fun bindToInsertStatement(statement: DatabaseStatement, model: T) {
        columns.forEachIndexed { i, column -> statement.bindValue(i + 1, column.field.get(model)) }
    }

    override fun bindToUpdateStatement(statement: DatabaseStatement, model: T) {
        bindToInsertStatement(statement, model)
        primaryKeys.forEachIndexed { i, key -> statement.bindValue(columns.size + i + 1, key.field.get(model)) }
    }

    override fun bindToDeleteStatement(statement: DatabaseStatement, model: T) {
        primaryKeys.forEachIndexed { i, key -> statement.bindValue(i + 1, key.field.get(model)) }
    }

    override fun loadFromCursor(cursor: FlowCursor, databaseWrapper: DatabaseWrapper): T {
        val constructor = table.getDeclaredConstructor()
        constructor.isAccessible = true
        val model = constructor.newInstance()
        for (column in columns) {
            val index = cursor.getColumnIndex(column.name)
            if (index == -1) continue
            if (cursor.isNull(index)) {
                if (!column.field.type.isPrimitive) column.field.set(model, null)
            } else {
                column.field.set(model, column.read(cursor, index))
            }
        }
        return model
    }

    /** A model whose autoincrement key is still 0 has no row yet. */
    override fun exists(model: T, wrapper: DatabaseWrapper): Boolean {
        val unsaved = primaryKeys.any { it.autoincrement && ((it.field.get(model) as Number?)?.toLong() ?: 0L) == 0L }
        return !unsaved && SQLite.selectCountOf().from(table).where(getPrimaryConditionClause(model)).hasData(wrapper)
    }

    override fun getPrimaryConditionClause(model: T): OperatorGroup = OperatorGroup.clause().apply {
        primaryKeys.forEach { and(Operator<Any>(it.name, "=", it.field.get(model))) }
    }

    override fun getCreationQuery(): String {
        val definitions = columns.map {
            it.quotedName + " " + it.sqlType + if (it.autoincrement) " PRIMARY KEY AUTOINCREMENT" else ""
        }.toMutableList()
        if (primaryKeys.none { it.autoincrement }) {
            definitions.add("PRIMARY KEY(" + primaryKeys.joinToString(",") { it.quotedName } + ")")
        }
        return "CREATE TABLE IF NOT EXISTS ${getTableName()}(" + definitions.joinToString(", ") + ")"
    }

    private fun insertQuery(verb: String): String =
        "$verb INTO ${getTableName()}(" + columns.joinToString(",") { it.quotedName } + ") VALUES (" +
            columns.joinToString(",") { if (it.autoincrement) "nullif(?, 0)" else "?" } + ")"

    override fun getInsertStatementQuery(): String = insertQuery("INSERT")

    override fun getSaveStatementQuery(): String = insertQuery("INSERT OR REPLACE")

    private val primaryWhere: String get() = primaryKeys.joinToString(" AND ") { it.quotedName + "=?" }

    override fun getUpdateStatementQuery(): String =
        "UPDATE ${getTableName()} SET " + columns.joinToString(",") { it.quotedName + "=?" } + " WHERE " + primaryWhere

    override fun getDeleteStatementQuery(): String = "DELETE FROM ${getTableName()} WHERE $primaryWhere"
}
