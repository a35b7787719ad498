/*
 * Holds one device type choice, whose type and image default to the first row of
 * Configurations.ELD_TYPES, plus a selection flag.
 */
package com.zenvirio.trucktax.eld.adapters

import com.zenvirio.trucktax.eld.common.Configurations
import com.zenvirio.trucktax.eld.obd.enums.ELDTypes

class DeviceTypeForm{
    var eldType: ELDTypes = Configurations.ELD_TYPES[0][0] as ELDTypes
    var imageId: Int = Configurations.ELD_TYPES[0][1] as Int
    var selected: Boolean = false
        set(value) {field = value}
}
