/*
 * Fragment that shows the entries of FileRegistry.otherPaths in a three-column grid through
 * RecentAdapter. When that list is null or empty, it shows an empty-state text instead. The layout
 * is chosen by smallest screen width, and the registry is read once per onCreateView call.
 */
package com.cyvera.whats.scan.status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.StringDecoder;
import com.cyvera.whats.scan.adapter.RecentAdapter;
import com.cyvera.whats.scan.other.FileRegistry;

import java.util.Objects;

public class StatusFragment extends Fragment {

    public StatusFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        // At 600dp smallest width or more, the tablet layout is used; both layouts must define
        // rv_status and empty_text.
        if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            view = layoutInflater.inflate(R.layout.fragment_status_tablet, viewGroup, false);
        } else {
            view = layoutInflater.inflate(R.layout.fragment_status, viewGroup, false);
        }
        RecyclerView recyclerView = view.findViewById(R.id.rv_status);
        TextView emptyText = view.findViewById(R.id.empty_text);
        // The null check comes first so that isEmpty is never called on a null list. Either case
        // falls through to the empty text.
        if (FileRegistry.otherPaths != null && !FileRegistry.otherPaths.isEmpty()) {
            // requireNonNull throws a NullPointerException if the fragment has no activity. The
            // third argument is decrypt's output for this call site, keyed on StatusFragment and
            // onCreateView.
            RecentAdapter recentAdapter = new RecentAdapter(Objects.requireNonNull(getActivity()), FileRegistry.otherPaths, StringDecoder.decrypt(""));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            // HeaderSpanSizeLookup decides how many of the three spans each position fills, for
            // example letting a header cover a whole row.
            gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this));
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(recentAdapter);
            // The empty text is hidden only when there are entries to show, so exactly one of the
            // grid content or the text is visible.
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
        return view;
    }

}
