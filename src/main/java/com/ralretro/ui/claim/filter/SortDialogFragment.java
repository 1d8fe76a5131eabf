/*
 * A bottom sheet that lets the user choose ascending or descending order and reports the choice
 * through SortListener. The sort passed in is preselected on a radio button, and the apply button
 * dismisses the sheet and reports whichever option is checked.
 */
package com.ralretro.ui.claim.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.ClaimSortBinding;

public class SortDialogFragment extends BottomSheetDialogFragment {
    interface SortListener {
        void onSortSelected(String sort);
    }

    private ClaimSortBinding binding;
    private String currentSort;
    private SortListener sortListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After recreation the fields are null, so the sort is taken back from the arguments, with
        // "" as the default.
        if (currentSort == null && getArguments() != null) {
            currentSort = getArguments().getString("currentSort", "");
        }
        binding = ClaimSortBinding.inflate(inflater, container, false);
        setupOptions();
        return binding.getRoot();
    }

    private void setupOptions() {
        setCancelable(true);
        // Any value other than "ASC" or "DESC", including "", leaves both options unchecked.
        switch (currentSort) {
            case "ASC":
                binding.firstToLastOrderDateRb.setChecked(true);
                break;
            case "DESC":
                binding.lastToFirstOrderDateRb.setChecked(true);
                break;
            default:
                binding.firstToLastOrderDateRb.setChecked(false);
                binding.lastToFirstOrderDateRb.setChecked(false);
                break;
        }
        binding.applySortDialog.setOnClickListener(
                (View view) -> {
                    onApplyClicked(view);
                }
        );
    }

    private void onApplyClicked(View view) {
        // The sheet is dismissed first; if neither option is checked nothing is reported and the
        // caller's sort stays as it was.
        dismiss();
        if (sortListener == null) {
            return;
        }
        if (binding.firstToLastOrderDateRb.isChecked()) {
            sortListener.onSortSelected("ASC");
        } else if (binding.lastToFirstOrderDateRb.isChecked()) {
            sortListener.onSortSelected("DESC");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so no choice is reported after the sheet leaves its host; after
        // recreation it stays null because only newInstance sets it.
        sortListener = null;
    }

    /**
     * The listener and current sort are kept in fields and are set only here. The current sort is
     * also kept in the arguments so that it survives recreation.
     */
    public static SortDialogFragment newInstance(SortListener listener, String currentSort) {
        SortDialogFragment fragment = new SortDialogFragment();
        fragment.sortListener = listener;
        fragment.currentSort = currentSort;
        Bundle args = new Bundle();
        args.putString("currentSort", currentSort);
        fragment.setArguments(args);
        return fragment;
    }
}
