/*
 * Shows a blocking screen whose title, message and main button depend on a Type read from the
 * launching intent. getIntent stores the type's integer value under EXTRA, and onCreate maps it
 * back through Type.getTypeByValue, so a missing or unknown value shows the maintenance screen.
 * Maintenance restarts SplashActivity to try again, app update opens the store listing for this
 * package, and a rooted device hides the main button. Every type keeps the exit button, which
 * finishes this activity and those below it in the task.
 */
package it.garrito.app.home

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityDisableAppBinding
import kotlin.jvm.JvmStatic

class DisableAppActivity : BaseActivity() {

    private lateinit var binding: ActivityDisableAppBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDisableAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // An absent extra yields MAINTENANCE.value (0); an extra of 7 also ends on MAINTENANCE
        // through the else branch of getTypeByValue.
        val type = Type.getTypeByValue(intent.getIntExtra(EXTRA, Type.MAINTENANCE.value))
        when (type) {
            Type.MAINTENANCE -> {
                binding.txvTitle.setText(R.string.dialog_maintenance_title)
                binding.txvDescription.setText(R.string.dialog_maintenance_message)
                binding.btnUpdate.setText(R.string.try_again)
                binding.btnUpdate.setOnClickListener {
                    startActivity(SplashActivity.getIntent(this))
                    // finish takes this screen off the back stack, so Back from the splash flow
                    // cannot return here.
                    finish()
                }
            }
            Type.APP_UPDATE -> {
                binding.txvTitle.setText(R.string.dialog_need_update_title)
                binding.txvDescription.setText(R.string.dialog_need_update_message)
                binding.btnUpdate.setText(R.string.dialog_update)
                binding.btnUpdate.setOnClickListener {
                    // A market URI needs an installed store app; if none can resolve it,
                    // startActivity throws ActivityNotFoundException and the https listing is
                    // opened instead.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=$packageName")
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        // No store app installed: fall back to the web page
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                            )
                        )
                    }
                }
            }
            Type.ROOTED_DEVICE -> {
                binding.txvTitle.setText(R.string.dialog_rooted_device_title)
                binding.txvDescription.setText(R.string.dialog_rooted_device_message)
                // With nothing to offer, the main button is removed from the layout, so exiting is
                // the only action left.
                binding.btnUpdate.visibility = View.GONE
            }
        }
        binding.btnExit.setOnClickListener { onButtonExitClick() }
    }

    private fun onButtonExitClick() {
        finishAffinity()
    }

    override fun hasToolbarCartIcon(): Boolean = false

    /**
     * value is the integer carried in the intent extra and must match the mapping in
     * getTypeByValue.
     */
    enum class Type(val value: Int) {
        MAINTENANCE(0),
        APP_UPDATE(1),
        ROOTED_DEVICE(2);

        companion object {
            // Unknown values fall back to MAINTENANCE
            fun getTypeByValue(value: Int): Type {
                return when (value) {
                    0 -> MAINTENANCE
                    1 -> APP_UPDATE
                    2 -> ROOTED_DEVICE
                    else -> return MAINTENANCE
                }
            }
        }

    }

    companion object {

        private const val EXTRA = "type_extra"

        /**
         * Lets Java callers call getIntent directly on DisableAppActivity.
         */
        @JvmStatic
        fun getIntent(context: Context?, type: Type): Intent {
            return Intent(context, DisableAppActivity::class.java).apply {
                this.putExtra(EXTRA, type.value)
            }
        }

    }
}
