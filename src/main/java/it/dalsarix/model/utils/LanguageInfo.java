/*
 * Lists the languages the app offers, each pairing a language code with a string resource for its
 * display name. getCodes and getReadableNames both walk values() in declaration order, so the two
 * arrays line up by index: entry 0 is "it" with the IT label. getByCode maps a code back to its
 * constant.
 */
package it.dalsarix.model.utils;

import android.content.Context;

import it.garrito.R;

public enum LanguageInfo {

    IT("it",R.string.lang_it), EN("en",R.string.lang_en), ES("es",R.string.lang_es), FR("fr",R.string.lang_fr), DE("de",R.string.lang_de), PL("pl",R.string.lang_pl),
    SV("sv",R.string.lang_sv), FI("fi",R.string.lang_fi), DA("da",R.string.lang_da), NL("nl",R.string.lang_nl);

    private final int readableName;
    private final String code;

    LanguageInfo(String code, int readableName){
        this.readableName = readableName;
        this.code = code;
    }

    /**
     * The match is case-sensitive and has no null check: "EN" or any unknown code falls back to
     * IT, while null throws NullPointerException from the string switch.
     */
    public static LanguageInfo getByCode(String code){
        switch (code){
            case "it":
                return IT;
            case "en":
                return EN;
            case "es":
                return ES;
            case "fr":
                return FR;
            case "de":
                return DE;
            case "pl":
                return PL;
            case "sv":
                return SV;
            case "fi":
                return FI;
            case "da":
                return DA;
            case "nl":
                return NL;
            default:
                return IT;
        }
    }

    public static String[] getCodes(){
        LanguageInfo[] values = values();
        String[] result = new String[values.length];
        for (int x = 0; x < values.length; x++){
            result[x] = values[x].getCode();
        }
        return result;
    }

    public static String[] getReadableNames(Context c){
        LanguageInfo[] values = values();
        String[] result = new String[values.length];
        for (int x = 0; x < values.length; x++){
            result[x] = values[x].getReadableName(c);
        }
        return result;
    }

    /**
     * Needs a Context because the name is a resource id resolved through that Context's resources,
     * so it follows that Context's locale.
     */
    public String getReadableName(Context c){
        return c.getString(readableName);
    }

    public String getCode(){
        return code;
    }
}
