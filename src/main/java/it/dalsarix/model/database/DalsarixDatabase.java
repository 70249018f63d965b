package it.dalsarix.model.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import it.dalsarix.model.database.dao.BannerDao;
import it.dalsarix.model.database.dao.BestSellersDao;
import it.dalsarix.model.database.dao.CategoryMenuDao;
import it.dalsarix.model.database.dao.CountryDao;
import it.dalsarix.model.database.dao.DepartmentDao;
import it.dalsarix.model.database.dao.HomepageBannerDao;
import it.dalsarix.model.database.dao.SearchDao;
import it.dalsarix.model.database.dao.TopDealsDao;

/**
 * Database dalsarix
 */
public abstract class DalsarixDatabase extends RoomDatabase {

    /**
     * Nome del database
     */
    private static final String DB_NAME = "dalsarix-database-v2";

    /**
     * Unique instance of the database
     */
    private static volatile DalsarixDatabase INSTANCE;

    /**
     * Ritorna l'istanza del database
     *
     * @param context context
     * @return database singleton
     */
    public static synchronized DalsarixDatabase getInstance(Context context) {

        // The outer check skips the lock once the instance exists. volatile makes the assigned
        // instance visible to other threads.
        if (INSTANCE == null) {
            synchronized (DalsarixDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = create(context);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Crea un nuovo database, eliminando quello della versione precedente
     * @param context context attuale
     * @return database singleton
     */
    private static DalsarixDatabase create(final Context context) {

        // Removes the database under the name without the "-v2" suffix. It runs once per process,
        // because create is reached only while INSTANCE is null. When no such file exists,
        // deleteDatabase just returns false.
        context.deleteDatabase("dalsarix-database");

        // When the schema version changes and no migration is given, Room drops and recreates
        // every table. Stored rows are lost, so they must be rebuildable from other sources.
        return Room.databaseBuilder(
                context,
                DalsarixDatabase.class,
                DB_NAME)
                .fallbackToDestructiveMigration().build();

    }

    /**
     * Ritorna la DAO del menu delle categorie
     * @return dao
     */
    public abstract CategoryMenuDao getCategoryMenuDao();

    /**
     * Ritorna la DAO dei dipartimenti
     * @return dao
     */
    public abstract DepartmentDao getDepartmentDao();

    /**
     * Ritorna la DAO dei paesi
     * @return dao
     */
    public abstract CountryDao getCountryDao();

    /**
     * Ritorna la Banner DAO
     * @return banner dao
     */
    public abstract BannerDao getBannerDao();

    /**
     * Ritorna la Top deals DAO
     * @return top deal dao
     */
    public abstract TopDealsDao getTopDealsDao();

    /**
     * Ritorna la BEst Sllers DAO
     * @return best seller dao
     */
    public abstract BestSellersDao getBestSellersDao();

    /**
     * Ritorna la Search DAO
     * @return search dao
     */
    public abstract SearchDao getSearchDao();

    /**
     * Ritorna la Homepage DAO
     * @return HOmepage dao
     */
    public abstract HomepageBannerDao getHomepageDao();

}
