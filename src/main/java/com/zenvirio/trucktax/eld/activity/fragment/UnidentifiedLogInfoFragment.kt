/*
 * Shows a help screen about unidentified logs. It has two sections, a "what" explanation and a
 * "how" explanation, and tapping a heading expands or collapses its section. onCreateView inflates
 * the layout and keeps it in parentView, then setRules wires the two heading clicks to toggleWhat
 * and toggleHow. toggleHow also swaps the step images for light-theme drawables when the stored
 * theme preference is LIGHT, reading it through the AppController captured in onAttach.
 * onDestroyView clears parentView and onDetach clears mActivity, so the toggles only act while a
 * view exists.
 */
package com.zenvirio.trucktax.eld.activity.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.activity.BaseFullActivity
import com.zenvirio.trucktax.eld.activity.SettingsActivity
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Configurations
import com.zenvirio.trucktax.eld.common.Constants

class UnidentifiedLogInfoFragment : Fragment() {

    // variable to hold activity instance
    private var mActivity: BaseFullActivity? = null
    /**
     * Simple class name used as the tag in every lifecycle and enter/exit log line of this
     * fragment.
     */
    private val className = this::class.java.simpleName
    /**
     * Root of the inflated layout. It is set in onCreateView and nulled in onDestroyView, and
     * every view lookup here goes through it with safe calls.
     */
    private var parentView: View? = null
    /**
     * Taken from the host activity's application in onAttach; updateImagesByTheme reads the theme
     * preference through it.
     */
    private var appController: AppController? = null
    companion object {
        private var instance: UnidentifiedLogInfoFragment? = null
        /**
         * Creates the fragment lazily on the first call and returns that same object on every
         * later call, since nothing here resets instance.
         */
        private fun getInstance(): UnidentifiedLogInfoFragment {
            if (null == instance) {
                instance = UnidentifiedLogInfoFragment()
            }
            return instance as UnidentifiedLogInfoFragment
        }

        @JvmStatic
        fun getInst(): UnidentifiedLogInfoFragment {
            return getInstance()
        }
    }

    override fun onAttach(context: Context) {
        // Reads the running method's name from the current thread's stack trace so that the log
        // lines name this callback.
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_LIFECYCLE_ENTER} $className - $methodName")
        super.onAttach(context)
        // Casts the host to BaseFullActivity; a host of any other type throws ClassCastException
        // here.
        mActivity = activity as BaseFullActivity
        appController = mActivity?.application as AppController?
        Log.i(Common.LOG_TAG, "${Constants.LOG_LIFECYCLE_ENTER} $className - $methodName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_LIFECYCLE_ENTER} $className - $methodName")
        super.onCreate(savedInstanceState)
        Log.i(Common.LOG_TAG, "${Constants.LOG_LIFECYCLE_ENTER} $className - $methodName")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_LIFECYCLE_ENTER} $className - $methodName")
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        parentView =  inflater.inflate(R.layout.fragment_unidentified_log_info, container, false)
        // Must run after parentView is assigned, because the click listeners are looked up through
        // it.
        setRules()
        Log.i(Common.LOG_TAG, "${Constants.LOG_LIFECYCLE_ENTER} $className - $methodName")
        return parentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy, so later toggle calls find no views
        // and change nothing.
        parentView = null
    }

    override fun onDetach() {
        super.onDetach()
        mActivity = null
    }


    private fun setRules() {

        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER} $className - $methodName")

        // If a heading id is missing from the layout, the safe calls leave that heading without a
        // listener instead of failing.
        parentView?.findViewById<TextView>(R.id.unidentified_info_what)?.setOnClickListener { toggleWhat() }

        parentView?.findViewById<TextView>(R.id.unidentified_info_how)?.setOnClickListener { toggleHow() }

        Log.i(Common.LOG_TAG, "${Constants.LOG_EXIT} $className - $methodName")
    }

    private fun toggleWhat(){
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER} $className - $methodName")
        // Only GONE expands the section, while VISIBLE or INVISIBLE both collapse it to GONE. A
        // section that starts as GONE therefore opens on the first tap, closes on the second, and
        // so on.
        parentView?.findViewById<TextView>(R.id.unidentified_info_what_exp)?.visibility = if(parentView?.findViewById<TextView>(R.id.unidentified_info_what_exp)?.visibility
                == View.GONE) View.VISIBLE else View.GONE
        Log.i(Common.LOG_TAG, "${Constants.LOG_EXIT} $className - $methodName")
    }

    private fun toggleHow(){
        val methodName: String = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, "${Constants.LOG_ENTER} $className - $methodName")
        // Uses the same toggle rule as toggleWhat, applied to the ConstraintLayout that holds the
        // step-by-step explanation.
        parentView?.findViewById<ConstraintLayout>(R.id.unidentified_info_how_exp)?.visibility = if(parentView?.findViewById<ConstraintLayout>(R.id.unidentified_info_how_exp)?.visibility
                == View.GONE) View.VISIBLE else View.GONE
        // Runs on every tap, whether the section opens or closes, so the step images match the
        // theme whenever the section is shown.
        updateImagesByTheme()
        Log.i(Common.LOG_TAG, "${Constants.LOG_EXIT} $className - $methodName")
    }
    /**
     * We can change the images according to the theme.
     * */
    private fun updateImagesByTheme(){
        appController?.prefManager?.has("theme")
        // Falls back to the default theme name when the controller or its preference manager is
        // null. valueOf throws IllegalArgumentException if the stored string is not the name of a
        // Themes constant.
        val theme = SettingsActivity.Themes.valueOf(appController?.prefManager?.get("theme", Configurations.DEFAULT_THEME.toString()) ?: Configurations.DEFAULT_THEME.toString())
        // Only LIGHT replaces images; any other theme keeps the drawables set in the layout.
        when(theme){
            SettingsActivity.Themes.LIGHT->{
                // Reached only from the heading click while the view exists, so requireView and
                // requireContext have a view and context. Each image id below must exist in the
                // layout, because the lookups are not null-checked.
                requireView().findViewById<ImageView>(R.id.unidentified_info_how_exp_1_iv).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.unidentified_icon_img_light)
                )
                requireView().findViewById<ImageView>(R.id.unidentified_info_how_exp_2_iv).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.unidentified_log_1_light)
                )
                requireView().findViewById<ImageView>(R.id.unidentified_info_how_exp_4_iv).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.unidentified_log_selected_light)
                )

                requireView().findViewById<ImageView>(R.id.unidentified_info_how_exp_5_iv).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.unidentified_log_manual_icon_light)
                )
                requireView().findViewById<ImageView>(R.id.unidentified_info_how_exp_6_iv).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.unidentified_manual_logs_light)
                )
                requireView().findViewById<ImageView>(R.id.unidentified_info_how_exp_7_iv).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.unidentified_actions_light)
                )
                requireView().findViewById<ImageView>(R.id.unidentified_info_how_exp_9_iv).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.unidentified_preview_light)
                )
                requireView().findViewById<ImageView>(R.id.unidentified_info_how_exp_11_iv).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.unidentified_preview_2_light)
                )
                requireView().findViewById<ImageView>(R.id.unidentified_info_how_exp_12_iv).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.unidentified_confirmation_light)
                )
            }
            else->{
                // do nothing
            }
        }
    }
}
