/*
 * Reads one catalogue category from the local database off the calling thread and exposes it as a
 * LiveData. The value moves from loading to success, or to a not-found error when no row exists.
 * One shared instance is built with the database passed to the first getInstance call.
 */
package it.garrito.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.ServerError;
import it.dalsarix.model.database.DatabaseManager;
import it.dalsarix.model.database.DalsarixDatabase;
import it.dalsarix.model.database.entity.CatalogEntity;

public class DepartmentRepository {

    /**
     * volatile so the instance written under the lock is fully visible to other threads.
     */
    private static volatile DepartmentRepository INSTANCE = null;
    private final DalsarixDatabase database;

    private DepartmentRepository(DalsarixDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is used; later calls get the existing instance, and their
     * argument is ignored.
     */
    public static synchronized DepartmentRepository getInstance(DalsarixDatabase database) {
        if (INSTANCE == null) {
            synchronized (DepartmentRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DepartmentRepository(database);
                }
            }
        }
        return INSTANCE;
    }

    public LiveData<GenericResponse<CatalogEntity>> getCategoryById(int entity_id) {
        MutableLiveData<GenericResponse<CatalogEntity>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        DatabaseManager.startDatabaseTask(new DatabaseManager.TaskListener<CatalogEntity>() {
            @Override
            public CatalogEntity doInBackground() {
                // Runs on the background thread started by DatabaseManager; returns null when no
                // row has this entity_id.
                return database.getCategoryMenuDao().getCategoryMenuByEntityId(entity_id);
            }

            @Override
            public void onComplete(CatalogEntity result) {
                // A missing row is reported as a ServerError with code 404, though no server was
                // contacted.
                if (result != null)
                    data.setValue(GenericResponse.success(result, "ok"));
                else
                    data.setValue(GenericResponse.error(new ServerError(404, "Not Found")));
            }
        });

        return data;
    }
}
