/*
 * A plain mutable holder for one proposed edit. Each edited field has an org-prefixed twin holding
 * the value before the edit, and the is-prefixed flags say which fields the edit touches. Every
 * field starts at zero, false or null, so an unset flag reads as not edited.
 */
package com.zenvirio.trucktax.eld.bean

/**
 * One row of the admin_event_edit table: an edit of a log event proposed by the office, with the
 * original event's values (org*) that it would replace.
 */
class AdminEditBean {
    var id: Int = 0
    var orgEventId: Int = 0
    var eventId: Int = 0
    var userId: Int = 0
    var driverId: String? = null
    var companyId: Int = 0
    var date: String? = null
    var eventType: Int = 0
    var eventCode: Int = 0
    var eventDateTime: String? = null
    /**
     * Kept as text; AdminEditListAdapter parses this and orgHomeTerminal as a long and shows "-"
     * when parsing fails.
     */
    var homeTerminal: String? = null
    var odometerReading: String? = null
    var eventComments: String? = null
    var eventLocation: String? = null
    /**
     * AdminEditListAdapter shows a field's row, the new-log line or the delete banner only when
     * the matching flag is true.
     */
    var isNewLog: Boolean = false
    var isLocation: Boolean = false
    var isComments: Boolean = false
    var isOdometer: Boolean = false
    var isDutyStatus: Boolean = false
    var isSplitHours: Boolean = false
    var isMultipleEdit: Boolean = false
    var isDelete: Boolean = false
    var isTime: Boolean = false
    var isMod: Boolean = false
    var isModOrg: Boolean = false
    var editedBy: String? = null
    var editedByRole: String? = null
    var editedAt: String? = null
    var approvedBy: String? = null
    var approvedAt: String? = null
    var activeStatus: Boolean = false
    var orgLog: Boolean = false
    var approvalStatus: String? = null
    var syncStatus: String? = null
    var orgEventType: Int = 0
    var orgEventCode: Int = 0
    var orgLocation: String? = null
    var orgComments: String? = null
    var orgOdometer: String? = null
    var orgHomeTerminal: String? = null
}
