/*
 * Shows a size chart in a bottom sheet as two columns. The first column is fixed to the first
 * header, and a spinner picks which other header fills the second column. onCreateView inflates
 * the layout and calls showSizeChart once. Each spinner choice rebuilds a list of pairs through
 * populateSizeList and hands it to the adapter. The context and chart come only from the
 * two-argument constructor.
 */
package it.garrito.app.product;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import it.garrito.adapter.product.SizeChartHeaderSpinnerAdapter;
import it.garrito.adapter.product.SizeChartSizeAdapter;
import it.garrito.app.R;
import it.garrito.app.databinding.BottomSheetSizeChartLayoutBinding;
import it.garrito.shared.CustomViewUtils;
import it.dalsarix.model.server.product.SizeChart;
import it.dalsarix.model.server.product.SizeItem;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetSizeChartFragment extends BottomSheetDialogFragment {

    private BottomSheetSizeChartLayoutBinding binding;
    Context context;
    private SizeChart sizeChart = null;
    SizeChartSizeAdapter adapter;

    /**
     * Fragments recreated by the system use this constructor, which leaves sizeChart null, so
     * showSizeChart draws nothing.
     */
    public BottomSheetSizeChartFragment(){}

    public BottomSheetSizeChartFragment(Context context, SizeChart sizeChart) {
        this.context = context;
        this.sizeChart = sizeChart;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BottomSheetSizeChartLayoutBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // The chart is drawn before the close listener is set, both on the freshly inflated
        // binding.
        showSizeChart(sizeChart);

        binding.imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        return view;
    }

    @Override
    public int getTheme() {
        // The is_landscape resource flag picks the custom sheet theme in landscape; otherwise the
        // default theme applies.
        if (getResources().getBoolean(R.bool.is_landscape)) {
            return R.style.BottomSheetDialogTheme;
        }
        return super.getTheme();
    }

    private void showSizeChart(SizeChart sizeChart){
        if (sizeChart != null){
            // A usable chart needs a key column plus at least one value column: at least two
            // headers, at least one row, and a first row with at least two items; anything else
            // shows the invalid-table error.
            if (sizeChart.getHeaders().size() > 1 && sizeChart.getItems().size()>0 && sizeChart.getItems().get(0).size() > 1){
                adapter = new SizeChartSizeAdapter(context);
                final SizeChartHeaderSpinnerAdapter spinnerAdapter = new SizeChartHeaderSpinnerAdapter();
                binding.spinnerHeader.setAdapter(spinnerAdapter);
                spinnerAdapter.swap(sizeChart.getHeaders());
                binding.spinnerHeader.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (position < sizeChart.getHeaders().size() && position >= 0){
                            // Spinner position p maps to header p+1 because header 0 is the fixed
                            // first column, e.g. position 0 selects headers[1].
                            String sizeKey = sizeChart.getHeaders().get(position+1).getKey();
                            ArrayList<Pair<String, String>> allSizeList = new ArrayList<>();
                            populateSizeList(sizeChart, allSizeList, sizeKey);
                            adapter.replaceData(allSizeList);
                            binding.txvSecondColHeader.setText(sizeKey);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Starts the spinner on position 0, so the second column initially shows
                // headers[1].
                binding.spinnerHeader.setSelection(0);
                // The first column's header key and title both come from headers[0].
                binding.txvFirstColHeader.setText(sizeChart.getHeaders().get(0).getKey());
                binding.txvFirstColTitle.setText(sizeChart.getHeaders().get(0).getValue());
                binding.rcvSizeChartSizes.setAdapter(adapter);
                binding.rcvSizeChartSizes.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                binding.rcvSizeChartSizes.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(context));
            }
            else {
                binding.dolSizeChart.setError(getString(R.string.size_table_not_valid));
            }
        }
    }

    /**
     * Appends one pair per item whose key equals sizeTitle: the row's first value and the item's
     * value. For example, with row [(EU,38),(US,6)] and sizeTitle "US" the pair is ("38","6").
     * Rows without that key add nothing. An empty row never reaches get(0).
     */
    private void populateSizeList(SizeChart sizeChart, List<Pair<String, String>> newData, String sizeTitle) {
        for (List<SizeItem> sizeItems : sizeChart.getItems()) {
            for (SizeItem item : sizeItems) {
                if (item.getKey().equals(sizeTitle)) {
                    newData.add(new Pair<>(sizeItems.get(0).getValue(), item.getValue()));
                }
            }

        }
    }
}
