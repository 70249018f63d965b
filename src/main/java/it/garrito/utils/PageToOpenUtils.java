package it.garrito.utils;

import android.content.Intent;
import android.text.TextUtils;

import it.dalsarix.model.utils.Keys;

/**
 * Reads the page to open from the extras of a SplashActivity intent (getIntent,
 * getOpenDealIntent, getOpenProductIntent, getOpenSpecificPageIntent).
 */
public class PageToOpenUtils {

    public static final int NO_ID = -1;

    private final Intent intent;
    private final Keys.PageToOpen pageToOpen;

    public PageToOpenUtils(Intent intent) {
        this.intent = intent;
        String value = intent.getStringExtra("page_to_open");
        Keys.PageToOpen page = Keys.PageToOpen.getPageToOpen(value);
        // getIntent writes the constant's name ("HOME") where the others write its value
        for (Keys.PageToOpen p : Keys.PageToOpen.values()) {
            if (p.name().equals(value)) page = p;
        }
        pageToOpen = page;
    }

    /** HOME when the intent names no page or an unknown one. */
    public Keys.PageToOpen getPageToOpen() {
        return pageToOpen;
    }

    /** The deal of a DEAL intent, or null when it names no deal address. */
    public DealValues getDealValues() {
        String entityUrl = intent.getStringExtra("entity_id");
        if (TextUtils.isEmpty(entityUrl)) return null;
        return new DealValues(intent.getStringExtra("department"), entityUrl,
                intent.getStringExtra("title"), intent.getIntExtra("id", NO_ID));
    }

    /** The product id of a PROD intent, NO_ID when missing. */
    public int searchProductId() {
        return intent.getIntExtra("id", NO_ID);
    }

    /** Ids from the server are positive; NO_ID marks a missing one. */
    public static boolean isValidId(int id) {
        return id > 0;
    }

    public static class DealValues {
        private final String department;
        private final String entityUrl;
        private final String title;
        private final int id;

        DealValues(String department, String entityUrl, String title, int id) {
            this.department = department;
            this.entityUrl = entityUrl;
            this.title = title;
            this.id = id;
        }

        public String getDepartment() {
            return department;
        }

        public String getEntityUrl() {
            return entityUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getId() {
            return id;
        }
    }
}
