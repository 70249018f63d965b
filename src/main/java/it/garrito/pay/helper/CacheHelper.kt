package it.garrito.pay.helper

import android.content.Context

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLEncoder

/**
 * Each key maps to one file, cacheDir/<URL-encoded key>.srl, holding a single string written with
 * writeUTF.
 */
object CacheHelper {

    /**
     * get the cache directory
     */
    fun getCacheDirectory(context: Context): String {
        return context.cacheDir.path
    }

    /**
     * save data in the cache
     */
    fun save(context: Context, key: String, value: String?) {
        try {
            // URL-encoding turns characters such as '/' into %2F, so a key cannot create
            // subdirectories.
            val file = File(
                getCacheDirectory(context) + "/" + URLEncoder.encode(key, "UTF-8") + ".srl"
            )
            // FileOutputStream truncates any earlier value as soon as it is opened, before
            // anything is written.
            val output =
                ObjectOutputStream(
                    FileOutputStream(file)
                )
            // writeUTF throws on null and on strings over 65535 encoded bytes. Both cases go to
            // the catch below.
            output.use { it.writeUTF(value) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * save data in the cache
     */
    fun save(context: Context, key: String, value: String?, identifier: String) {
        // key and identifier are joined with no separator, so ("ab","c") and ("a","bc") use the
        // same file.
        save(context, key + identifier, value)
    }

    /**
     * retrieve data saves in the cache
     *
     * @return the data. empty if not found
     */
    fun retrieve(context: Context, key: String, identifier: String): String {
        return retrieve(context, key + identifier)
    }

    /**
     * retrieve data saves in the cache
     *
     * @return the data. empty if not found
     */
    fun retrieve(context: Context, key: String): String {
        // A missing file, or any read error, returns "". Callers cannot tell that apart from a
        // stored empty string.
        try {
            val file = File(
                context.cacheDir.toString() + "/" + URLEncoder.encode(
                    key,
                    "UTF-8"
                ) + ".srl"
            )
            if (file.exists()) {
                val value: String = FileInputStream(file).use { stream ->
                    ObjectInputStream(stream).use { input -> input.readUTF() }
                }
                return value
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * clear all the cache
     */
    fun clearChache(context: Context) {
        try {
            val dir: File? = context.cacheDir
            if (dir != null && dir.isDirectory) {
                // This removes every file under cacheDir, not only .srl entries, and then cacheDir
                // itself.
                deleteDir(dir)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * delete a single cache file
     */
    fun deleteChacheFile(context: Context, key: String) {
        try {
            val file = File(
                context.cacheDir.toString() + "/" + URLEncoder.encode(
                    key,
                    "UTF-8"
                ) + ".srl"
            )
            if (file.exists()) {
                file.delete()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * delete a directory and its content
     *
     * @return true if everything was deleted
     */
    fun deleteDir(dir: File?): Boolean {
        // Deletion goes depth-first and stops at the first child that fails, leaving the rest in
        // place.
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            for (i in children.indices) {
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
        }
        // Plain files skip the loop. A directory is only deleted once its children are gone.
        return dir!!.delete()
    }
}
