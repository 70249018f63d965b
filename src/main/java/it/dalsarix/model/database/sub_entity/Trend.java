/*
 * Gathers the home-page content read from one JSON object. That content is banners, departments,
 * best sellers, deals, an optional homepage banner and a promotion text. The constructor sets the
 * four lists and the banner. promotionText and homepageBanner are not final and can be replaced
 * later through setters. isValid reports whether the lists are complete enough to use.
 */
package it.dalsarix.model.database.sub_entity;

import com.google.gson.annotations.SerializedName;

import it.dalsarix.model.database.entity.Banner;
import it.dalsarix.model.database.entity.Deal;
import it.dalsarix.model.database.entity.Department;
import it.dalsarix.model.database.entity.HomepageBanner;
import it.dalsarix.model.database.entity.Product;

import java.util.List;

public class Trend {


    /**
     * The constructor never sets this field. It stays null unless Gson reads "PromotionText" or
     * setPromotionText is called.
     */
    @SerializedName("PromotionText")
    private String promotionText;

    @SerializedName("Banners")
    private final List<Banner> banners;

    @SerializedName("Departments")
    private final List<Department> departments;

    @SerializedName("BestSellers")
    private final List<Product> bestSellers;

    @SerializedName("Deals")
    private final List<Deal> topDeals;

    @SerializedName("Homepage")
    private HomepageBanner homepageBanner;

    public Trend(List<Banner> banners, List<Department> departments, List<Product> bestSeller,List<Deal> topDeals, HomepageBanner homepageBanner) {
        this.banners = banners;
        this.departments = departments;
        this.bestSellers = bestSeller;
        this.topDeals = topDeals;
        this.homepageBanner = homepageBanner;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public List<Department> getDepartments() {
        return departments;
    }

    public List<Product> getBestSellers() {
        return bestSellers;
    }

    public List<Deal> getTopDeals() {
        return topDeals;
    }

    /**
     * banners only has to be non-null and may be empty. departments, bestSellers and topDeals must
     * each be non-null and hold at least one item. Example: an empty banner list with one
     * department, one best seller and one deal gives true. The same data with an empty deal list
     * gives false. homepageBanner and promotionText are not checked.
     */
    public boolean isValid() {
        return banners != null && departments != null && !departments.isEmpty() && bestSellers != null && !bestSellers.isEmpty() && topDeals != null && !topDeals.isEmpty();
    }

    public HomepageBanner getHomepageBanner() {
        return homepageBanner;
    }

    /**
     * Replaces the banner that was set in the constructor or by Gson; null is accepted.
     */
    public void setHomepage(HomepageBanner homepageBanner){
        this.homepageBanner = homepageBanner;
    }

    public String getPromotionText() {
        return promotionText;
    }

    public void setPromotionText(String promotionText) {
        this.promotionText = promotionText;
    }
}
