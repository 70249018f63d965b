/*
 * Runs a caller's database job off the main thread and returns its result: startDatabaseTask wraps
 * the listener in a new AsyncTask, which calls the listener's doInBackground on a worker thread,
 * then passes that value to onComplete on the main thread.
 */
package it.dalsarix.model.database;

import android.os.AsyncTask;

/**
 * Database manager.
 */
public class DatabaseManager {

    /**
     * Starts database task
     * @param listener task listener
     */
    public static <T> void startDatabaseTask(TaskListener<T> listener) {
        // A fresh task is built on every call because an AsyncTask instance can be executed only
        // once.
        new DatabaseTask<>(listener).execute();
    }

    /**
     * Task listener
     */
    public interface TaskListener<T> {
        T doInBackground();

        void onComplete(T result);
    }

    /**
     * Database AsyncTask.
     */
    private static class DatabaseTask<T> extends AsyncTask<Void, Void, T> {

        private final TaskListener<T> listener;

        /**
         * COSTRUTTORE
         *
         * @param listener task listener
         */
        DatabaseTask(TaskListener<T> listener) {
            this.listener = listener;
        }

        @Override
        protected final T doInBackground(Void... voids) {
            return listener.doInBackground();
        }

        @Override
        protected void onPostExecute(T result) {
            super.onPostExecute(result);
            listener.onComplete(result);
        }

    }

}
