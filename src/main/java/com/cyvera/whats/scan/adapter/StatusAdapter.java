/*
 * Lists contact messages in a RecyclerView, with a native ad footer at row 0 and after every six
 * messages. getItemViewType picks the row kind from row % 7, getItemCount sizes the list to match,
 * and onBindViewHolder maps each message row back to an index in items. The three list fields
 * start as one shared list, which the constructor reverses in place. StatusFilter and
 * OpenMessageListener reach these lists and the context through the static accessors.
 */
package com.cyvera.whats.scan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.cyvera.whats.scan.AdHelper;
import com.cyvera.whats.scan.AppPrefs;
import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.ContactInfo;
import com.cyvera.whats.scan.model.ScanFile;
import com.cyvera.whats.scan.model.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;

public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * View type ids returned by getItemViewType and checked in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static int TYPE_FOOTER = 1;
    private static int TYPE_MESSAGE = 2;
    private final Context context;
    private final ColorGenerator colorGenerator = ColorGenerator.MATERIAL;
    private ArrayList<ContactInfo> allItems;
    private LayoutInflater inflater;
    private ArrayList<ContactInfo> items;
    private ArrayList<ContactInfo> originalItems;

    /**
     * A null list becomes an empty one. All three list fields point to the same object, so
     * Collections.reverse also reverses the caller's list, and changes made through one field show
     * in the others until a field is reassigned.
     */
    public StatusAdapter(ArrayList<ContactInfo> objects, Context context) {
        if (objects == null) {
            objects = new ArrayList<>();
        }
        this.context = context;
        this.items = objects;
        this.allItems = objects;
        this.originalItems = objects;
        Collections.reverse(this.items);
        this.inflater = LayoutInflater.from(context);
    }

    public Filter getFilter() {
        // A new StatusFilter bound to this adapter is made on each call.
        return new StatusFilter(this);
    }

    // The messages, with an ad row before each six of them.
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size() + (this.items.size() + 5) / 6;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int row) {
        if (getItemViewType(row) == TYPE_FOOTER) {
            NativeAdFooterHolder footerHolder = (NativeAdFooterHolder) viewHolder;
            // A recycled footer that already has child views is not loaded again. Any visibility
            // set here is replaced below, because the row number alone decides it.
            if (NativeAdFooterHolder.getFooter(footerHolder).getChildCount() > 0) {
                NativeAdFooterHolder.getFooter(footerHolder).setVisibility(View.GONE);
            } else if (!AppPrefs.getBlank().equals(StringDecoder.decrypt(""))) {
                // A native ad is requested only when AppPrefs.getBlank() differs from the string
                // StringDecoder.decrypt returns.
                AdHelper.loadNativeAd(this.context, NativeAdFooterHolder.getFooter(footerHolder));
            }
            // Row 0 is always a footer but stays hidden, so the list opens with messages; footers
            // at rows 7, 14 and so on are shown.
            if (row == 0) {
                NativeAdFooterHolder.getFooter(footerHolder).setVisibility(View.GONE);
                return;
            } else {
                NativeAdFooterHolder.getFooter(footerHolder).setVisibility(View.VISIBLE);
                return;
            }
        } else if (getItemViewType(row) == TYPE_MESSAGE) {
            // the message's place in the list: the ad rows before this one are not messages
            int position = row - row / 7 - 1;
            // For row 8, row / 7 is 1, so position is 8 - 1 - 1 = 6, the seventh message, after
            // the ad rows 0 and 7.
            MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
            // The sender line gets the name, the message line the phone and the time line the
            // email.
            MessageViewHolder.getSender(messageViewHolder).setText(this.items.get(position).getName());
            MessageViewHolder.getMessage(messageViewHolder).setText(this.items.get(position).getPhone());
            MessageViewHolder.getTime(messageViewHolder).setText(this.items.get(position).getEmail());
            // The avatar is the name's first letter on a round drawable whose color is picked
            // afresh on each bind. An empty name makes substring throw, and a null one fails on
            // the call, so both fall back to the ScanFile.decrypt text.
            try {
                MessageViewHolder.getImage(messageViewHolder).setImageDrawable(TextDrawable.builder().buildRound(this.items.get(position).getName().substring(0, 1), this.colorGenerator.getRandomColor()));
            } catch (Exception e) {
                MessageViewHolder.getImage(messageViewHolder).setImageDrawable(TextDrawable.builder().buildRound(ScanFile.decrypt(""), this.colorGenerator.getRandomColor()));
            }
            // The listener keeps this index into items and looks the item up only when clicked.
            MessageViewHolder.getMainLayout(messageViewHolder).setOnClickListener(new OpenMessageListener(this, position));
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Footer rows use native_bottom. Message rows use the tablet cell when the smallest screen
        // width is at least 600dp.
        if (viewType == TYPE_FOOTER) {
            return new NativeAdFooterHolder(this.inflater.inflate(R.layout.native_bottom, viewGroup, false));
        }
        if (this.context.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            return new MessageViewHolder(this.inflater.inflate(R.layout.cell_meassage_tablet, viewGroup, false));
        }
        return new MessageViewHolder(this.inflater.inflate(R.layout.cell_meassage, viewGroup, false));
    }

    // Every seventh row, from the first, holds the native ad footer; the messages fill the rows between.
    public int getItemViewType(int position) {
        // Rows 0, 7 and 14 are footers, and rows 1 to 6 and 8 to 13 are messages.
        if (position % 7 == 0) {
            return TYPE_FOOTER;
        }
        return TYPE_MESSAGE;
    }

    /**
     * Swaps in a new shown and original list, reversed in place, then redraws every row; allItems
     * keeps its old list.
     */
    public void updateList(ArrayList<ContactInfo> arrayList) {
        this.originalItems = arrayList;
        this.items = arrayList;
        Collections.reverse(arrayList);
        notifyDataSetChanged();
    }

    public static ArrayList<ContactInfo> getItems(StatusAdapter adapter) {
        return adapter.items;
    }

    /**
     * Each setter returns the list it has just stored.
     */
    public static ArrayList<ContactInfo> setItems(StatusAdapter adapter, ArrayList<ContactInfo> arrayList) {
        adapter.items = arrayList;
        return arrayList;
    }

    public static ArrayList<ContactInfo> getAllItems(StatusAdapter adapter) {
        return adapter.allItems;
    }

    public static Context getContext(StatusAdapter adapter) {
        return adapter.context;
    }

    public static ArrayList<ContactInfo> getOriginalItems(StatusAdapter adapter) {
        return adapter.originalItems;
    }

    public static ArrayList<ContactInfo> setAllItems(StatusAdapter adapter, ArrayList<ContactInfo> arrayList) {
        adapter.allItems = arrayList;
        return arrayList;
    }
}
