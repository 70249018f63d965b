/*
 * Shows one row per characteristic facet, each with a nested list of sub-items from a
 * SubFacetsAdapter and an All/Clear button. Unlike the category list, any number of facets may
 * hold selections at once and nothing is written to Shared storage. swap rebuilds each facet's
 * selected flag from its sub-items before display. Every change edits the shared Facet objects in
 * place and then calls listener.onChange().
 */
package it.garrito.adapter.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.garrito.app.R;
import it.garrito.shared.CustomViewUtils;
import it.dalsarix.model.server.Filter;

import java.util.ArrayList;
import java.util.List;

public class CharacteristicFilterAdapter extends RecyclerView.Adapter<CharacteristicFilterAdapter.ViewHolder> {
    private final Context context;
    private final OnChangeListener listener;
    private final List<Filter.Facet> facets = new ArrayList<>();
    private SubFacetsAdapter subFacetsAdapter;


    public CharacteristicFilterAdapter(Context context, OnChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_filter_characteristic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Filter.Facet actualFacet = facets.get(position);
        holder.txvCharacteristicName.setText(actualFacet.getName());

        // Toggles one sub-item. The facet stays selected while at least one of its sub-items is
        // selected: unselecting the last of 2 selected sub-items drops the count to 0 and
        // unselects the facet.
        subFacetsAdapter = new SubFacetsAdapter(context, new SubFacetsAdapter.OnChangeListener() {
            @Override
            public void onChange(Filter.Facet facet, Filter.SubFacet subFacet) {
                if (subFacet.isSelected()) {
                    subFacet.setSelected(false);
                    facet.removeSubItemSelected();

                    if (facet.getSubItemsSelected().size() < 1) {
                        facet.setSelected(false);
                    }
                } else {
                    subFacet.setSelected(true);
                    facet.addSubItemSelected();
                    facet.setSelected(true);
                }

                CharacteristicFilterAdapter.this.listener.onChange();
            }
        });
        subFacetsAdapter.swapCharacteristic(actualFacet);

        holder.rcvSubFacets.setLayoutManager(new LinearLayoutManager(context));
        holder.rcvSubFacets.setNestedScrollingEnabled(false);

        // Added once per recycled holder, so rebinding does not stack dividers.
        if (holder.rcvSubFacets.getItemDecorationCount() == 0) {
            holder.rcvSubFacets.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(context));
        }

        holder.rcvSubFacets.setAdapter(subFacetsAdapter);

        // Shows clear when all sub-items are selected and all otherwise; the click handler below
        // branches on the same count.
        if (actualFacet.getSubItemsSelected().size() == actualFacet.getSubItems().size()) {
            holder.btnAllClear.setText(R.string.clear_filters);
        } else {
            holder.btnAllClear.setText(R.string.all);
        }

        holder.btnAllClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clear path unselects every sub-item and the select path selects them all.
                // Other facets are left unchanged.
                if (actualFacet.getSubItemsSelected().size() == actualFacet.getSubItems().size()) {
                    for (Filter.SubFacet subItem : actualFacet.getSubItems()) {
                        subItem.setSelected(false);
                        actualFacet.removeSubItemSelected();

                        if (actualFacet.getSubItemsSelected().size() < 1) {
                            actualFacet.setSelected(false);
                        }
                    }

                } else {
                    for (Filter.SubFacet subItem : actualFacet.getSubItems()) {
                        subItem.setSelected(true);
                        actualFacet.addSubItemSelected();
                        actualFacet.setSelected(true);
                    }
                }

                CharacteristicFilterAdapter.this.listener.onChange();
            }
        });
    }

    public void swap(List<Filter.Facet> list) {
        notifyDataSetChanged();

        List<Filter.Facet> innerList = new ArrayList<>();

        if (list != null && !list.isEmpty()) {
            innerList.addAll(list);

            // Recomputes each facet's flag: it is reset, then set again if any sub-item is already
            // selected, with addSubItemSelected called once per selected sub-item. getSubItems()
            // must be non-null for every facet here, or the loop throws.
            for (Filter.Facet characteristics : list) {
                characteristics.setSelected(false);

                for (Filter.SubFacet subItem : characteristics.getSubItems()) {
                    if (subItem.isSelected()) {
                        subItem.setSelected(true);
                        characteristics.addSubItemSelected();
                        characteristics.setSelected(true);
                    }
                }
            }

        }

        // The rows are replaced as a whole and reported as an insertion of facets.size() items
        // starting at position 0; a null or empty list leaves no rows.
        facets.clear();
        facets.addAll(innerList);
        notifyItemRangeInserted(0, facets.size());
    }

    @Override
    public int getItemCount() {
        return facets.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rcvSubFacets;
        TextView txvCharacteristicName;
        LinearLayout lltAllClear;
        TextView btnAllClear;

        public ViewHolder(View itemView) {
            super(itemView);

            rcvSubFacets = itemView.findViewById(R.id.rcv_sub_facets);
            txvCharacteristicName = itemView.findViewById(R.id.txv_characteristic_name);
            lltAllClear = itemView.findViewById(R.id.llt_all_clear);
            btnAllClear = itemView.findViewById(R.id.btn_all_clear);
        }
    }

    public interface OnChangeListener {
        void onChange();
    }
}
