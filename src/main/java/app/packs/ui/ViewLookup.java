/*
 * Each instance finds one view inside a BannerViewHolder, chosen by a fixed selector.
 */
package app.packs.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnebex.zenrotro.components.BannerViewPager2;

import kotlin.jvm.functions.Function0;

import com.calnebex.zenrotro.R;

public final class ViewLookup implements Function0 {

    public final int selector;
    public final BannerViewHolder holder;

    public ViewLookup(BannerViewHolder holder, int selector) {
        this.selector = selector;
        this.holder = holder;
    }

    /**
     * Each call runs findViewById again and caches nothing. Selectors 0 to 2 search the holder's
     * itemView, while 3 and above search the view returned by getHeader(). Any selector outside 0
     * to 5 falls through to the pack title.
     */
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return (BannerViewPager2) holder.itemView.findViewById(R.id.banner);
            case 1:
                return holder.itemView.findViewById(R.id.search_bar);
            case 2:
                return holder.itemView.findViewById(R.id.search_bar_text);
            case 3:
                return (RecyclerView) holder.getHeader().findViewById(R.id.banner_rv);
            case 4:
                return holder.getHeader().findViewById(R.id.shadow);
            case 5:
                return (TextView) holder.getHeader().findViewById(R.id.pack_name);
            default:
                return (TextView) holder.getHeader().findViewById(R.id.pack_title);
        }
    }
}
