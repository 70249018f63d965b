/*
 * Shows one row per filter facet in a category filter list and keeps the one chosen category name
 * in Shared storage. Facets with sub-facets get a nested list from a new SubFacetsAdapter plus an
 * All/Clear button. Facets without sub-facets toggle on a row tap and show a check icon. Selecting
 * inside one category can clear selections in the others, and the stored category name decides
 * when that clearing runs. Every change edits the Facet objects in place and ends with
 * listener.onChange(), so the screen can read the new state from them.
 */
package it.garrito.adapter.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import it.garrito.app.R;
import it.garrito.shared.CustomViewUtils;
import it.dalsarix.model.server.Filter;
import it.dalsarix.model.utils.Shared;

import java.util.ArrayList;
import java.util.List;

public class CategoryFilterAdapter extends RecyclerView.Adapter<CategoryFilterAdapter.ViewHolder> {
    private final Context context;
    private final OnChangeListener listener;
    /**
     * Filled only by swap; the Facet objects are shared with the caller and are changed in place
     * by the click handlers below.
     */
    private final List<Filter.Facet> facets = new ArrayList<>();
    /**
     * Overwritten on every bind of a facet with sub-facets, so it only points to the last bound
     * row's adapter; each row keeps its own instance through setAdapter.
     */
    private SubFacetsAdapter subFacetsAdapter;


    public CategoryFilterAdapter(Context context, OnChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_filter_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Filter.Facet actualFacet = facets.get(position);

        if (actualFacet.getSubFacets() != null) {
            // Tapping a selected sub-facet unselects it. When the facet's selected list drops
            // below one entry, the stored category is reset to an empty string and the facet is
            // unselected.
            subFacetsAdapter = new SubFacetsAdapter(context, new SubFacetsAdapter.OnChangeListener() {
                @Override
                public void onChange(Filter.Facet facet, Filter.SubFacet subFacet) {
                    if (subFacet.isSelected()) {
                        subFacet.setSelected(false);
                        facet.removeSubFacetSelected();

                        if (facet.getSubFacetsSelected().size() < 1) {
                            Shared.setSelectedCategory(CategoryFilterAdapter.this.context, "");
                            facet.setSelected(false);
                        }
                    } else {
                        // The name test does not depend on innerFacet, so either every facet is
                        // cleared or none is. Example: stored category "Shoes", tap a sub-facet in
                        // "Bags": all facets, Bags included, are cleared, then the tapped
                        // sub-facet is selected and "Bags" is stored. Tapping in "Shoes" keeps its
                        // other selections.
                        for (Filter.Facet innerFacet : CategoryFilterAdapter.this.facets) {
                            if (!facet.getName().equals(Shared.getSelectedCategory(CategoryFilterAdapter.this.context))) {
                                if (innerFacet.getSubFacets() != null) {
                                    for (Filter.SubFacet innerSubFacet : innerFacet.getSubFacets()) {
                                        innerSubFacet.setSelected(false);
                                        innerFacet.removeSubFacetSelected();
                                    }
                                }
                                innerFacet.setSelected(false);
                            }
                        }

                        subFacet.setSelected(true);
                        facet.addSubFacetSelected();
                        facet.setSelected(true);
                        Shared.setSelectedCategory(CategoryFilterAdapter.this.context, facet.getName());
                    }
                    CategoryFilterAdapter.this.listener.onChange();
                }
            });
            subFacetsAdapter.swapCategory(actualFacet);

            // While some category is stored, a facet that is not itself selected has every
            // sub-facet unselected on bind, with removeSubFacetSelected called once per sub-facet.
            if (!Shared.getSelectedCategory(context).equals("")) {
                if (!actualFacet.isSelected()) {
                    for (Filter.SubFacet subItem : actualFacet.getSubFacets()) {
                        subItem.setSelected(false);
                        actualFacet.removeSubFacetSelected();
                        actualFacet.setSelected(false);
                    }
                }
            }

            holder.txvCategoryName.setText(actualFacet.getName());

            holder.rcvSubFacets.setLayoutManager(new LinearLayoutManager(context));
            // The nested list does not scroll on its own and moves with the outer list.
            holder.rcvSubFacets.setNestedScrollingEnabled(false);

            // Holders are recycled, so the divider is added only once; without this check each
            // rebind would stack another divider.
            if (holder.rcvSubFacets.getItemDecorationCount() == 0) {
                holder.rcvSubFacets.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(context));
            }

            holder.rcvSubFacets.setAdapter(subFacetsAdapter);

            // The label reads clear when every sub-facet is selected, for example 3 of 3, and all
            // otherwise, for example 2 of 3; the click handler below branches on the same test.
            if (actualFacet.getSubFacetsSelected().size() == actualFacet.getSubFacets().size()) {
                holder.btnAllClear.setText(R.string.clear_filters);
            } else {
                holder.btnAllClear.setText(R.string.all);
            }

            holder.btnAllClear.setVisibility(View.VISIBLE);
            holder.imvCheck.setVisibility(View.GONE);

            holder.btnAllClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clear path: unselect each sub-facet; the stored category is reset as soon as
                    // the selected list is empty.
                    if (actualFacet.getSubFacetsSelected().size() == actualFacet.getSubFacets().size()) {
                        for (Filter.SubFacet subFacet : actualFacet.getSubFacets()) {
                            subFacet.setSelected(false);
                            actualFacet.removeSubFacetSelected();

                            if (actualFacet.getSubFacetsSelected().size() < 1) {
                                Shared.setSelectedCategory(CategoryFilterAdapter.this.context, "");
                                actualFacet.setSelected(false);
                            }
                        }

                    } else {
                        // Select-all path: first clear every facet in the list so that only this
                        // category holds selections, then select each of its sub-facets and store
                        // its name.
                        for (Filter.Facet innerFacet : CategoryFilterAdapter.this.facets) {
                            if (innerFacet.getSubFacets() != null) {
                                for (Filter.SubFacet subFacet : innerFacet.getSubFacets()) {
                                    subFacet.setSelected(false);
                                    innerFacet.removeSubFacetSelected();
                                }
                            }
                            innerFacet.setSelected(false);
                        }

                        for (Filter.SubFacet subFacet : actualFacet.getSubFacets()) {
                            subFacet.setSelected(true);
                            actualFacet.addSubFacetSelected();
                            actualFacet.setSelected(true);
                            Shared.setSelectedCategory(CategoryFilterAdapter.this.context, actualFacet.getName());
                        }
                    }

                    CategoryFilterAdapter.this.listener.onChange();
                }
            });
        } else {
            holder.txvCategoryName.setText(actualFacet.getName());

            holder.btnAllClear.setVisibility(View.GONE);
            holder.imvCheck.setVisibility(View.GONE);

            if (actualFacet.isSelected()) {
                holder.imvCheck.setVisibility(View.VISIBLE);
            }

            // Plain facets toggle directly and update the check icon here, without reading or
            // writing the stored category.
            holder.itemView.setOnClickListener(view -> {
                if (actualFacet.isSelected()) {
                    holder.imvCheck.setVisibility(View.GONE);
                    actualFacet.setSelected(false);
                } else {
                    holder.imvCheck.setVisibility(View.VISIBLE);
                    actualFacet.setSelected(true);
                }

                listener.onChange();
            });
        }
    }

    /**
     * A null or empty list leaves the adapter with no rows; otherwise the Facet references are
     * copied into facets, so later adds or removals on the caller's list do not change the rows.
     */
    public void swap(List<Filter.Facet> list) {
        facets.clear();
        notifyDataSetChanged();

        List<Filter.Facet> innerList = new ArrayList<>();

        if (list != null && !list.isEmpty()) {
            innerList.addAll(list);
        }

        facets.addAll(innerList);
    }

    @Override
    public int getItemCount() {
        return facets.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rcvSubFacets;
        TextView txvCategoryName;
        LinearLayout lltAllClear;
        MaterialButton btnAllClear;
        ImageView imvCheck;

        public ViewHolder(View itemView) {
            super(itemView);

            rcvSubFacets = itemView.findViewById(R.id.rcv_sub_facets);
            txvCategoryName = itemView.findViewById(R.id.txv_category_name);
            lltAllClear = itemView.findViewById(R.id.llt_all_clear);
            btnAllClear = itemView.findViewById(R.id.btn_all_clear);
            imvCheck = itemView.findViewById(R.id.imv_check);
        }
    }

    public interface OnChangeListener {
        void onChange();
    }
}
