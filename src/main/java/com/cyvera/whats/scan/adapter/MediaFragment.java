/*
 * Adapter for a status grid over a list of file paths, shown in reverse so the last path appears
 * first. Each position divisible by ten is an ad footer row. Every other row is typed as video or
 * image from the MIME type guessed from its file name, and gets the matching row layout with open
 * and share listeners. pathAt, isVideo and bindFooter are package-level helpers that RecentAdapter
 * and ViewerFragment reuse.
 */
package com.cyvera.whats.scan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvera.whats.scan.AdHelper;
import com.cyvera.whats.scan.AppPrefs;
import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.StringDecoder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

// The grid of the statuses there now, newest last in the list and first on screen; every tenth row is an ad footer.
public class MediaFragment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;
    final Context context;
    private final ArrayList<String> paths;

    public MediaFragment(Context context, ArrayList<String> paths, String type) {
        this.context = context;
        this.paths = paths;
    }

    public static ArrayList<String> getPaths(MediaFragment owner) {
        return owner.paths;
    }

    // The path a row shows: the list is read from its end.
    static String pathAt(ArrayList<String> paths, int position) {
        // With 5 paths, position 0 reads index 4 and position 4 reads index 0. The position must
        // be below the list size, or get throws.
        return paths.get(paths.size() - position - 1);
    }

    static boolean isVideo(String path) {
        // Only the name's extension is consulted, not the file contents. An unknown or missing
        // extension yields null, and the file is then treated as not a video.
        String mime = URLConnection.guessContentTypeFromName(new File(path).getName());
        return mime != null && mime.startsWith("video");
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 10, 20 and so on are footers: for 25 paths that makes three footers. Footer
        // rows skip the extension check.
        if (position % 10 == 0) {
            return TYPE_FOOTER;
        }
        return isVideo(pathAt(paths, position)) ? TYPE_VIDEO : TYPE_IMAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            return new AdFooterHolder(inflater.inflate(R.layout.native_bottom, parent, false));
        }
        if (viewType == TYPE_VIDEO) {
            return new VideoStatusHolder(inflater.inflate(R.layout.row_status_video, parent, false));
        }
        return new StatusShareHolder(inflater.inflate(R.layout.row_status_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than view type. This matches because
        // onCreateViewHolder builds exactly one holder class for each type.
        if (holder instanceof AdFooterHolder) {
            bindFooter(context, AdFooterHolder.getFooter((AdFooterHolder) holder), position);
        } else if (holder instanceof VideoStatusHolder) {
            VideoStatusHolder video = (VideoStatusHolder) holder;
            Glide.with(context).load(pathAt(paths, position)).into(VideoStatusHolder.getStatusImage(video));
            VideoStatusHolder.getPlayIcon(video).setVisibility(View.VISIBLE);
            // Listeners receive the row position, not the list index; the two differ because the
            // list is read from its end.
            VideoStatusHolder.getStatusImage(video).setOnClickListener(new OpenVideoStatusListener(this, position));
            VideoStatusHolder.getShareIcon(video).setOnClickListener(new ShareVideoStatusListener(this, position));
        } else {
            StatusShareHolder image = (StatusShareHolder) holder;
            Glide.with(context).load(pathAt(paths, position)).into(StatusShareHolder.getStatusImage(image));
            StatusShareHolder.getPlayIcon(image).setVisibility(View.GONE);
            StatusShareHolder.getStatusImage(image).setOnClickListener(new OpenStatusViewListener(this, position));
            StatusShareHolder.getShareText(image).setOnClickListener(new ShareStatusListener(this, position));
        }
    }

    // A footer row loads a native ad while ads are on; the first row's footer stays hidden.
    static void bindFooter(Context context, FrameLayout footer, int position) {
        // A footer is filled only once, since a child count of 0 means no ad view was added yet;
        // recycled footers keep their ad. Ads load only while AppPrefs.getBlank differs from the
        // value StringDecoder.decrypt returns.
        if (footer.getChildCount() == 0 && !AppPrefs.getBlank().equals(StringDecoder.decrypt(""))) {
            AdHelper.loadNativeAd(context, footer);
        }
        // Visibility is set on every bind because a recycled footer can move between position 0
        // and other positions.
        footer.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }
}
