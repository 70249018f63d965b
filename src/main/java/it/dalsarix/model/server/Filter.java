/*
 * Holds one server filter (a key plus a list of facets, each with optional sub-category and item
 * lists) that Gson fills from JSON, while the selection state lives on the facet objects and is
 * changed by the UI through setters. The outer methods only read that state: they count
 * selections, list selected facets, and flatten every selection into one refine string whose
 * layout depends on the filter key. Facets carry a numeric range that is clamped when a user range
 * is set, so a price facet always renders values within its bounds.
 */
package it.dalsarix.model.server;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.dalsarix.model.utils.Keys;

import java.util.ArrayList;
import java.util.List;

public class Filter {
    @Expose
    @SerializedName("Filter")
    private final Keys.FilterKey filterKey;

    @Expose
    @SerializedName("Items")
    private final List<Facet> facets;

    public Filter(Keys.FilterKey filterKey, List<Facet> facets) {
        this.filterKey = filterKey;
        this.facets = facets;
    }

    public Keys.FilterKey getFilterKey() {
        return filterKey;
    }

    public List<Facet> getFacets() {
        return facets;
    }

    /**
     * Counts selected entries at the finest level: a facet with sub-categories adds its selected
     * children, and a facet without them adds 1 if it is selected. Example: facet A with 3
     * children, 1 selected, adds 1; facet B, childless and selected, adds 1; total 2.
     */
    public int getFacetsSelectedCount() {
        int total = 0;
        if (facets != null && !facets.isEmpty()) {
            for (Facet facet : facets) {
                if (facet.getSubFacets() != null && !facet.getSubFacets().isEmpty()) {
                    int subTotal = 0;
                    for (SubFacet subFacet : facet.getSubFacets()) {
                        if (subFacet.isSelected()) {
                            subTotal++;
                        }
                    }

                    // A selected parent with no selected child counts as all of its children, so A
                    // selected with none of its 3 children selected adds 3, not 0.
                    if (facet.isSelected() && subTotal == 0) {
                        subTotal = facet.getSubFacets().size();
                    }
                    total += subTotal;
                }
                else {
                    if (facet.isSelected()) {
                        total++;
                    }
                }
            }
        }

        return total;
    }

    /**
     * Looks only at the item lists, so the selected state of the parent facets and their
     * sub-categories does not change this count.
     */
    public int getSubItemsSelectedCount() {
        int total = 0;
        if (facets != null && !facets.isEmpty()) {
            for (Facet facet : facets) {
                if (facet.getSubItems() != null && !facet.getSubItems().isEmpty()) {
                    for (SubFacet subFacet : facet.getSubItems()) {
                        if (subFacet.isSelected()) {
                            total++;
                        }
                    }
                }
            }
        }

        return total;
    }

    /**
     * Checks only top-level facets; a facet whose children are selected but which is not selected
     * itself is left out.
     */
    public List<Facet> getFacetsSelected() {
        List<Facet> selected = new ArrayList<>();
        if (facets != null && !facets.isEmpty()) {
            for (Facet facet : facets) {
                if (facet.isSelected()) {
                    selected.add(facet);
                }
            }
        }

        return selected;
    }

    /**
     * Builds "key:v1;v2" from selected facets, then may append "|subKey:u1;u2" for sub-categories
     * or ":Name@id1$id2;Name2@id3" for items. Example with key value k and two selected price-less
     * facets with ids 7 and 9: "k:7;9". A price facet with range 10 to 50 gives "k:10;50".
     */
    public String getFilterRefineString() {
        StringBuilder builder = new StringBuilder();
        StringBuilder builderSubFacets = new StringBuilder();
        StringBuilder builderSubItems = new StringBuilder();
        boolean hasFacetSelected = false;
        boolean hasSubFacetSelected = false;
        boolean hasSubItemSelected = false;
        // Both flags are false when filterKey is null.
        boolean isCategory = filterKey != null && filterKey.equals(Keys.FilterKey.CATEGORY);
        boolean isCharacteristic = filterKey != null && filterKey.equals(Keys.FilterKey.CHARACTERISTIC);

        if (facets != null && !facets.isEmpty()) {
            for (Facet facet : facets) {
                if (facet.isSelected()) {
                    // The "key:" prefix is written once, by the first selected facet, so facets
                    // that add nothing still leave the prefix behind.
                    if (TextUtils.isEmpty(builder)) {
                        builder.append(filterKey.getRefineValue());
                        builder.append(":");
                    }

                    // The price test comes before the key tests, so a facet with positive bounds
                    // writes its selected range even under CATEGORY or CHARACTERISTIC.
                    if (facet.isPrice()) {
                        builder.append(facet.minSelected);
                        builder.append(";");
                        builder.append(facet.maxSelected);
                        builder.append(";");

                        hasFacetSelected = true;
                    }
                    else if (isCharacteristic) {
                        // Selected characteristic facets write nothing to the main builder; their
                        // item ids go to a separate builder that is joined at the end.
                        if (facet.hasSubItems() && facet.hasSubItemsSelected()) {
                            String refineSubItems = facet.getSubItemsRefineString();
                            if (!refineSubItems.isEmpty()) {
                                builderSubItems.append(facet.getName());
                                builderSubItems.append("@");
                                builderSubItems.append(refineSubItems);
                                builderSubItems.append(";");
                            }

                            hasSubItemSelected = true;
                        }

                        hasFacetSelected = true;
                    }
                    else {
                        if (!isCategory) {
                            builder.append(facet.getId());
                            builder.append(";");
                        }
                        else {
                            builder.append(facet.getUrl());
                            builder.append(";");
                        }

                        hasFacetSelected = true;
                    }
                }

                // Runs for every facet under CATEGORY, selected or not, so a selected sub-category
                // is sent even when its parent is not selected.
                if (isCategory && facet.subFacets != null && !facet.subFacets.isEmpty()) {
                    String refineSubFacets = facet.getSubFacetsRefineString();

                    if (!refineSubFacets.isEmpty()) {
                        if (TextUtils.isEmpty(builderSubFacets)) {
                            builderSubFacets.append(Keys.FilterKey.SUB_CATEGORY.getRefineValue());
                            builderSubFacets.append(":");
                        }
                        builderSubFacets.append(refineSubFacets);
                        builderSubFacets.append(";");

                        hasSubFacetSelected = true;
                    }
                }
            }
        }

        // Under CHARACTERISTIC the builder holds only "k:" here, so this removes the colon, and
        // the ":" appended below puts it back before the items. Example: "k:" becomes "k", then
        // "k:Color@1$2".
        if (hasFacetSelected) {
            builder.deleteCharAt(builder.length() - 1); // remove last ";"
        }

        if (hasSubFacetSelected) {
            builderSubFacets.deleteCharAt(builderSubFacets.length() - 1); // remove last ";"

            // "|" separates the facet part from the sub-category part only when a facet part
            // exists; otherwise the result starts with the sub-category key.
            if (!TextUtils.isEmpty(builder)) {
                builder.append("|");
            }

            builder.append(builderSubFacets);
        }

        if (hasSubItemSelected) {
            // Each item group ends with ";", so this strips the final one.
            if (builderSubItems.length() > 1) {
                builderSubItems.deleteCharAt(builderSubItems.length() - 1); // remove last ";"
            }

            if (!TextUtils.isEmpty(builder)) {
                builder.append(":");
            }

            builder.append(builderSubItems);
        }

        return builder.toString();
    }

    /**
     * Extends SubFacet with a JSON range (min/max as floats), a sub-category list and an item
     * list, plus selected bounds and counters that exist only on the client.
     */
    public static class Facet extends SubFacet {
        @SerializedName("Max")
        private final float max;

        @SerializedName("Min")
        private final float min;

        @SerializedName("SubCategories")
        private List<SubFacet> subFacets;

        @SerializedName("Items")
        private List<SubFacet> subItems;

        /**
         * Stay 0 until setMinSelected/setMaxSelected are called; getFilterRefineString writes them
         * as they are.
         */
        private int maxSelected;
        private int minSelected;

        private int subFacetsSelected;
        private int subItemsSelected;

        public Facet(String id, String name, boolean isSelected, List<SubFacet> subFacets, List<SubFacet> subItems, int min, int max, String url) {
            super(id, name, isSelected, url);
            this.subFacets = subFacets;
            this.subItems = subItems;
            this.min = min;
            this.max = max;
        }

        /**
         * Rounds the upper bound up, so a JSON max of 99.5 reports 100.
         */
        public int getMax() {
            return (int) Math.ceil(max);
        }

        /**
         * Rounds the lower bound down, so a JSON min of 4.7 reports 4.
         */
        public int getMin() {
            return (int) Math.floor(min);
        }

        public int getMaxSelected() {
            return maxSelected;
        }

        /**
         * Clamps into [floor(min), ceil(max)]. Example with min 4.7 and max 99.5: 120 becomes 100,
         * 2 becomes 4, 50 stays 50.
         */
        public void setMaxSelected(int maxSelected) {
            if (maxSelected > Math.ceil(max)) {
                this.maxSelected = (int) Math.ceil(max);
            }
            else if (maxSelected < (int) Math.floor(min)) {
                this.maxSelected = (int) Math.floor(min);
            }
            else {
                this.maxSelected = maxSelected;
            }
        }

        public int getMinSelected() {
            return minSelected;
        }

        /**
         * Same clamp as setMaxSelected, checking the lower bound first; with min 4.7, an input of
         * 3 is stored as 4.
         */
        public void setMinSelected(int minSelected) {
            if (minSelected < Math.floor(min)) {
                this.minSelected = (int) Math.floor(min);
            }
            else if (minSelected > (int) Math.ceil(max)) {
                this.minSelected = (int) Math.ceil(max);
            }
            else {
                this.minSelected = minSelected;
            }
        }

        /**
         * A facet counts as a price range only when both bounds are positive, so a range starting
         * at 0 is handled as an ordinary facet.
         */
        public boolean isPrice() {
            return min > 0 && max > 0;
        }

        public List<SubFacet> getSubFacets() {
            return subFacets;
        }

        /**
         * Caps the counter at the number of sub-categories; subFacets must be non-null here.
         */
        public void addSubFacetSelected() {
            subFacetsSelected++;
            if (subFacetsSelected > subFacets.size()) {
                subFacetsSelected = subFacets.size();
            }
        }

        /**
         * Floors the counter at 0, so extra removals cannot make it negative.
         */
        public void removeSubFacetSelected() {
            subFacetsSelected--;
            if (subFacetsSelected < 0) {
                subFacetsSelected = 0;
            }
        }

        public List<SubFacet> getSubFacetsSelected() {
            List<SubFacet> selected = new ArrayList<>();
            if (subFacets != null && !subFacets.isEmpty()) {
                for (SubFacet subFacet : subFacets) {
                    if (subFacet.isSelected()) {
                        selected.add(subFacet);
                    }
                }
            }

            return selected;
        }

        /**
         * Joins the urls of selected sub-categories with ";"; returns "" when none is selected,
         * which the caller uses to skip the facet.
         */
        private String getSubFacetsRefineString() {
            StringBuilder builder = new StringBuilder();
            boolean hasSubFacetSelected = false;

            if (subFacets != null && !subFacets.isEmpty()) {
                for (SubFacet subFacet : subFacets) {
                    if (subFacet.isSelected()) {
                        builder.append(subFacet.getUrl());
                        builder.append(";");

                        hasSubFacetSelected = true;
                    }
                }
            }

            if (hasSubFacetSelected) {
                builder.deleteCharAt(builder.length() - 1); // remove last ";"
            }

            return builder.toString();
        }

        public List<SubFacet> getSubItems() {
            return subItems;
        }

        public void addSubItemSelected() {
            subItemsSelected++;
            if (subItemsSelected > subItems.size()) {
                subItemsSelected = subItems.size();
            }
        }

        public void removeSubItemSelected() {
            subItemsSelected--;
            if (subItemsSelected < 0) {
                subItemsSelected = 0;
            }
        }

        /**
         * Builds the full selected list only to test whether it is empty.
         */
        public boolean hasSubItemsSelected() {
            return getSubItemsSelected().size() > 0;
        }

        public List<SubFacet> getSubItemsSelected() {
            List<SubFacet> selected = new ArrayList<>();
            if (subItems != null && !subItems.isEmpty()) {
                for (SubFacet subItem : subItems) {
                    if (subItem.isSelected()) {
                        selected.add(subItem);
                    }
                }
            }

            return selected;
        }

        /**
         * Joins the ids of selected items with "$", as in "1$2"; returns "" when none is selected.
         */
        private String getSubItemsRefineString() {
            StringBuilder builder = new StringBuilder();
            boolean hasSubItemsSelected = false;

            if (subItems != null && !subItems.isEmpty()) {
                for (SubFacet subItem : subItems) {
                    if (subItem.isSelected()) {
                        builder.append(subItem.getId());
                        builder.append("$");

                        hasSubItemsSelected = true;
                    }
                }
            }

            if (hasSubItemsSelected) {
                builder.deleteCharAt(builder.length() - 1); // remove last "$"
            }

            return builder.toString();
        }

        public boolean hasSubItems() {
            return subItems != null && !subItems.isEmpty();
        }
    }

    /**
     * One selectable entry; Facet reuses it for id, name, url and selection, and its children are
     * plain instances.
     */
    public static class SubFacet {
        @Expose
        @SerializedName("Id")
        private String id;

        @Expose
        @SerializedName("Name")
        private String name;

        @Expose
        @SerializedName("Count")
        private Integer count;

        @Expose
        @SerializedName("IsAvailable")
        private Boolean isAvailable;

        @Expose
        @SerializedName("Url")
        private String url;

        /**
         * Selection state toggled by setSelected and read by every count and refine method above.
         */
        private boolean isSelected;

        public SubFacet() {
        }

        public SubFacet(String id, String name, Integer count, Boolean isAvailable, String url, Boolean isSelected) {
            this.id = id;
            this.name = name;
            this.count = count;
            this.isAvailable = isAvailable;
            this.url = url;
            this.isSelected = isSelected;
        }

        /**
         * Leaves count and isAvailable null; Facet builds its parent part through this
         * constructor.
         */
        public SubFacet(String id, String name, Boolean isSelected, String url) {
            this.id = id;
            this.name = name;
            this.isSelected = isSelected;
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public Boolean getIsAvailable() {
            return isAvailable;
        }

        public void setIsAvailable(Boolean isAvailable) {
            this.isAvailable = isAvailable;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Equality uses only the id: two entries with the same id are equal whatever their name or
         * selection, and two null ids are equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof SubFacet) {
                if (id != null) {
                    return id.equals(((SubFacet) obj).id);
                }

                return ((SubFacet) obj).id == null;
            }

            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the id alone to match equals; a null id hashes to 0.
            return id != null ? id.hashCode() : 0;
        }

    }

}
