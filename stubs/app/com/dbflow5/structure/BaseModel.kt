// Stand-in for DBFlow 5 (com.dbflow5, not served by any registry here): BaseModel, the base
// of the @Table models, which stores itself through its table's ModelAdapter.
package com.dbflow5.structure

import com.dbflow5.adapter.ModelAdapter
import com.dbflow5.config.FlowManager
import com.dbflow5.database.DatabaseWrapper

open class BaseModel {
    private val modelAdapter: ModelAdapter<BaseModel>
        get() = FlowManager.getModelAdapter(javaClass)

    @JvmOverloads
    open fun save(wrapper: DatabaseWrapper = FlowManager.getDatabaseForTable(javaClass)): Boolean =
        modelAdapter.save(this, wrapper)

    @JvmOverloads
    open fun insert(wrapper: DatabaseWrapper = FlowManager.getDatabaseForTable(javaClass)): Long =
        modelAdapter.insert(this, wrapper)

    @JvmOverloads
    open fun update(wrapper: DatabaseWrapper = FlowManager.getDatabaseForTable(javaClass)): Boolean =
        modelAdapter.update(this, wrapper)

    @JvmOverloads
    open fun delete(wrapper: DatabaseWrapper = FlowManager.getDatabaseForTable(javaClass)): Boolean =
        modelAdapter.delete(this, wrapper)

    @JvmOverloads
    open fun exists(wrapper: DatabaseWrapper = FlowManager.getDatabaseForTable(javaClass)): Boolean =
        modelAdapter.exists(this, wrapper)
}
