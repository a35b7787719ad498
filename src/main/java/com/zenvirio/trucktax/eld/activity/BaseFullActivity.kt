/*
 * Base activity that keeps screens in immersive full screen and ties their lifecycle to the shared
 * AppController and its OBD controller. onCreate applies the saved theme, then sets the
 * full-screen window flags. onPostCreate and every user interaction restart a two-step hide of the
 * system bars on mHideHandler. onResume and onPause bind and unbind the OBD service when its GenX
 * controller reports the service started. setCurrentActivity registers an activity, starts
 * location updates and creates the navListener that focus changes and back presses use. Until it
 * runs for a logged-in driver, navListener stays null and back presses take the default path.
 */
package com.zenvirio.trucktax.eld.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Common.LOG_TAG
import com.zenvirio.trucktax.eld.common.Configurations
import com.zenvirio.trucktax.eld.common.Configurations.MEASURE_TYPE
import com.zenvirio.trucktax.eld.common.Configurations.SHOW_SPEED_BUBBLE
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.Constants.LOG_LIFECYCLE_ENTER
import com.zenvirio.trucktax.eld.common.Constants.LOG_LIFECYCLE_EXIT
import com.zenvirio.trucktax.eld.common.FusedLatLongConnect
import com.zenvirio.trucktax.eld.common.dialog.HelpDialog
import com.zenvirio.trucktax.eld.common.listener.NavigationItemSelectedListener
import com.zenvirio.trucktax.eld.db.loadSheet.handler.StateHandler
import com.zenvirio.trucktax.eld.dbHelper.SupportDetailsHelper
import com.zenvirio.trucktax.eld.service.SupportDetailsApi

/**
 * Base activity for Full screen handling.
 */
open class BaseFullActivity : AppCompatActivity() {
    /**
     * Whether a back press should simply finish this activity.
     */
    var hasParent = false
    /**
     * Starts as the runtime subclass name and is replaced in setCurrentActivity, so later enter
     * and exit log lines name the registered activity.
     */
    private var className = javaClass.simpleName
    lateinit var appController: AppController
    /**
     * Set by subclasses when they want the hide flags on their own content view as well. While
     * null, only the decor view gets the flags.
     */
    var mContentView: View? = null
    /**
     * Handler() with no Looper binds to the thread that builds the activity, so both hide
     * runnables run on that thread's queue.
     */
    private val mHideHandler = Handler()
    var navListener: NavigationItemSelectedListener? = null
    /**
     * True while a fragment is shown in the full-screen overlay. onBackPressed checks it first and
     * closes the overlay instead of leaving the screen.
     */
    private var temporaryFullscreen = false
    /**
     * Records the bundle passed to the latest toggleFullscreen call. It is reset on each toggle.
     */
    private var temporaryFullscreenBundle: Bundle? = null
    /**
     * Container id that toggleFullscreen records when called while temporaryFullscreen is true,
     * and sets to null otherwise. closeTempFullscreen passes it back with !!, so it must be set
     * before the overlay is closed.
     */
    private var temporaryFullscreenParent: Int? = null

    /**
     * applyTheme runs before super.onCreate because a theme must be set before any views are
     * inflated. The action-bar-overlay feature is requested here, since Window.requestFeature
     * throws once content has been added to the window.
     */
    @SuppressLint("ServiceCast")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Takes the method name from the current thread's stack so the enter and exit log lines
        // name the running lifecycle method.
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        appController = application as AppController
        applyTheme(appController, this)
        super.onCreate(savedInstanceState)

        //add full screen flags
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        //Request the action bar overlay feature
        window.requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY)

        // Hide action bar
        if (supportActionBar != null) {
            supportActionBar!!.hide()
        }
        Log.i(LOG_TAG, LOG_LIFECYCLE_EXIT + " " + className + " - " + methodName)
    }

    override fun onRestart() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        super.onRestart()
        // Reads the application cast again after a restart. It yields the same AppController
        // instance that onCreate stored.
        appController = application as AppController
        Log.i(LOG_TAG, LOG_LIFECYCLE_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Second step of hiding, posted by hide(). It does nothing while Calculation.isKeyBoardOpened
     * reports an open keyboard. Otherwise it applies the same immersive-sticky flags to
     * mContentView and the decor view, so a swipe shows the bars only briefly.
     */
    private val mHidePart2Runnable = Runnable { // Delayed removal of status and navigation bar
        if (!Calculation.isKeyBoardOpened(appController.currentActivity)) {
            mContentView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    override fun onStart() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        super.onStart()
        val obdController = appController.obdController
        // Passes appController.currentActivity, the activity last registered through
        // setCurrentActivity, rather than this. That only matches this instance once it has
        // registered itself.
        obdController?.onActivityRefresh(appController.currentActivity)
        Log.i(LOG_TAG, LOG_LIFECYCLE_EXIT + " " + className + " - " + methodName)
    }

    /**
     * First step of hiding. With hide() adding another 100 ms, the bars go away about 200 ms after
     * the last trigger.
     */
    private val mHideRunnable = Runnable { hide() }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        super.onWindowFocusChanged(hasFocus)
        // Acts only when focus is gained. navListener.initiate() runs only for a logged-in driver,
        // and only once setCurrentActivity has created a listener.
        if (hasFocus) {
            if (appController.driverDetails != null) {
                navListener?.initiate()
            }
        }
        Log.i(LOG_TAG, LOG_LIFECYCLE_EXIT + " " + className + " - " + methodName)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Each interaction removes the pending first step and posts it again, so the bars stay
        // visible until 100 ms pass without input and the second step follows.
        delayedHide()
    }

    /**
     * Checked in this order: an open full-screen overlay, then hasParent, then the default
     * behaviour when no navListener exists. In all other cases the listener decides.
     */
    override fun onBackPressed() {
        if (temporaryFullscreen) {
            closeTempFullscreen()
        } else if (hasParent) {
            finish()
        } else if (navListener == null) {
            super.onBackPressed()
        } else {
            navListener!!.onBackPressed()
        }
    }

    override fun onPause() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        super.onPause()
        // Marks the app as not in the foreground before looking at the OBD service.
        appController.setCurrentActivityRunning(false)
        var serviceRunning = false
        val obdController = appController.obdController
        if (obdController != null) {
            val genxController = obdController.genXController
            if (genxController != null) {
                serviceRunning = genxController.serviceStarted
            }
        }
        // Unbinds only when the GenX controller reports its service started. In that case
        // obdController was non-null above, so the second lookup gets the same controller.
        if (serviceRunning) {
            appController.obdController.unbindService()
        }
        Log.i(LOG_TAG, LOG_LIFECYCLE_EXIT + " " + className + " - " + methodName)
    }

    override fun onResume() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        super.onResume()
        appController.setCurrentActivityRunning(true)
        val obdController = appController.obdController //refresh the controller
        val genXController = obdController?.genXController
        // Mirrors onPause: it binds again only under the same serviceStarted condition, so bind
        // and unbind stay paired across pause and resume.
        if (genXController != null && genXController.serviceStarted) {
            obdController.bindService()
        }
        Log.i(LOG_TAG, LOG_LIFECYCLE_EXIT + " " + className + " - " + methodName)
    }

    override fun onStop() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        super.onStop()
        // Location updates stop when the activity that last started them stops; setCurrentActivity
        // starts them again for the next activity that registers itself.
        FusedLatLongConnect.stopLocationService(this)
        Log.i(LOG_TAG, LOG_LIFECYCLE_EXIT + " " + className + " - " + methodName)
    }

    override fun onDestroy() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        super.onDestroy()
        Log.i(LOG_TAG, LOG_LIFECYCLE_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Trigger the initial hide() shortly after the activity has been
     * created.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + " " + className + " - " + methodName)
        super.onPostCreate(savedInstanceState)
        // Schedules the first hide as soon as the activity is set up, before any user interaction.
        delayedHide()
        Log.i(LOG_TAG, LOG_LIFECYCLE_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Inflates the dashboard menu and sets up its item listeners.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + className + " - " + methodName)
        // The login screen gets no dashboard menu. True is still returned below, so an empty menu
        // is shown.
        if (appController.currentActivity !is LoginActivity) {
            menuInflater.inflate(R.menu.menu_dashboard, menu)
            // Stores the menu in AppController so the update*Icon methods, and other code holding
            // the controller, can find items after this method returns.
            appController.setMenu(menu)
            appController.stEventDutyStatusEds.diagnose.updateCount()

            // setting onclick listener for all items
            val listener = MenuItem.OnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.dash_action_help -> openHelp()
                    // Fills the notification tooltip with the malfunction texts. Clicking the
                    // tooltip hides it with GONE and clears its own click listener, so it
                    // dismisses once.
                    R.id.dash_action_malfunction -> {
                        val tooltip = findViewById<LinearLayout>(R.id.notification_tooltip)
                        tooltip?.setOnClickListener { view ->
                            view?.setOnClickListener(null)
                            view?.visibility = View.GONE
                        }
                        val header = findViewById<TextView>(R.id.notification_tooltip_header)
                        header?.text = getString(R.string.malfunction_tooltip_header)
                        val message = findViewById<TextView>(R.id.notification_tooltip_message)
                        message?.text = getString(R.string.malfunction_log_tooltip_message)
                    }
                }
                // Returns true for every item, including unmatched ids, so the click counts as
                // handled.
                true
            }

            // set listeners and icon colors
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                if (item.isVisible) {
                    item.setOnMenuItemClickListener(listener)
                    Common.setMenuIconTint(this, item, R.attr.tintToolbar)
                }
            }
            updateMalfunctionIcon()
            updateUnidentifiedIcon()
            updateNotificationIcon()
            updateSupportIcon()
        }
        Log.i(LOG_TAG, LOG_LIFECYCLE_EXIT + className + " - " + methodName)
        return true
    }

    /**
     * Scans every permission in the answered batch. One denial in the batch blocks the scan, even
     * if activity recognition itself was granted. For example, ACTIVITY_RECOGNITION granted and
     * CAMERA denied together start no scan.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var alllPermGranted = true
        var isActivityRequested = false
        for (i in permissions.indices) {
            // Activity recognition counts only on API 29 (Q) and later, where it is a runtime
            // permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Constants.PERMISSIONS_ACTIVITY_RECOGNITION == permissions[i]) {
                isActivityRequested = true
            }
            // The camera result is forwarded to FuelPurchaseActivity only when that activity is
            // the current one, with true when the permission was granted.
            if (permissions[i] == Constants.PERMISSIONS_CAMERA && appController.currentActivity is FuelPurchaseActivity) {
                val purchaseActivity = appController.currentActivity as FuelPurchaseActivity?
                purchaseActivity!!.permissionUpdated(grantResults[i] == PackageManager.PERMISSION_GRANTED)
            }
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                alllPermGranted = false
            }
        }
        if (isActivityRequested && alllPermGranted) {
            val obdController = appController.obdController
            obdController?.initializeScan()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, LOG_LIFECYCLE_ENTER + className + " - " + methodName)
        super.onActivityResult(requestCode, resultCode, data)
        // For request 101, enBTRequested is cleared first. RESULT_OK starts initializeScan at
        // once. Any other result shows a toast and retries initializeScan after 2 * 1000 ms, which
        // is 2 seconds. Toast failures are ignored so the retry is still posted.
        when (requestCode) {
            101 -> {
                if (requestCode == 101) {
                    appController.obdController?.enBTRequested = false
                }

                // Make sure the request was successful
                if (resultCode == Activity.RESULT_OK) {
                    appController.obdController?.initializeScan()
                } else {
                    if (requestCode == 101) {
                        try {
                            Toast.makeText(
                                applicationContext,
                                "Please select 'Allow' to enable Bluetooth.",
                                Toast.LENGTH_SHORT
                            ).show()
                        } catch (ignored: Exception) {
                        }
                    }
                    appController.handler.postDelayed({ appController.obdController?.initializeScan() }, 2 * 1000L)
                }
            }
            // Request 105 only clears the prompted flag in FusedLatLongConnect. resultCode is not
            // checked here.
            105 -> FusedLatLongConnect.setLocationRequestPrompted(false)
        }
        Log.i(LOG_TAG, LOG_LIFECYCLE_EXIT + className + " - " + methodName)
    }

    /**
     * Sets the current activity.
     *
     * @param activity the activity to set as current.
     */
    fun setCurrentActivity(activity: BaseFullActivity) {
        // Starts location updates and registers the activity with AppController for every caller,
        // including LoginActivity. The navigation listener, the class name for logs and the VIN
        // check are only set up for a logged-in driver on another screen. Each call builds a new
        // NavigationItemSelectedListener and replaces the old one.
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        FusedLatLongConnect.startLocationService(activity)
        appController.setCurrentActivity(activity)
        //update the right side menu item when activity refreshes
        if (activity !is LoginActivity && appController.driverDetails != null) {
            className = activity.javaClass.simpleName
            navListener = NavigationItemSelectedListener(this)
            appController.applicationCounter.startVinCheck()
        }
        Log.i(LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Updates malfunction icon on top bar.
     */
    private fun updateMalfunctionIcon() {
        // Returns early on the login and splash screens. Elsewhere it works on the current
        // activity's UI thread and sets the malfunction item to invisible whenever the stored menu
        // has it.
        if (appController.currentActivity is LoginActivity || appController.currentActivity is InitialSplash) {
            return
        }
        val act = appController.currentActivity
        act?.runOnUiThread {
            val item = appController.menu?.findItem(R.id.dash_action_malfunction)
            if (item != null) {
                item.isVisible = false
            }
        }
    }

    /**
     * Updates unidentified icon on top bar.
     */
    fun updateUnidentifiedIcon() {}

    /**
     * Updates notification icon on top bar.
     */
    fun updateNotificationIcon() {
        // Looks the item up in the menu stored by onCreateOptionsMenu and makes it invisible. It
        // does nothing when no menu has been stored yet.
        val item = appController.menu?.findItem(R.id.dash_notifications)
        item?.isVisible = false
    }

    /**
     * Updates help icon on top bar.
     */
    private fun updateSupportIcon() {
        // The help item is shown only when the current screen is not LogReportActivity and
        // SupportDetailsHelper already holds support details. Login and splash screens are
        // skipped.
        if (appController.currentActivity is LoginActivity || appController.currentActivity is InitialSplash) {
            return
        }
        val act = appController.currentActivity
        act?.runOnUiThread {
            val item = appController.menu?.findItem(R.id.dash_action_help)
            if (item != null) {
                item.isVisible = appController.currentActivity !is LogReportActivity
                        && SupportDetailsHelper(appController).supportDetails != null
            }
        }
    }

    /**
     * Open help dialog from top right side help icon.
     */
    private fun openHelp() {
        // Cached support details open the help dialog right away. Otherwise the details are
        // requested from SupportDetailsApi instead of showing a dialog. The request passes true
        // with the stored version only when hasSupportInfo() and AppController.GET_SUPPORT_DETAILS
        // are both true, and passes false with null when hasSupportInfo() is false.
        val spHelper = SupportDetailsHelper(appController)
        val helpObj = spHelper.supportDetails
        if (helpObj != null) {
            HelpDialog(appController, helpObj).showDialog()
        } else {
            val api = SupportDetailsApi(appController)
            if (spHelper.hasSupportInfo()) {
                if (AppController.GET_SUPPORT_DETAILS) {
                    api.getSupportDetails(true, spHelper.version)
                }
            } else {
                api.getSupportDetails(false, null)
            }
        }
    }

    /**
     * Schedules removal of the status and navigation bar after a short delay.
     */
    private fun hide() {
        // Posts the second hide step without removing one that is already pending, so quick
        // repeats can apply the flags twice, with the same result.
        mHideHandler.postDelayed(mHidePart2Runnable, 100L)
    }

    /**
     * Schedules a call to hide(), canceling any previously scheduled calls.
     */
    private fun delayedHide() {
        // Removing before posting keeps at most one first-step runnable queued.
        mHideHandler.removeCallbacks(mHideRunnable)
        mHideHandler.postDelayed(mHideRunnable, 100L)
    }

    /**
     * Loads data in to state spinner with corresponding selected .
     *
     * @param countryList List of countries available
     * @param position    Currently selected position of country spinner.
     * @param view        spinner control for selecting state.
     */
    fun loadStateList(countryList: ArrayList<StateHandler.Country>, position: Int, view: Spinner) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName)
        // Looks up the country at position - 1, so position 3 selects countryList[2]. A position
        // of 0 gives index -1 and throws, so callers must pass 1 or more.
        val country = countryList[position - 1]
        val states = getStateArray(country)
        val availableState = ArrayAdapter(
            this, android.R.layout.simple_spinner_item,
            states
        )
        // The closed spinner uses the platform simple_spinner_item layout, while the open list
        // uses spinner_single_text2.
        availableState.setDropDownViewResource(R.layout.spinner_single_text2)
        view.adapter = availableState
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName)
    }

    /**
     * Gets states for a country.
     *
     * @param country Currently selected country
     *
     * @return Array of states for a country
     */
    fun getStateArray(country: StateHandler.Country): Array<String?> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName)
        // Builds an array one longer than the state list with "Select a State" at index 0. For
        // example, ["Texas", "Ohio"] becomes ["Select a State", "Texas", "Ohio"]. A null states
        // list throws at the !! below.
        val stateList = country.states
        val states = arrayOfNulls<String>(stateList!!.size + 1)
        states[0] = "Select a State"
        for (j in stateList.indices) {
            states[j + 1] = stateList[j]
        }
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName)
        return states
    }

    /**
     * Connects to eld.
     *
     * @param view
     */
    open fun connectToELD(view: View?) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName)
        // Does nothing unless Configurations.connectToELD is set. The passed view is hidden only
        // on DashboardActivity, and the OBD status and SSID status are updated on every screen.
        if (Configurations.connectToELD) {
            if (appController.currentActivity is DashboardActivity) {
                view?.visibility = View.GONE
            }
            appController.obdController?.updateStatus("")
            appController.updateSSIDStatus(1, "Manual connect")
        }
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName)
    }

    /**
     * Toggles the content fragment between full screen and its container.
     *
     * @param containerId     The container where the fragment will be loaded.
     * @param contentFragment The fragment to be loaded.
     * @param fragBundle      The bundle containing the arguments required for initializing the fragment.
     */
    private fun toggleFullscreen(containerId: Int, contentFragment: Fragment?, fragBundle: Bundle? = null) {
        // Needs the current activity to contain R.id.fullscreen_fragment; without it nothing
        // changes, not even the flag. The fragment is first removed and the pending transactions
        // run, so it can be attached again elsewhere.
        val act = appController.currentActivity
        val fullscreenFragmentLayout = act?.findViewById<ConstraintLayout>(R.id.fullscreen_fragment)
        if (fullscreenFragmentLayout != null) {
            val fragmentManager = supportFragmentManager
            val fragTransaction = fragmentManager.beginTransaction()
            if (contentFragment != null) {
                fragTransaction.remove(contentFragment).commit()
            }
            fragmentManager.executePendingTransactions()
            temporaryFullscreenParent = null
            // When the overlay is not open, the fragment goes into the overlay layout without a
            // tag and the toolbar slides away. When it is open, the fragment goes into containerId
            // with tag "fullscreenFrag", containerId is recorded, and the toolbar returns.
            if (!temporaryFullscreen) {
                fullscreenFragmentLayout.visibility = View.VISIBLE
                temporaryFullscreenBundle = fragBundle
                if (contentFragment != null) {
                    supportFragmentManager.beginTransaction().replace(
                        fullscreenFragmentLayout.id,
                        contentFragment
                    ).commit()
                }
                hideToolBar()
            } else {
                temporaryFullscreenParent = containerId
                fullscreenFragmentLayout.visibility = View.GONE
                temporaryFullscreenBundle = fragBundle
                if (contentFragment != null) {
                    supportFragmentManager.beginTransaction().replace(
                        containerId,
                        contentFragment,
                        "fullscreenFrag"
                    ).commit()
                }
                showToolBar()
            }
            // Flipped last, so both branches above test the state from before this call.
            temporaryFullscreen = !temporaryFullscreen
        }
    }

    private fun closeTempFullscreen() {
        // Does nothing when no fragment carries the "fullscreenFrag" tag. In that case
        // temporaryFullscreen stays as it was.
        val fullscreenFrag = supportFragmentManager.findFragmentByTag("fullscreenFrag")
        if (fullscreenFrag != null) {
            toggleFullscreen(
                temporaryFullscreenParent!!,
                fullscreenFrag
            )
        }
    }

    /**
     * Hides the tool bar.
     */
    private fun hideToolBar() {
        val act = appController.currentActivity
        val toolbar = act?.findViewById<AppBarLayout>(R.id.header)
        // Slides the header up by its bottom coordinate so it leaves the top of the screen,
        // speeding up as it goes.
        toolbar?.animate()
            ?.translationY(-toolbar.bottom.toFloat())
            ?.setInterpolator(AccelerateInterpolator())
            ?.start()
    }

    /**
     * Brings back the tool bar.
     */
    private fun showToolBar() {
        val act = appController.currentActivity
        val toolbar = act?.findViewById<AppBarLayout>(R.id.header)
        // Moves the header back to translationY 0, slowing down at the end, which undoes
        // hideToolBar.
        toolbar?.animate()
            ?.translationY(0f)
            ?.setInterpolator(DecelerateInterpolator())
            ?.start()
    }

    /**
     * Starts the drawable only when it is an AnimatedVectorDrawableCompat. A plain drawable is
     * shown as is. hide() followed by show() plays the button's exit and entry animation so the
     * new icon is noticed.
     */
    fun updateFABIcon(fab: FloatingActionButton?, drawable: Drawable?) {
        fab?.setImageDrawable(drawable)
        if (drawable is AnimatedVectorDrawableCompat || drawable == null) {
            val avd = drawable as AnimatedVectorDrawableCompat?
            avd?.start()
        }
        fab?.hide()
        fab?.show()
    }

    /**
     * When animate is true, AnimatedVectorDrawableCompat.create is used, which can return null for
     * a resource it cannot load. Otherwise the drawable is loaded with the caller's theme.
     */
    fun updateFABIcon(context: Context, fab: FloatingActionButton?, @DrawableRes drawableId: Int, animate: Boolean) {
        val drawable = if (animate) {
            AnimatedVectorDrawableCompat.create(context, drawableId)
        } else {
            ResourcesCompat.getDrawable(resources, drawableId, context.theme)
        }
        updateFABIcon(fab, drawable)
    }

    /**
     * Runs on the UI thread and reads the bubble from the current activity. A missing controller
     * or speed counts as 0, and negative readings are clamped to 0. Imperial mode converts with
     * Calculation.kphToMph. The value is truncated, so 88.9 shows as "88".
     */
    open fun updateSpeed() {
        runOnUiThread {
            val speedBubble = appController.currentActivity.findViewById<TextView>(R.id.speed_bubble)
            if (SHOW_SPEED_BUBBLE) {
                speedBubble?.visibility = View.VISIBLE
                val obdController = appController.obdController
                var speed = obdController?.getSpeed()?.toDouble() ?: 0.0
                if (speed < 0) {
                    speed = 0.0
                }
                if (MEASURE_TYPE == "imperial") {
                    speed = Calculation.kphToMph(speed)
                }
                speedBubble?.text = ("" + speed.toInt())
            } else {
                speedBubble?.visibility = View.GONE
            }
        }
    }

    /**
     * Shared by activities that do not extend this class; it is a static method of the class, so
     * it works without an instance.
     */
    companion object {
        /**
         * Applies the theme of the ELD.
         *
         * @param appController Instance of the [AppController].
         * @param activity Instance of the current activity.
         */
        @JvmStatic
        fun applyTheme(appController: AppController, activity: AppCompatActivity) {
            try {
                // Sets themes only when a "theme" preference exists; otherwise the manifest theme
                // stays. The application gets the base style and the activity gets the matching
                // NoActionBar style.
                if (appController.prefManager.has("theme")) {
                    val theme = SettingsActivity.Themes.valueOf(appController.prefManager[("theme"), null])
                    when (theme) {
                        SettingsActivity.Themes.NAVY_BLUE -> {
                            appController.setTheme(R.style.AppTheme)
                            activity.setTheme(R.style.AppTheme_NoActionBar)
                        }
                        SettingsActivity.Themes.LIGHT -> {
                            appController.setTheme(R.style.AppThemeLight)
                            activity.setTheme(R.style.AppThemeLight_NoActionBar)
                        }
                        SettingsActivity.Themes.DARK -> {
                            appController.setTheme(R.style.AppThemeDark)
                            activity.setTheme(R.style.AppThemeDark_NoActionBar)
                        }
                    }
                }
            } catch (e: IllegalArgumentException) {
                // valueOf throws IllegalArgumentException for a stored name that matches no Themes
                // constant. The preference is removed, so later calls skip it and keep the default
                // theme.
                appController.prefManager.remove("theme")
            }
        }
    }
}
