/*
 * Shows the static list FileRegistry.otherPaths in a three-column grid through MediaFragment, or
 * an empty-state text when that list is null or empty. The list is read once, when the view is
 * created. A smallest width of 600dp picks the tablet layout. StatusSpanLookup sets each
 * position's column span. requireNonNull throws if no activity is attached.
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

public class StatusListFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View v;

        if (this.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            v = layoutInflater.inflate(R.layout.fragment_status_tablet, viewGroup, false);
        } else {
            v = layoutInflater.inflate(R.layout.fragment_status, viewGroup, false);
        }

        RecyclerView recyclerView = v.findViewById(R.id.rv_status);
        TextView textView = v.findViewById(R.id.empty_text);
        // The null test runs first, so isEmpty is never called on null.
        if (FileRegistry.otherPaths == null || FileRegistry.otherPaths.isEmpty()) {
            textView.setVisibility(View.VISIBLE);
        } else {
            MediaFragment mediaFragment = new MediaFragment(Objects.requireNonNull(getActivity()), FileRegistry.otherPaths, StringDecoder.decrypt(""));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            gridLayoutManager.setSpanSizeLookup(new StatusSpanLookup(this));
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(mediaFragment);
            // Hidden explicitly, so the empty text stays hidden whatever the layout's default.
            textView.setVisibility(View.GONE);
        }
        return v;
    }
}
