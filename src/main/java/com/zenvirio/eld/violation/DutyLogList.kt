/*
 * Keeps a time-ordered, doubly linked list of duty logs for one time zone, where each DutyLog node
 * holds its own previous and next links plus a back-reference to the list, whose head and tail it
 * rewrites when linking or unlinking. Callers add entries through appendDutyLog, which links a new
 * node at the head when the list is empty, at the tail when it starts later in UTC than the
 * current tail, and otherwise walks from the head with addLogInBetween to find its place. Nodes
 * with event type 1 are duty status entries; getNextDOS and getPreviousDOS skip other types,
 * duplicates and, on request, unanalyzed nodes, and durations are measured up to the next such
 * entry. An adverse-driving entry (type 9, code 2) also gets a duplicate duty status, copied from
 * the status before it and starting at the same time, linked right after it. Violations attach to
 * nodes and are re-sorted on every add.
 */
package com.zenvirio.eld.violation

import com.soywiz.klock.DateTime
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.offsetAt

@Suppress("unused", "MemberVisibilityCanBePrivate")
class DutyLogList(val timeZone: String) {

    /**
     * TimeZone.of throws for an unknown zone id, so a bad id fails at construction.
     */
    private val tz: TimeZone = TimeZone.of(timeZone)
    var head: DutyLog? = null
    var tail: DutyLog? = null
    var analysis: Analysis? = null
    var enableNodeSnapShot : Boolean = false

    constructor(timezoneStr: String, analysis: Analysis) : this(timezoneStr) {
        this.analysis = analysis
    }


    // Moves the tail's start to the given time, shifting its local start time by the same amount.
    fun updateTailNode(markEnd: Long) {

        // Does nothing when the list has no tail. Example: tail starting at 1000 UTC with markEnd
        // 1600 gives a duration of 600, so both its UTC and local starts move forward by 600 ms.
        tail?.let {
            val duration = markEnd - it.startTimeUTC
            tail!!.startTimeUTC = markEnd
            tail!!.startTime = tail!!.startTime.plus(duration)
        }
    }

/**
 * Walks from head through nextNode and prints each node's toString with the tag, so every node's
 * duration and sorted violation lists are computed while printing.
 */
fun print(tag:String) {
    var iterator = head
    println()

    while (iterator != null) {
        println(tag+"->"+iterator)

        iterator = iterator.nextNode

    }
}


    fun appendDutyLog(
        eventType: Int = 1,
        eventCode: Int,
        startTime: Long,
        startTimeUTC: Long,
        analyze: Boolean = true,
        extras: ArrayList<String> = ArrayList()
    ): DutyLog? {

        var dutyLog: DutyLog? = null

        // The first node only becomes head; tail stays null until the second append links it
        // through setToTail.
        if (head == null) {
            dutyLog = DutyLog(eventType, eventCode, startTime, startTimeUTC, analyze, extras, this)
            dutyLog.setToHead()
        } else {

            // Appending at the end is chosen when there is no tail yet or the new log starts
            // strictly later in UTC than the tail; a log at the tail's exact time goes through the
            // branches below instead.
            if (head != null && (tail == null || (tail != null && tail!!.startTimeUTC < startTimeUTC))) {
                dutyLog = DutyLog(eventType, eventCode, startTime, startTimeUTC, analyze, extras, this)
                dutyLog.setToTail()
                // The duplicate copies the duty status found from the node just before the
                // adverse-driving log, is flagged adverse itself and becomes the new tail after
                // it.
                if (dutyLog.hasAdverseDriving()) {
                    val duplicateAddition = DutyLog(dutyLog.getPreviousNode()!!, startTime, startTimeUTC)
                    duplicateAddition.updateAdverseDriving(true)
                    duplicateAddition.setToTail()
                }
            } else {
                // A log equal to the tail in UTC time, event type and code is not added again and
                // the existing tail is returned; only the tail is compared, not other nodes.
                if (tail == null || tail != null &&
                    (tail!!.startTimeUTC != startTimeUTC || tail!!.eventType != eventType || tail!!.eventCode != eventCode)
                ) {
                    dutyLog = addLogInBetween(head, eventType, eventCode, startTime, startTimeUTC, extras)


                    // The duplicate needs a previous node to copy a duty status from, so an
                    // adverse-driving log inserted as head gets none.
                    if (dutyLog != null && dutyLog.hasAdverseDriving() && dutyLog.getPreviousNode() != null) {
                        val duplicateAddition =
                            DutyLog(dutyLog.getPreviousNode()!!, startTime, startTimeUTC)

                        duplicateAddition.updateAdverseDriving(true)

                        // Links the duplicate directly after the inserted log, between it and its
                        // old next node.
                        addLogInBetween(dutyLog, duplicateAddition)
                    }
                } else {
                    dutyLog = tail

                }
            }
        }

        return dutyLog
    }

    fun appendDutyLog(
        eventType: Int,
        eventCode: Int,
        startTime: Long,
        startTimeUTC: Long,
        analyze: Boolean = true
    ): DutyLog? {
        return appendDutyLog(
            eventType, eventCode, startTime, startTimeUTC,
            analyze, ArrayList()
        )
    }

    fun appendDutyLog(
        eventType: Int,
        eventCode: Int,
        startTime: Long,
        startTimeUTC: Long
    ): DutyLog? {
        return appendDutyLog(eventType, eventCode, startTime, startTimeUTC, true, ArrayList())
    }

    fun appendDutyLog(
        eventCode: Int,
        startTime: Long,
        startTimeUTC: Long
    ): DutyLog? {
        return appendDutyLog(1, eventCode, startTime, startTimeUTC, true, ArrayList())
    }

    fun appendDutyLog(
        eventCode: Int,
        startTime: Long,
        startTimeUTC: Long,
        extras: ArrayList<String>
    ): DutyLog? {
        return appendDutyLog(1, eventCode, startTime, startTimeUTC, true, extras)
    }

    /**
     * Returns the inserted node, or null when the start node is null, which leaves the list
     * unchanged.
     */
    fun addLogInBetween(
        dutyLog: DutyLog?,
        eventType: Int,
        eventCode: Int,
        time: Long,
        timeUTC: Long,
        extras: ArrayList<String>
    ): DutyLog? {

        // This block moves the current pointer to the appropriate place before the input start time.
        // This will ensure we are at the node before the input time.
        var node = dutyLog
        var addedNode: DutyLog? = null

        // Stops at the last node whose UTC start is below timeUTC, so equal start times are placed
        // after existing ones. If the first node is already later, the walk stays on it and the
        // new log goes before it.
        while (node?.nextNode != null && node.nextNode!!.startTimeUTC < timeUTC) {
            node = node.nextNode
        }

        if (node != null) {

            // Falls back to the node itself if no analyzed duty status (event type 1) lies before
            // a non-status node.
            val previousDOS = if (node.eventType == 1 && node.isAnalyze) node else
                node.getPreviousDOS(true) ?: node

            // The new log inherits the analyze flag of the nearest analyzed DOS
            addedNode =
                DutyLog(eventType, eventCode, time, timeUTC, previousDOS.isAnalyze, extras, this)

            // Only true when the walk never moved, which happens when the start node already
            // begins after timeUTC; the log is then linked before it and becomes head if that node
            // was head.
            if (node.startTimeUTC > timeUTC) {
                addedNode.addInBetween(node.getPreviousNode(), node)
            } else {
                addLogInBetween(node, addedNode)
            }
        }

        return addedNode
    }

    /**
     * Inserts newLog right after log, or with no predecessor when log is null, and returns log
     * rather than newLog.
     */
    fun addLogInBetween(log: DutyLog?, newLog: DutyLog): DutyLog? {
        newLog.addInBetween(log, log?.nextNode)

        return log
    }

    // Removes every log from the list, starting at the head.
    fun clear() {

        // The next node is saved first because removeLog clears this node's links through destroy.
        while (head != null) {
            val auxNode = head!!.nextNode
            head?.removeLog()
            head = auxNode
        }
        // Reset after the loop because removing the head does not touch the tail reference.
        tail = null
    }

    /**
     * Converts the zone's UTC offset at that instant to milliseconds; for example, an offset of -5
     * hours is -18000 seconds and yields -18,000,000.
     */
    fun getOffSet(timeInMillis: Long): Long {
        val currentOffset =
            tz.offsetAt(Instant.fromEpochMilliseconds(timeInMillis))
        val offset = tz.offsetAt(Instant.fromEpochMilliseconds(timeInMillis)).totalSeconds
        return offset * 1000L
    }

    class DutyLog : Comparable<DutyLog> {

        /**
         * Direct links; nextNode and getPreviousNode return these.
         */
        var previous: DutyLog? = null
        var next: DutyLog? = null
        /**
         * Only duty status logs (event type 1) can be analyzed; the main constructor forces this
         * to false for every other type.
         */
        var analyze: Boolean = true
        var extras: ArrayList<String> = ArrayList()

        /**
         * Each read sorts the list in place by occurrence UTC time when it has more than one
         * entry.
         */
        var dutyViolations: ArrayList<DutyViolation> = ArrayList()
            get() {
                if (field.size > 1) {
                    field.sortBy { it.occUTCTime }
                }
                return field
            }


        /**
         * Eight counters shown by toString; nothing in this class writes them.
         */
        var snapShot: LongArray = longArrayOf(0, 0, 0, 0, 0, 0, 0, 0)

        /**
         * Set by every constructor except the empty one, so a node built with no arguments throws
         * UninitializedPropertyAccessException on any list operation.
         */
        lateinit var dutyLogList: DutyLogList
        /**
         * Each read sorts the list in place by the natural ordering of DutyViolation.
         */
        var offLineDutyViolations: ArrayList<DutyViolation> = ArrayList()
            get() {
                field.sort()
                return field
            }
        var duplicate: Boolean = false
        var eventType: Int = 0
        var eventCode: Int = 0
        var startTime: Long = 0
        var startTimeUTC: Long = 0
        var offDutyDeferringStatus: Boolean = false
        private var adverseDriving = false
        private var drivingDeferringStatus: Boolean = false
        private var changeDST: Boolean = false

        constructor() {

        }

        constructor(
            eventType: Int,
            eventCode: Int,
            startTime: Long,
            startTimeUTC: Long,
            analyze: Boolean,
            extras: ArrayList<String>,
            dutyLogList: DutyLogList
        ) : this() {

            this.duplicate = false
            this.eventType = eventType
            this.eventCode = eventCode
            this.startTime = startTime
            this.startTimeUTC = startTimeUTC
            // Example: eventType 9 with analyze true still stores false here.
            this.analyze = eventType == 1 && analyze
            this.extras = extras
            // Adverse driving is derived only from event type 9 with code 2.
            this.adverseDriving = eventType == 9 && eventCode == 2
            this.dutyLogList = dutyLogList

        }

        constructor(
            eventCode: Int,
            startTime: Long,
            startTimeUTC: Long,
            extras: ArrayList<String>,
            dutyLogList: DutyLogList
        ) :
                this(
                    1,
                    eventCode,
                    startTime,
                    startTimeUTC,
                    true,
                    extras,
                    dutyLogList
                )

        /**
         * Derives UTC from a local start by subtracting the zone offset, so a local 12:00 with a
         * -5 hour offset becomes 17:00 UTC.
         */
        constructor(node: DutyLog, startTime: Long) :
                this(
                    node,
                    startTime,
                    startTime - node.dutyLogList.getOffSet(startTime)
                ) {
            this.startTimeUTC = startTime - dutyLogList.getOffSet(startTime)
        }

        /**
         * Builds a duplicate duty status at a new time; it takes the code, analyze flag and extras
         * from the node itself when it is an analyzed status, else from the nearest analyzed
         * status before it, else from the node.
         */
        constructor(node: DutyLog, startTime: Long, startTimeUTC: Long) : this() {

            this.duplicate = true
            this.eventType = 1

            val prevActiveNode = if (node.eventType == 1 && node.isAnalyze) node else
                node.getPreviousDOS(true) ?: node

            this.eventCode = prevActiveNode.eventCode
            this.startTime = startTime
            this.startTimeUTC = startTimeUTC
            this.analyze = prevActiveNode.analyze
            // The extras list and the off-duty violation list are the same ArrayList objects as
            // the sources, so changes through either node show in both.
            this.extras = prevActiveNode.extras
            this.dutyLogList = node.dutyLogList
            this.offLineDutyViolations = node.offLineDutyViolations

        }

        /**
         * Measures from this start to the next analyzed duty status in UTC, including duplicates
         * when the flag is true; with none after it the result is 0. Example: start 0 and next
         * status at 3,600,000 gives one hour.
         */
        fun getDuration(withDuplicateFlag: Boolean): Long {

            val nextNode = this.getNextDOS(true, withDuplicateFlag)
            return (nextNode?.startTimeUTC ?: this.startTimeUTC) - this.startTimeUTC
        }

        // DOS active state duration
        fun getDuration(): Long {
            return getDuration(true)
        }

        val isAnalyze: Boolean get() {
            return this.analyze
        }

        // Changes the analyze flag of the DutyLog.
        fun updateAnalysis(analyze: Boolean) {
            this.analyze = analyze
        }

        // Stores the violations occurred in Violation arrayList.
        fun addViolation(dutyViolation: DutyViolation) {
            addToViolation(dutyViolation, dutyViolations)
        }

        // Stores the violations occurred during off duty in Violation arrayList.
        fun addOffLineDutyViolation(dutyViolation: DutyViolation) {
            addToViolation(dutyViolation, offLineDutyViolations)
        }

        // Stores the violations in Violation list.
        private fun addToViolation(
            violation: DutyViolation,
            violationList: ArrayList<DutyViolation>
        ) {
            violationList.add(violation)
            // Sorting after each add keeps the list ordered by DutyViolation's natural ordering.
            violationList.sort()
        }

        fun hasAdverseDriving(): Boolean {
            return this.adverseDriving
        }

        fun updateAdverseDriving(adverseDriving: Boolean) {
            this.adverseDriving = adverseDriving
        }

        override fun toString(): String {

            // The part after the '@' in the default toString is the identity hash in hex, used to
            // tell nodes apart in logs.
            val address: String = super.toString().split("@").toTypedArray()[1]
            val duration = this.getDuration()

            var dutyLogStr = ""

            dutyLogStr += "Hex: $address|"
            dutyLogStr += "Dupe: $duplicate${if (duplicate) " " else ""}|"
            dutyLogStr += "Analyze: $analyze|"
            dutyLogStr += "Code: $eventType,$eventCode|"
            // Both times are rendered with klock's DateTime as epoch milliseconds, so the local
            // start also prints as if it were UTC.
            dutyLogStr += "Time: ${(DateTime.invoke(startTime)).toStringDefault()}|"
            dutyLogStr += "Time UTC: ${(DateTime.invoke(startTimeUTC)).toStringDefault()}|"
            dutyLogStr += "Duration: ${longToHours(duration)} ($duration)|"
            dutyLogStr += "AdverseDriving: $adverseDriving|"
            dutyLogStr += "Snapshot: ${snapShot.asList()}"

            if (extras.isNotEmpty()) {
                dutyLogStr += "|Extras: $extras"
            }
            if (dutyViolations.isNotEmpty()) {
                dutyLogStr += "|Violations: "
                for (violation in dutyViolations) {
                    dutyLogStr += "->$violation<-"
                }
            }

            if (offLineDutyViolations.isNotEmpty()) {
                dutyLogStr += "|Off Duty Violations: "
                for (violation in offLineDutyViolations) {
                    dutyLogStr += "->$violation<-"
                }
            }

            // Ends with the neighbor hashes so broken links show up in printed output.
            dutyLogStr += "|-->${hash()}<--|"

            return dutyLogStr
        }

        private fun longToHours(time: Long): String {
            // Example: 3,723,000 ms gives 1 hour, a remainder of 123,000 giving 2 minutes, then
            // 3,000 giving 3 seconds.
            val hour = time / (1000 * 60 * 60)
            val millisecondsToMinutes = time - (1000 * 60 * 60 * hour)
            val minutes = millisecondsToMinutes / (1000 * 60)
            val millisecondsToSeconds = millisecondsToMinutes - (1000 * 60 * minutes)
            val seconds = millisecondsToSeconds / (1000)
            return "$hour H $minutes M $seconds S"

        }

        private fun hash(): String {

            // Built as previous<-this->next from hashCode values, omitting missing neighbors.
            var hash: String = if (previous != null) "${previous.hashCode()}<-" else ""
            hash += hashCode()
            hash += if (next != null) "->${next.hashCode()}" else ""

            return hash
        }

        override fun compareTo(other: DutyLog): Int {

            if (other.startTimeUTC < this.startTimeUTC) {
                return 0
            }
            return 1
        }

        /**
         * Returns previous node of the DutyLog object.
         *
         * @return DutyLog previous object.
         */
        fun getPreviousNode(): DutyLog? {
            return previous
        }

        /**
         * Returns next node of the DutyLog object.
         *
         * @return DutyLog next object.
         */
        val nextNode: DutyLog? get() {
            return next
        }

        /**
         * Adds the DutyLog object at the start.
         */
        fun setToHead() {

            // With no head but a tail, the node is linked before the tail; with neither, it only
            // becomes head and tail stays null.
            when {
                dutyLogList.head != null -> {
                    next = dutyLogList.head
                    dutyLogList.head!!.previous = this
                }
                dutyLogList.tail != null -> {
                    next = dutyLogList.tail
                    dutyLogList.tail?.previous = this
                }
            }

            dutyLogList.head = this
            previous = null
        }

        /**
         * Adds the DutyLog object at the last.
         */
        fun setToTail() {

            // Calling this on the current tail is a no-op, so repeated calls do not create a self
            // link.
            if (this != dutyLogList.tail) {

                // When there is no tail yet, the node is linked after the head, which is how the
                // second node joins the list.
                if (dutyLogList.tail != null) {
                    previous = dutyLogList.tail
                    dutyLogList.tail?.next = this
                } else if (dutyLogList.head != null) {
                    previous = dutyLogList.head
                    dutyLogList.head?.next = this
                }

                dutyLogList.tail = this
                next = null
            }
        }

        /**
         * Inserts this DutyLog between the given nodes, updating the list's head and tail
         * when needed.
         *
         * @param prevNode previous log of the existing DutyLog object.
         * @param nextNode next log of the existing DutyLog object.
         */
        fun addInBetween(prevNode: DutyLog?, nextNode: DutyLog?) {

            previous = prevNode
            next = nextNode

            prevNode?.next = this
            nextNode?.previous = this

            // Inserting after the current tail makes this node the new tail.
            if (prevNode != null && prevNode == dutyLogList.tail) {
                dutyLogList.tail?.next = this
                dutyLogList.tail = this
            }


            // Inserting before the current head makes this node the new head; prevNode is then
            // null.
            if (nextNode != null && nextNode == dutyLogList.head) {
                dutyLogList.head?.previous = this
                dutyLogList.head = this
            }
        }

        fun getNextDOS(withAnalyze: Boolean, withDuplicate: Boolean = false): DutyLog? {

            var nextNode = this.next

            // Skips duplicates unless withDuplicate is set, every non-status log, and unanalyzed
            // logs when withAnalyze is set; returns null when none remain.
            while (nextNode != null && ((!withDuplicate && nextNode.duplicate) ||
                        nextNode.eventType != 1 || (withAnalyze && !nextNode.analyze))
            ) {

                nextNode = nextNode.next
            }

            return nextNode
        }

        fun getPreviousDOS(withAnalyze: Boolean): DutyLog? {

            // This overload always skips duplicates.
            return getPreviousDOS(withAnalyze, false)
        }


        fun getPreviousDOS(withAnalyze: Boolean, withDuplicate: Boolean): DutyLog? {

            var previousNode = this.previous

            while (previousNode != null && ((!withDuplicate && previousNode.duplicate) ||
                        previousNode.eventType != 1 || (withAnalyze && !previousNode.analyze))
            ) {

                previousNode = previousNode.previous
            }

            return previousNode
        }

        // Clears the links, extras and violations of this log.
        private fun destroy() {

            // Extras get a new list instead of being cleared because a duplicate node may share
            // the same list object.
            extras = ArrayList()
            previous = null
            next = null
            dutyViolations.clear()
            offLineDutyViolations.clear()
        }

        /**
         * Unlinks the DutyLog object from its list and clears it.
         *
         */
        fun removeLog() {

            // A head is unlinked by moving head forward; the tail reference is not touched in this
            // branch, even when the node is also the tail.
            if (this === dutyLogList.head) {
                dutyLogList.head = nextNode
                dutyLogList.head?.previous = null
            } else if (this === dutyLogList.tail) {
                // A tail is unlinked by moving tail back one node and ending the list there.
                dutyLogList. tail = this.previous
                dutyLogList.tail?.next = null
            } else {

                val nextNode: DutyLog? = this.next
                val previousNode: DutyLog? = this.previous

                // A middle node is cut out by joining its two neighbors to each other.
                previousNode?.next = nextNode
                nextNode?.previous = previousNode
            }

            destroy()
        }
    }
}
