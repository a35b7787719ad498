/*
 * Hosts a list of unidentified logs in the R.id.unidentified_log_fragment container, plus a
 * floating action menu that swaps in an info or confirmation fragment. onResume adds the list
 * fragment once, and curFrag records which fragment is showing. showInfo and showConfirmation
 * replace the list while pushing a back stack entry and re-point the main button at a close
 * method. closeInfo and closeConf pop that entry, rebuild every listener through defineViews and
 * reset curFrag. Whether the menu is open is read from the visibility of the background layout,
 * which animateFABs changes only after a delay, so toggleFABMenu relies on that delayed update
 * having run.
 */
package com.zenvirio.trucktax.eld.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.fragment.UnidentifiedLogConfFragment
import com.zenvirio.trucktax.eld.activity.fragment.UnidentifiedLogFragment
import com.zenvirio.trucktax.eld.activity.fragment.UnidentifiedLogInfoFragment
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.violation2.ViolationController

/**
 * Activity to display all unidentified logs
 */
class UnidentifiedLogActivity : BaseFullActivity() {
    lateinit var violationController: ViolationController
    private var className = javaClass.simpleName

    /**
     * fabIcon and fabLabel are parallel arrays: the same index names a sub-action button and its
     * label, and animateFABs animates them in pairs by that index.
     */
    private val fabIcon = intArrayOf(
        R.id.unidentified_actions_info,
        R.id.unidentified_actions_save
    )

    private val fabLabel = intArrayOf(
        R.id.unidentified_actions_info_l,
        R.id.unidentified_actions_save_l
    )

    /**
     * onBackPressed and closeFABMenu branch on the type of curFrag; null means the list fragment
     * has not yet been added by onResume.
     */
    private var curFrag: Fragment? = null
    private var unidentifiedLogFragment: UnidentifiedLogFragment? = null
    private var unidentifiedLogInfoFragment: UnidentifiedLogInfoFragment? = null
    private var unidentifiedLogConfFragment: UnidentifiedLogConfFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Logging
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unidentified_log)
        hasParent = true
        setCurrentActivity(this)

        defineViews()

        // Logging
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Define views and setup listeners
     */
    private fun defineViews() {
        mContentView = findViewById(R.id.content_unidentified_log)

        // Starts the main button on the close drawable; closeInfo and closeConf call defineViews
        // again, which restores this icon.
        updateFABIcon(
            this, findViewById(R.id.unidentified_actions),
            R.drawable.unidentified_log_action_close, true
        )

        // showInfo and showConfirmation overwrite this listener, so defineViews must run again on
        // close to make the main button toggle the menu again.
        findViewById<FloatingActionButton?>(R.id.unidentified_actions)?.setOnClickListener {
            toggleFABMenu()
        }
        findViewById<ConstraintLayout?>(R.id.unidentified_actions_background)?.setOnClickListener {
            toggleFABMenu()
        }
        // Each sub-action and its label behave the same: open a fragment, then toggle, which
        // closes the menu because its background is visible while the menu is open.
        findViewById<FloatingActionButton?>(R.id.unidentified_actions_info)?.setOnClickListener {
            showInfo()
            toggleFABMenu()
        }
        findViewById<TextView?>(R.id.unidentified_actions_info_l)?.setOnClickListener {
            showInfo()
            toggleFABMenu()
        }
        findViewById<FloatingActionButton?>(R.id.unidentified_actions_save)?.setOnClickListener {
            showConfirmation()
            toggleFABMenu()
        }
        findViewById<TextView?>(R.id.unidentified_actions_save_l)?.setOnClickListener {
            showConfirmation()
            toggleFABMenu()
        }
    }

    override fun onResume() {
        // Logging
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        super.onResume()
        appController.setCurrentActivityRunning(true)

        // The list fragment is fetched once per activity instance and reused across resumes.
        if (unidentifiedLogFragment == null) {
            unidentifiedLogFragment = UnidentifiedLogFragment.inst
        }
        // Checking curFrag keeps later resumes from adding the list fragment a second time;
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        if (curFrag == null) {
            curFrag = unidentifiedLogFragment
            supportFragmentManager.beginTransaction()
                .add(R.id.unidentified_log_fragment, unidentifiedLogFragment!!)
                .commitAllowingStateLoss()
        }

        // Logging
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + " " + className + " - " + methodName)
    }

    override fun onRestart() {
        // Logging
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_LIFECYCLE_ENTER + className + " - " + methodName
        )
        super.onRestart()
        hasParent = true
        setCurrentActivity(this)
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_LIFECYCLE_EXIT + className + " - " + methodName
        )
    }

    override fun onBackPressed() {
        // Logging
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + methodName)
        // Only the list fragment falls through to the default back behaviour; with info or
        // confirmation showing, back returns to the list instead. If curFrag is null, back does
        // nothing.
        if (curFrag is UnidentifiedLogFragment) {
            super.onBackPressed()
        } else if (curFrag is UnidentifiedLogConfFragment) {
            closeConf()
        } else if (curFrag is UnidentifiedLogInfoFragment) {
            closeInfo()
        }
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + methodName)
    }

    /**
     * Show info fragment
     */
    fun showInfo(v: View? = null) {
        if (unidentifiedLogInfoFragment == null) {
            unidentifiedLogInfoFragment = UnidentifiedLogInfoFragment.getInst()
        }
        curFrag = unidentifiedLogInfoFragment

        // The main button is hidden while info is shown, yet its listener is still switched to
        // closeInfo below.
        findViewById<FloatingActionButton?>(R.id.unidentified_actions)?.hide()

        // The back stack entry is named after the list fragment, and the tag is the shown
        // fragment's simple class name; popping it in closeInfo brings the list back. The non-null
        // assertion throws if this runs before onResume has created the list fragment.
        supportFragmentManager.beginTransaction()
            .addToBackStack(unidentifiedLogFragment!!.className)
            .replace(
                R.id.unidentified_log_fragment,
                curFrag!!,
                curFrag!!::class.java.simpleName
            ).commit()

        findViewById<FloatingActionButton?>(R.id.unidentified_actions)?.setOnClickListener {
            closeInfo()
        }
    }

    /**
     * Hide info fragment
     */
    private fun closeInfo() {
        // Pops first, then rebuilds the listeners and resets curFrag, so a later back press routes
        // to super.onBackPressed again.
        supportFragmentManager.popBackStack()
        defineViews()
        curFrag = unidentifiedLogFragment
    }

    /**
     * Hide confirmation
     */
    private fun closeConf() {
        supportFragmentManager.popBackStack()
        defineViews()
        curFrag = unidentifiedLogFragment
    }

    /**
     * Toggle visibility of FAB menu
     */
    private fun toggleFABMenu() {
        // Logging
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_ENTER + " " + className + " - " + methodName
        )
        // The menu counts as open when the background is VISIBLE; because animateFABs sets that
        // visibility after animationDelay, a second toggle inside that window still sees the old
        // state.
        if (findViewById<ConstraintLayout?>(
                R.id.unidentified_actions_background
            )?.visibility == View.VISIBLE
        ) {
            closeFABMenu()
        } else {
            openFABMenu()
        }
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_EXIT + " " + className + " - " + methodName
        )
    }

    /**
     * Close FAB menu
     */
    private fun closeFABMenu() {
        // Logging
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_ENTER + " " + className + " - " + methodName
        )
        animateFABs(false)
        // Change close icon
        if (curFrag != null && curFrag !is UnidentifiedLogInfoFragment) {
            updateFABIcon(
                this, findViewById(R.id.unidentified_actions),
                R.drawable.unidentified_log_action_close, true
            )
        }
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_EXIT + " " + className + " - " + methodName
        )
    }

    /**
     * Open FAB menu
     */
    private fun openFABMenu() {
        // Logging
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_ENTER + " " + className + " - " + methodName
        )

        animateFABs(true)
        // Swaps in the animated open drawable, which uses a different updateFABIcon overload from
        // the one used for the close icon.
        updateFABIcon(
            findViewById(R.id.unidentified_actions),
            AnimatedVectorDrawableCompat.create(this, R.drawable.unidentified_log_action_open)
        )
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_EXIT + " " + className + " - " + methodName
        )
    }

    /**
     * Show confirmation fragment
     */
    private fun showConfirmation() {
        // The confirmation fragment is created on first use and reused afterwards.
        if (unidentifiedLogConfFragment == null) {
            unidentifiedLogConfFragment = UnidentifiedLogConfFragment.getInst()
        }
        curFrag = unidentifiedLogConfFragment
        supportFragmentManager.beginTransaction()
            .addToBackStack(unidentifiedLogConfFragment!!.className)
            .replace(
                R.id.unidentified_log_fragment, curFrag!!,
                curFrag!!::class.java.simpleName
            ).commit()

        findViewById<FloatingActionButton?>(R.id.unidentified_actions)?.setOnClickListener {
            closeConf()
        }
    }

    /**
     * Animate FABs
     * @param isOpen opening/closing FAB
     */
    private fun animateFABs(isOpen: Boolean) {
        // Logging
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_ENTER + " " + className + " - " + methodName + " " + isOpen
        )

        // The same resource value sets the delay before the background shows or hides and spaces
        // out the staggered button animations.
        val animationDelay = (resources.getInteger(R.integer.unidentified_fab_duration)).toLong()

        // The background's visibility flip is posted rather than applied at once, so it lines up
        // with the end of the first animation step.
        appController.handler.postDelayed({
            findViewById<ConstraintLayout?>(R.id.unidentified_actions_background)?.visibility =
                if (isOpen) View.VISIBLE else View.GONE
        }, animationDelay)

        var count = 0
        // There is one pass per button, and count sets the delay: with two buttons and a resource
        // value of d, the delays are 0 and d/2. On open, curIndex equals localCount, so info
        // animates first, then save. On close, curIndex is size - localCount - 1, so save animates
        // first, then info.
        for (i in fabIcon.size - 1 downTo 0) {
            // localCount freezes this pass's count for the posted lambda, since count keeps rising
            // before the lambda runs.
            val localCount = count

            appController.handler.postDelayed({
                val curIndex = if (!isOpen) ((fabIcon.size) - localCount - 1) else localCount
                findViewById<FloatingActionButton?>(fabIcon[curIndex])?.startAnimation(
                    AnimationUtils.loadAnimation(
                        this,
                        if (isOpen) R.anim.fab_sub_entry else R.anim.fab_sub_exit
                    )
                )
                findViewById<TextView?>(fabLabel[curIndex])?.startAnimation(
                    AnimationUtils.loadAnimation(
                        this,
                        if (isOpen) R.anim.fab_sub_label_entry else R.anim.fab_sub_label_exit
                    )
                )
            }, (count * animationDelay) / 2)

            count++
        }

        Log.i(
            Common.LOG_TAG,
            Constants.LOG_EXIT + " " + className + " - " + methodName
        )
    }

    /**
     * Hide/show FAB from dashboard
     * @param isActionsOpen FAB to hide/show
     */
    fun hideFAB(isActionsOpen: Boolean) {
        // Logging
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_ENTER + " " + className + " - " + methodName + " " + isActionsOpen
        )

        // true hides the main button and false shows it again.
        if (isActionsOpen) {
            findViewById<FloatingActionButton?>(R.id.unidentified_actions)?.hide()
        } else {
            findViewById<FloatingActionButton?>(R.id.unidentified_actions)?.show()
        }
        Log.i(
            Common.LOG_TAG,
            Constants.LOG_EXIT + " " + className + " - " + methodName
        )
    }
}
