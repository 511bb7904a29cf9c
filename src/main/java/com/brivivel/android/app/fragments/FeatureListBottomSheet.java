/*
 * Lists every item of a feature in a bottom sheet. showFeature puts the feature into the arguments
 * and records the host as the target fragment. onCreateView takes the title from the feature's
 * name and feeds its items to a full-width ItemsAdapter. A click casts the target to
 * FeatureBottomSheetClickHandler, passes it the item and dismisses the sheet.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.features.delegates.FeatureItemsDelegate;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.base.Feature;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Every item of a feature; a click hands the item to the host fragment and closes the sheet. */
public class FeatureListBottomSheet extends BottomSheetDialogFragment {
    /**
     * Key shared by showFeature and onCreateView.
     */
    private static final String ARG_FEATURE = "feature";

    public interface FeatureBottomSheetClickHandler {
        void onBottomSheetItemClicked(GuideItem guideItem);
    }

    /** The host must implement {@link FeatureBottomSheetClickHandler}. */
    public static void showFeature(Fragment host, Feature feature) {
        final Bundle args = new Bundle();
        args.putSerializable(ARG_FEATURE, feature);
        final FeatureListBottomSheet sheet = new FeatureListBottomSheet();
        sheet.setArguments(args);
        // The target fragment is how the click reaches the host, and unlike a captured reference
        // it survives recreation by the fragment manager.
        sheet.setTargetFragment(host, 0);
        // The sheet goes into the host's own fragment manager.
        sheet.show(host.getFragmentManager(), "feature_list");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.bottom_sheet_list, container, false);
        // The feature is read back from arguments, so it is still there after recreation.
        final Feature feature = (Feature) getArguments().getSerializable(ARG_FEATURE);
        ((TextView) view.findViewById(R.id.sheet_title)).setText(feature.name());
        final FeatureItemsDelegate.ItemsAdapter adapter = new FeatureItemsDelegate.ItemsAdapter();
        // MATCH_PARENT makes each card span the sheet's width.
        adapter.cardWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        // The feature must also implement HasItems, or this cast throws ClassCastException.
        adapter.setItems(((HasItems<?>) feature).getItems());
        adapter.clicks = (item, position) -> {
            ((FeatureBottomSheetClickHandler) getTargetFragment()).onBottomSheetItemClicked((GuideItem) item);
            dismiss();
        };
        final RecyclerView list = view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return view;
    }
}
