package it.dalsarix.model.database.converter;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Converter apposito alla data
 */
public class DateTypeConverter {

    /**
     *  Dal millisecondi a data
     * @param value data
     * @return data
     */
    @TypeConverter
    public static Date toDate(Long value){
        // Null passes through in both directions so nullable columns stay NULL. Values are epoch
        // milliseconds, for example 0 is 1 January 1970 UTC.
        return value==null ? null : new Date(value);
    }

    /**
     * Da data a millisecondi
     * @param value data
     * @return millisecondi
     */
    @TypeConverter
    public static Long toLong(Date value){
        return value==null ? null : value.getTime();
    }

}
