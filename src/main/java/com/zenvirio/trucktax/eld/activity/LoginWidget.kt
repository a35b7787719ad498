/*
 * Home-screen widget showing the stored login user id and a button that reads Login or Logout
 * depending on that id. Button taps broadcast back to this provider with an "action" extra.
 * onReceive then either opens the LoginWidgetSignIn screen or calls v1Logout. When v1Logout
 * returns, every widget id gathered by updateIds is redrawn.
 */
package com.zenvirio.trucktax.eld.activity

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews

import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.dialog.LoginWidgetSignIn
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.dbHelper.widgetHandler.LoginWidgetHandler
import com.zenvirio.trucktax.eld.service.widgetService.LoginWidgetApi

class LoginWidget : AppWidgetProvider() {

    /**
     * Ids of every placed instance of this widget, filled without duplicates by updateIds before
     * onUpdate and onReceive use it.
     */
    private val appWidgets = ArrayList<Int>()

    companion object {
        // Carried in the "action" extra rather than as the Intent action, which stays unset on
        // click intents.
        const val SIGN_IN = "loginAction.signInClicked"
        const val SIGN_OUT = "loginAction.signOutClicked"
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        updateIds(context)
        for(id in appWidgetIds) updateAppWidget(context, appWidgetManager, id)
    }

    override fun onEnabled(context: Context) {
        Log.d(Common.LOG_TAG, "")
    }

    override fun onDisabled(context: Context) {
        Log.d(Common.LOG_TAG, "")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The superclass handles the standard widget broadcasts, such as an update that leads to
        // onUpdate, before the custom extra is checked.
        super.onReceive(context, intent)
        updateIds(context!!)
        val action = intent?.getStringExtra("action")
        if (action == SIGN_IN) {
            Log.d(Common.LOG_TAG, "Login")
            val intent = Intent(context, LoginWidgetSignIn::class.java)
            // Assigning flags replaces any existing ones. NEW_TASK is then added because the start
            // comes from a receiver context, not an activity.
            intent.flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else if (action == SIGN_OUT) {
            Log.d(Common.LOG_TAG, "Logout")
            val callBack = object : LoginWidgetApi.CallBack {
                // The status string is ignored, and every widget is redrawn so the button reflects
                // the stored id after logout.
                override fun onResponse(status: String) {
                    for (id in appWidgets) {
                        updateAppWidget(context, AppWidgetManager.getInstance(context), id)
                    }
                }
            }
            LoginWidgetApi(context).v1Logout(callBack)
        }
    }

    private fun updateIds(context: Context) {
        val thisWidget = ComponentName(context, javaClass.name)
        val manager = AppWidgetManager.getInstance(context)
        val allWidgetIds = manager.getAppWidgetIds(thisWidget)
        for(a in allWidgetIds){
            if(!appWidgets.contains(a)) appWidgets.add(a)
        }
    }

    private fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.login_widget)
        // The user id may be null; in that case the text view is set to null and the button offers
        // Login.
        val userId = LoginWidgetHandler(context).getLoginUserId()
        views.setTextViewText(R.id.login_widget_login, userId)
        val intent = Intent(context, LoginWidget::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
        // A missing user id or one ending in "D0" offers Login, anything else Logout
        views.setTextViewText(R.id.login_widget_sign_in, if ((userId ?: "D0").endsWith("D0")) "Login" else "Logout")
        views.setOnClickPendingIntent(R.id.login_widget_sign_in, getPendingSelfIntent(context, if ((userId ?: "D0").endsWith("D0")) SIGN_IN else SIGN_OUT, appWidgetId))
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    private fun getPendingSelfIntent(context: Context, action: String?, appWidgetId: Int): PendingIntent{
        val intent = Intent(context, javaClass)
        intent.putExtra("action", action)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Uses request code 0 with FLAG_UPDATE_CURRENT, so a matching pending intent gets its
        // extras replaced by this intent's extras.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

}
