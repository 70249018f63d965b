/*
 * Lets Room keep a TextHomeInfo in one text column by turning it into Gson JSON and back, building
 * a new Gson on every call.
 */
package it.dalsarix.model.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import it.dalsarix.model.database.entity.TextHomeInfo

class TextHomeInfoConverter {

    @TypeConverter
    fun TextHomeInfoToString(textHomeInfo: TextHomeInfo): String = Gson().toJson(textHomeInfo)

    @TypeConverter
    fun stringToTextHomeInfo(string: String): TextHomeInfo =
        Gson().fromJson(string, TextHomeInfo::class.java)

}
