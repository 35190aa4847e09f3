/*
 * Shows the static list FileRegistry.matchedPaths in a three-column grid, or an empty-state text
 * when the list is null or empty. The list is read once, when the view is created. A smallest
 * width of 600dp or more picks the tablet layout. PhotoSpanLookup sets how many columns each item
 * takes.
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
import com.cyvera.whats.scan.model.StringDecoder;
import com.cyvera.whats.scan.adapter.MediaFragment;
import com.cyvera.whats.scan.other.FileRegistry;

import java.util.Objects;

public class PhotoListFragment extends Fragment {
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
        if (FileRegistry.matchedPaths == null || FileRegistry.matchedPaths.isEmpty()) {
            textView.setVisibility(View.VISIBLE);
        } else {
            // requireNonNull throws if the fragment has no activity when the view is built.
            MediaFragment mediaFragment = new MediaFragment(Objects.requireNonNull(getActivity()), FileRegistry.matchedPaths, StringDecoder.decrypt(""));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            gridLayoutManager.setSpanSizeLookup(new PhotoSpanLookup(this));
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(mediaFragment);
            // Hidden explicitly, so the empty text stays hidden whatever the layout's default.
            textView.setVisibility(View.GONE);
        }
        return inflate;
    }
}
