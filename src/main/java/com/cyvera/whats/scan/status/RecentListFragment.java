/*
 * Shows the static list FileRegistry.targetPaths in a three-column grid through RecentAdapter, or
 * an empty-state text when that list is null or empty. The list is read once, at view creation. A
 * smallest width of 600dp picks the tablet layout. RecentSpanLookup sets how many columns each
 * position takes. requireNonNull throws if no activity is attached.
 */
package com.cyvera.whats.scan.status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.adapter.RecentAdapter;
import com.cyvera.whats.scan.model.ScanFile;
import com.cyvera.whats.scan.other.FileRegistry;

import java.util.Objects;

public class RecentListFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate;
        if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            inflate = layoutInflater.inflate(R.layout.fragment_status_tablet, viewGroup, false);
        } else {
            inflate = layoutInflater.inflate(R.layout.fragment_status, viewGroup, false);
        }
        RecyclerView recyclerView = inflate.findViewById(R.id.rv_status);
        TextView textView = inflate.findViewById(R.id.empty_text);
        // The null test runs first, so isEmpty is never called on null.
        if (FileRegistry.targetPaths == null || FileRegistry.targetPaths.isEmpty()) {
            textView.setVisibility(View.VISIBLE);
        } else {
            RecentAdapter recentAdapter = new RecentAdapter(Objects.requireNonNull(getActivity()), FileRegistry.targetPaths, ScanFile.decrypt(""));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            gridLayoutManager.setSpanSizeLookup(new RecentSpanLookup(this));
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(recentAdapter);
            // Hidden explicitly, so the empty text stays hidden whatever the layout's default.
            textView.setVisibility(View.GONE);
        }
        return inflate;
    }
}
