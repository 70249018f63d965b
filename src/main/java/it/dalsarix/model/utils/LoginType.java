/*
 * Names the ways a user can sign in or register, each carrying the lowercase string used for that
 * method, e.g. GOOGLE gives "google2".
 */
package it.dalsarix.model.utils;

public enum LoginType {

    LOGIN     ("login"),
    REGISTER  ("register"),
    FACEBOOK  ("facebook"),
    GOOGLE    ("google2");

    private final String name;

    LoginType(String name){
        this.name = name;
    }

    public String getName(){
        return name.toLowerCase();
    }

}
