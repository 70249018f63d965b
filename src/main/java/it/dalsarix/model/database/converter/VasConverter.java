/*
 * Stores a list of VasImages as one comma-separated string of enum names, and rebuilds the list
 * from that string.
 */
package it.dalsarix.model.database.converter;

import androidx.room.TypeConverter;

import it.dalsarix.model.server.VasImages;

import java.util.ArrayList;
import java.util.List;

public class VasConverter {

    @TypeConverter
    public List<VasImages> storedStringToEnum(String value) {
        // Splitting on commas with optional surrounding spaces; a trailing comma leaves no final
        // token, and an empty stored string gives one empty token.
        String[] langs = value.split("\\s*,\\s*");
        List<VasImages> vaslist = new ArrayList<>();

        for (String s : langs) {
            // Empty tokens are skipped; any token that is not an exact enum name makes valueOf
            // throw IllegalArgumentException.
            if(!s.isEmpty()) vaslist.add(VasImages.valueOf(s));
        }
        return vaslist;
    }

    @TypeConverter
    public String languagesToStoredString(List<VasImages> thisEnumList) {
        StringBuilder value = new StringBuilder();

        if(thisEnumList != null) {
            for (VasImages lang : thisEnumList)
                value.append(lang.name()).append(",");
        }
        return value.toString();
    }
}
