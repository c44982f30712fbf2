/*
 * Runs the navigation drawer screen: it reads purchase, vibration and theme-colour settings from
 * the activity-scoped EqualizerViewModel and wires each row to an action. onViewCreated must call
 * setupUI before clickButtons, because setupUI assigns the view model and theme colour that the
 * click handlers and onResume use later. Choosing a new colour writes it back to the view model as
 * an "#RRGGBB" string and then starts HomeActivity. The ads row is hidden whenever the purchase
 * flag is set, both at first setup and on every resume.
 */
package com.pribemex.equalizer.ui.drawermenulist

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.common.ColorPalette
import app.common.ViewUtilsKt.goUrl
import app.common.ViewUtilsKt.gone
import app.common.ViewUtilsKt.isNetworkConnected
import com.pribemex.equalizer.R
import com.pribemex.equalizer.ui.home.HomeActivity
import com.pribemex.equalizer.ui.ourotherapps.OurOtherAppsActivity
import com.pribemex.equalizer.ui.purchase.PurchaseActivity
import com.pribemex.equalizer.viewmodel.EqualizerViewModel
import l.a.a.b

class DrawerMenuFragment : Fragment() {

    /**
     * Copied from the view model in setupUI and parsed with Color.parseColor on each tap of the
     * change-colour row, so it must hold a valid colour string by then.
     */
    private var themeColor = ""
    /**
     * Assigned in setupUI. onResume depends on the fragment lifecycle running onViewCreated first,
     * or reading this lateinit property would throw.
     */
    private lateinit var equalizerViewModel: EqualizerViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_drawer_menu, container, false)
    }

    override fun onResume() {
        super.onResume()

        // The check runs again on every resume. A purchase flag that turned true while another
        // activity, such as PurchaseActivity, was in front therefore hides the row on return.
        if (equalizerViewModel.isPurchased) {
            gone(requireView().findViewById<RelativeLayout>(R.id.rvAdsBlock))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        clickButtons()
    }

    private fun setupUI() {
        // Scoped to the activity, so this fragment shares one EqualizerViewModel instance with
        // anything else that gets it from the same activity.
        equalizerViewModel = ViewModelProvider(requireActivity()).get(EqualizerViewModel::class.java)
        themeColor = equalizerViewModel.themeColor

        if (equalizerViewModel.isPurchased) {
            gone(requireView().findViewById<RelativeLayout>(R.id.rvAdsBlock))
        }

        // The stored value is set before the listener is attached, so restoring it does not
        // trigger onCheckedChanged and write the same value back.
        requireView().findViewById<SwitchCompat>(R.id.swVibrator).isChecked =
            equalizerViewModel.isVibrate
        requireView().findViewById<SwitchCompat>(R.id.swVibrator)
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    equalizerViewModel.isVibrate = isChecked
                }
            })
    }

    private fun clickButtons() {
        requireView().findViewById<RelativeLayout>(R.id.rvAdsBlock)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The purchase and other-apps rows both check connectivity first. With no
                    // network they show the connect_internet toast and open nothing.
                    if (isNetworkConnected(requireContext())) {
                        startActivity(
                            Intent(
                                requireContext(),
                                PurchaseActivity::class.java
                            )
                        )
                    } else {
                        Toast.makeText(
                            requireContext(),
                            requireContext().getString(R.string.connect_internet),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            })

        requireView().findViewById<RelativeLayout>(R.id.rvOurOtherApps)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (isNetworkConnected(requireContext())) {
                        startActivity(
                            Intent(
                                requireContext(),
                                OurOtherAppsActivity::class.java
                            )
                        )
                    } else {
                        Toast.makeText(
                            requireContext(),
                            requireContext().getString(R.string.connect_internet),
                            Toast.LENGTH_LONG
                        ).show()
                    }

                }

            })

        requireView().findViewById<RelativeLayout>(R.id.rvRateUs)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Opened without a connectivity check, unlike the two rows above.
                    goUrl(requireContext(), "https://play.google.com/store/apps/details?id=com.pribemex.equalizer")
                }
            })

        // Only wires the change-colour row's listener. Nothing is shown until that row is tapped.
        openColorDialog()
    }

    private fun openColorDialog() {
        // Forty hex strings from ColorPalette, built once when the listeners are wired and reused
        // on every tap of the row.
        val colors = arrayListOf<String>()
        colors.add(ColorPalette.colorRedDark.hexColor)
        colors.add(ColorPalette.colorRedPrimary.hexColor)

        colors.add(ColorPalette.colorPinkDark.hexColor)
        colors.add(ColorPalette.colorPinkPrimary.hexColor)
        colors.add(ColorPalette.colorPink.hexColor)
        colors.add(ColorPalette.colorPinkLimeDark.hexColor)

        colors.add(ColorPalette.colorPurplePrimary.hexColor)
        colors.add(ColorPalette.colorPurpleLight.hexColor)

        colors.add(ColorPalette.colorIndigoDark.hexColor)

        colors.add(ColorPalette.colorBlueLightGreenPrimary.hexColor)
        colors.add(ColorPalette.colorLightBlueDark.hexColor)
        colors.add(ColorPalette.colorBluePrimary.hexColor)
        colors.add(ColorPalette.colorCyanPrimary.hexColor)
        colors.add(ColorPalette.colorLightBlue.hexColor)
        colors.add(ColorPalette.colorBlueLight.hexColor)

        colors.add(ColorPalette.colorLightGreen.hexColor)
        colors.add(ColorPalette.colorTealLight.hexColor)

        colors.add(ColorPalette.colorOrangeDark.hexColor)
        colors.add(ColorPalette.colorDeepOrangeLight.hexColor)
        colors.add(ColorPalette.colorOrangeLimeLight.hexColor)

        colors.add(ColorPalette.colorAmberDark.hexColor)
        colors.add(ColorPalette.colorYellowDark.hexColor)
        colors.add(ColorPalette.colorAmberPrimary.hexColor)
        colors.add(ColorPalette.colorYellowPrimaryColor.hexColor)
        colors.add(ColorPalette.colorOrangeLight.hexColor)
        colors.add(ColorPalette.colorYellow.hexColor)
        colors.add(ColorPalette.colorYellowLimeLight.hexColor)

        colors.add(ColorPalette.colorDeepPurplePrimary.hexColor)
        colors.add(ColorPalette.colorCyanDark.hexColor)
        colors.add(ColorPalette.colorTealDark.hexColor)
        colors.add(ColorPalette.colorTealPrimary.hexColor)
        colors.add(ColorPalette.colorGreenDark.hexColor)
        colors.add(ColorPalette.colorGreenPrimary.hexColor)
        colors.add(ColorPalette.colorGreenLightGreenPrimary.hexColor)

        colors.add(ColorPalette.colorGreen.hexColor)
        colors.add(ColorPalette.colorGreenLight.hexColor)
        colors.add(ColorPalette.colorLightGreenLight.hexColor)

        colors.add(ColorPalette.colorGreenLimeDark.hexColor)
        colors.add(ColorPalette.colorLimePrimary.hexColor)
        colors.add(ColorPalette.colorWhite.hexColor)

        requireView().findViewById<RelativeLayout>(R.id.rvChangeColor)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val colorPicker = b(activity)
                    colorPicker.i(colors)
                    colorPicker.l(true)
                    colorPicker.m(requireContext().getString(R.string.choose_color))
                    // Color.parseColor throws IllegalArgumentException when themeColor is not a
                    // form it accepts, such as "#RRGGBB" or "#AARRGGBB".
                    colorPicker.j(Color.parseColor(themeColor))
                    colorPicker.k(object : b.c {
                        override fun a(position: Int, color: Int) {
                            // A colour of 0 is ignored, leaving the stored theme and the screen as
                            // they are. For example, 0xFF3F51B5 becomes "ff3f51b5", then "3f51b5",
                            // and is stored as "#3F51B5".
                            if (color != 0) {
                                // Drop the alpha byte to get an "#RRGGBB" string
                                equalizerViewModel.themeColor = "#" + Integer.toHexString(color)
                                    .substring(2).toUpperCase()
                                // Reached only after the new value has been stored in the view
                                // model.
                                tryOpenApp()
                            }
                        }

                        override fun onCancel() {
                        }
                    })
                    colorPicker.n()
                }
            })
    }

    private fun tryOpenApp() {

        val resultIntent = Intent(
            activity, HomeActivity::class.java
        )
        // Builds a task stack holding only the HomeActivity intent and starts it. activity!!
        // throws if the fragment is no longer attached when a colour is chosen.
        TaskStackBuilder.create(activity!!).addNextIntent(resultIntent).startActivities()
    }

}
