// Part of the backend replacement (stand-in for the shop's servers): the Dalsarix Club status of the signed-in user.
package stubs.backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * GET user loyaltystatus: the tier follows the user's spending of the current year (User.state
 * "loyalty"): Basic from 0, Gold from 500, Platinum from 1500, Diamond from 3000 euros; the
 * cashback is the tier's percentage of that spending.
 */
public final class LoyaltyRoutes {
    static final String[] TIERS = {"Basic", "Gold", "Platinum", "Diamond"};
    static final double[] FROM = {0, 500, 1500, 3000}, CASHBACK = {1, 3, 5, 7};

    /** Spending of the current year, in euros; orders add to it. */
    public static final class Loyalty {
        public volatile double spending;
    }

    private LoyaltyRoutes() {}

    public static Loyalty loyalty(Users.User user) { return user.state("loyalty", Loyalty::new); }

    static void add(BackendServer s) {
        s.route("GET", BackendServer.USER, "/api/DALSARIX/user/([^/]+)/loyaltystatus", r -> {
            double spending = loyalty(s.users.session(r.path(1), r.header("UserToken")).user()).spending;
            int tierIndex = 0;
            while (tierIndex + 1 < TIERS.length && spending >= FROM[tierIndex + 1]) tierIndex++;
            JsonObject tier = new JsonObject(), o = new JsonObject();
            tier.addProperty("Id", tierIndex + 1);
            tier.addProperty("Name", TIERS[tierIndex]);
            tier.addProperty("CashbackPercentage", CASHBACK[tierIndex]);
            LocalDate today = LocalDate.now();
            o.addProperty("IsLoyaltyMember", true);
            o.add("CurrentTierDetails", tier);
            o.addProperty("CurrentSpending", spending);
            o.addProperty("SpendingForNextTier", tierIndex + 1 < TIERS.length ? FROM[tierIndex + 1] - spending : 0);
            o.addProperty("SpendingUpdatedTo", today + "T00:00:00");
            o.addProperty("CurrentCashbackReceived", Math.round(spending * CASHBACK[tierIndex]) / 100.0);
            o.addProperty("NextTierUpdateDate", today.withDayOfYear(1).plusYears(1) + "T00:00:00");
            o.addProperty("CurrentPeriodStartDate", today.withDayOfYear(1) + "T00:00:00");
            o.addProperty("CurrentPeriodEndDate", today.withMonth(12).withDayOfMonth(31) + "T00:00:00");
            return o;
        });
    }
}
