package it.dalsarix.model.server;

/**
 * Aree geografiche lette dal file delle province.
 */
public class CityArea {

    /**
     * Provincia, con nome e sigla (ad esempio "Milano", "MI").
     */
    public static class Province {

        private final String name;
        private final String code;

        public Province(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
