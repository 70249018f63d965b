/*
 * An immutable set of values for the push server's update form. The Action enum carries the exact
 * string the server expects for each action. Latitude, longitude and itemId are boxed so a request
 * can leave them null, while type is a required primitive.
 */
package it.dalsarix.model;

/**
 * Dati inviati al server push come campi del form di /aggiorna.
 */
public class PushServerUpdateRequest {

    private final String token;
    private final String deviceId;
    private final int type;
    private final String email;
    private final Action action;
    /**
     * Boxed so the value can be null when no location is sent, as can longitude; itemId is boxed
     * in the same way.
     */
    private final Double latitude;
    private final Double longitude;
    private final Integer itemId;

    public PushServerUpdateRequest(String token, String deviceId, int type, String email, Action action, Double latitude, Double longitude, Integer itemId) {
        this.token = token;
        this.deviceId = deviceId;
        this.type = type;
        this.email = email;
        this.action = action;
        this.latitude = latitude;
        this.longitude = longitude;
        this.itemId = itemId;
    }

    public String getToken() {
        return token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getType() {
        return type;
    }

    public String getEmail() {
        return email;
    }

    public Action getAction() {
        return action;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getItemId() {
        return itemId;
    }

    /**
     * Azione notificata, inviata nel campo "azione" con il suo valore server.
     */
    public enum Action {
        /**
         * Each argument is the literal sent in the form. Renaming a constant leaves the sent value
         * unchanged, but editing the string changes what the server receives.
         */
        APP_OPENING("apertura_app"),
        SIGN_IN("login"),
        SIGN_OUT("logout"),
        ADD_TO_CART("aggiunta_carrello");

        private final String serverValue;

        Action(String serverValue) {
            this.serverValue = serverValue;
        }

        /**
         * Use this value, not name(), when filling the form's action field; for example, SIGN_IN
         * sends "login".
         */
        public String getServerValue() {
            return serverValue;
        }
    }
}
