package it.dalsarix.model.server;

import com.google.gson.annotations.SerializedName;

/**
 * Chiave della sessione utente, ritornata dal login e inviata nelle chiamate autenticate.
 */
public class UserKey {

    @SerializedName("UserToken")
    private final String userToken;

    @SerializedName("SessionId")
    private final String sessionId;

    public UserKey(String userToken, String sessionId) {
        this.userToken = userToken;
        this.sessionId = sessionId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getSessionId() {
        return sessionId;
    }
}
