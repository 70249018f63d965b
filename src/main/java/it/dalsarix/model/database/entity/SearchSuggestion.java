/*
 * Holds one search entry, with a type flag, an id, the text and a date, and none of these can
 * change after construction. Two objects count as equal when type and uid match, whatever their
 * text or date, and hashCode agrees with that rule.
 */
package it.dalsarix.model.database.entity;

import java.util.Date;

public class SearchSuggestion {
    public static final String TABLE_NAME = "search_suggestion";

    /**
     * Stored in the type field to separate a past search from a suggestion.
     */
    public static final int LAST_SEARCH_TYPE    = 0x01;
    public static final int SUGGESTION_TYPE     = 0x02;


    private final int type;

    private final int uid;
    private final String searchSuggestion;
    private final Date date;

    public SearchSuggestion(int uid, int type, String searchSuggestion, Date date) {
        this.type = type;
        this.uid = uid;
        this.searchSuggestion = searchSuggestion;
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public Date getDate() {
        return date;
    }

    public String getSearchSuggestion() {
        return searchSuggestion;
    }

    /**
     * Ignores searchSuggestion and date, so two entries with the same type and uid but different
     * text are equal. A set therefore keeps only one of them.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof SearchSuggestion && ((SearchSuggestion) obj).getType() == type && ((SearchSuggestion) obj).getUid() == uid;
    }

    @Override
    public int hashCode() {
        // Uses only the fields that equals compares, so equal objects always share a hash. For
        // example, type 1 with uid 5 gives 36, and type 2 with uid 5 gives 67.
        return 31 * type + uid;
    }
}
