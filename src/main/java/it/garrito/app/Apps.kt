package it.garrito.app

import android.app.Application
import it.dalsarix.model.database.DalsarixDatabase

/** The application: holds the app's database. */
class Apps : Application() {

    /** The app's Room database, the process-wide instance */
    val database: DalsarixDatabase
        get() = DalsarixDatabase.getInstance(this)
}
