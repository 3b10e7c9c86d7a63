/*
 * Hosts the home screen: it fits the location label under the status bar, adds a featured child
 * fragment on first creation, wires the top-bar click actions and tries to show an address for the
 * device location. initVariables runs the setup in a fixed order, lazyLoad requests categories and
 * message status, and onResume retries location until a granted attempt sets isLocated. The
 * message badge follows the view model's message status through a property-changed callback, and
 * onHiddenChanged refreshes that status whenever the fragment is shown again.
 */
package com.cyvilor.lexiang.module.home

import android.Manifest
import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.databinding.FragmentNewHomeBinding
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.utilities.canRequestPermissionAfterRefused
import com.cyvilor.lexiang.utilities.isLoginAndRouteLogin
import com.cyvilor.lexiang.utilities.requestLocationPermission
import com.cyvilor.lexiang.utilities.routeLogin
import com.cyvilor.lexiang.utilities.routeMessage
import io.github.evnevan.android.core.AbstractFragment
import com.cyvilor.lexiang.widget.WaveView
import com.gyf.barlibrary.ImmersionBar
import com.tbruyelle.rxpermissions2.RxPermissions
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.addOnPropertyChangedCallback

class NewHomeContainerFragment : AbstractFragment<FragmentNewHomeBinding>() {

    /**
     * Set as soon as a granted attempt starts, even if no fix is found, so onResume stops asking
     * on later resumes.
     */
    private var isLocated = false
    override fun getResId(): Int = R.layout.fragment_new_home

    /**
     * Lazy, so the view model is built on first use, after the fragment is attached, since
     * requireContext() throws before that.
     */
    private val model by lazy {
        ViewModelProviders
            .of(
                this,
                LifecycleViewModelFactory(requireContext(), this)
            ).get(HomeContainerModel::class.java)
    }

    fun providerWaveView(): WaveView {
        return dataBinding.waveview
    }

    companion object {
        fun newInstance(): NewHomeContainerFragment {
            return NewHomeContainerFragment()
        }
    }

    /**
     * Setup runs before the "login_finish"/"login_out" broadcast subscription, then showHomeLogin
     * runs once for the current state.
     */
    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initOnClickListener()
        subscribeOnUI()
        RxBroadcast(this)
            .register("login_finish", "login_out")
            .subscribe {
                showHomeLogin()
            }
        showHomeLogin()
    }

    /**
     * Callers pass whether location permission is held, which is why the lint check is suppressed;
     * a false value leaves everything unchanged.
     */
    @SuppressLint("MissingPermission")
    fun getLocation(granted: Boolean) {
        if (!granted) {
            return
        }

        isLocated = true
        val locationManager: LocationManager =
            ContextCompat.getSystemService(requireContext(), LocationManager::class.java)!!
        // The true argument limits the list to enabled providers.
        val providers: List<String> = locationManager.getProviders(true)
        var bestLocation: Location? = null

        // pick the most accurate last known location among the enabled providers
        providers.forEach {
            val location = locationManager.getLastKnownLocation(it)
            if (location != null) {
                // Smaller accuracy means a tighter radius, so with gps at 20 and network at 50,
                // the gps fix wins.
                if (bestLocation == null || location.accuracy < bestLocation!!.accuracy) {
                    bestLocation = location
                }
            }
        }

        // With no cached fix from any provider, the model and label stay as they were.
        if (bestLocation != null) {
            model.location = bestLocation!!

            // The address is resolved by the model from the chosen location and written to the
            // label in the callback.
            model.getAddress {
                dataBinding.tvLocation.text = it
            }
        }
    }


    /**
     * Shows the badge while message status reads true and hides it otherwise, on each change.
     */
    private fun subscribeOnUI() {
        model.messageModel.messageStatus
            .addOnPropertyChangedCallback(this, object :
                Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    if (model.messageModel.messageStatus.get()) {
                        dataBinding.tvMessageStatue.visibility = View.VISIBLE
                    } else {
                        dataBinding.tvMessageStatue.visibility = View.GONE
                    }
                }
            })
    }

    private fun initView(savedInstanceState: Bundle?) {
        val layoutParams =
            dataBinding.tvLocation.layoutParams as ConstraintLayout.LayoutParams
        // Top margin equals the status bar height so the label clears the immersive status bar.
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(requireActivity())
        dataBinding.tvLocation.layoutParams = layoutParams
        setStatusTextColor(false)
        // On restore, the child fragment manager brings back the earlier child, so adding another
        // would duplicate it.
        if (savedInstanceState != null) return
        childFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, NewHomeFeaturedFragment())
            .commitAllowingStateLoss()
    }

    private fun initOnClickListener() {
        dataBinding.tvLocation.setOnClickListener {
        }

        // Messages open only when isLoginAndRouteLogin returns true.
        dataBinding.ivMessage.setOnClickListener {
            if (isLoginAndRouteLogin()) {
                routeMessage()
            }
        }
        dataBinding.tvHomeLogin.setOnClickListener {
            routeLogin()
        }

        // Tapping the location label requests permission and passes the result to getLocation.
        dataBinding.tvLocation.setOnClickListener {
            requestLocationPermission(this) {
                getLocation(it)
            }
        }
    }

    override fun lazyLoad(container: View?) {
        model.requestAllCategoryList()
        model.requestMessageStatus()
    }


    private fun showHomeLogin() {

    }

    override fun onResume() {
        super.onResume()

        if (isLocated) {
            return
        }

        // When the check for the "pref_location_refused_time" key allows it, the user is prompted;
        // otherwise only an existing fine-location grant is used, with no prompt.
        if (canRequestPermissionAfterRefused("pref_location_refused_time")) {
            requestLocationPermission(this) {
                getLocation(it)
            }
        } else {
            getLocation(RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION))
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Reapplies the status bar text color and refreshes the badge each time the fragment
        // becomes visible.
        if (!hidden) {
            setStatusTextColor(false)
            model.requestMessageStatus()
        }
    }
}
