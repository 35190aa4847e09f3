/*
 * Filter for StatusAdapter that works in two steps. performFiltering runs on Filter's worker
 * thread and collects the ContactInfo entries from the adapter's original list whose getName or
 * getPhone contains the query, ignoring case. publishResults runs on the UI thread, swaps that
 * list in and refreshes the adapter. The original list is only read, so every query starts from
 * the full set.
 */
package com.cyvera.whats.scan.adapter;

import android.widget.Filter;

import com.cyvera.whats.scan.model.ContactInfo;

import java.util.ArrayList;
import java.util.Locale;

// Narrows the saved messages to those whose sender or message holds the query; an empty query shows all.
public class StatusFilter extends Filter {
    private final StatusAdapter adapter;

    public StatusFilter(StatusAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        ArrayList<ContactInfo> all = StatusAdapter.getOriginalItems(adapter);
        ArrayList<ContactInfo> found = new ArrayList<>();
        // A null constraint counts as empty. Lowercasing with Locale.ROOT keeps matching
        // independent of the device language, so "ANNA" matches "anna".
        String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
        for (ContactInfo info : all) {
            if (query.isEmpty() || contains(info.getName(), query) || contains(info.getPhone(), query)) {
                found.add(info);
            }
        }
        FilterResults results = new FilterResults();
        results.values = found;
        results.count = found.size();
        return results;
    }

    private static boolean contains(String text, String query) {
        // A null name or phone never matches a non-empty query.
        return text != null && text.toLowerCase(Locale.ROOT).contains(query);
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The cast holds because performFiltering always stores an ArrayList<ContactInfo> in
        // values.
        StatusAdapter.setItems(adapter, (ArrayList<ContactInfo>) results.values);
        adapter.notifyDataSetChanged();
    }
}
