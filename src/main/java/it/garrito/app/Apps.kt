package it.garrito.app

import android.app.Application
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import it.dalsarix.model.database.DalsarixDatabase

/** The application: holds the app's database. */
class Apps : Application() {

    /** The app's Room database, the process-wide instance */
    val database: DalsarixDatabase
        get() = DalsarixDatabase.getInstance(this)

    private var tracker: Tracker? = null

    /** The Google Analytics tracker, made on first use */
    @Synchronized
    fun getDefaultTracker(): Tracker =
        tracker ?: GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId)).also { tracker = it }
}
