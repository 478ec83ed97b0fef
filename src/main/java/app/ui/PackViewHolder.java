/*
 * Inflates the pack button row layout and caches its button and four text views, so later binding
 * does not repeat the id lookups.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnebex.zenrotro.R;
import com.calnebex.zenrotro.components.packview.PackViewButton;

public final class PackViewHolder extends RecyclerView.ViewHolder {
	public final PackViewButton packButton;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView priceText;
	public final TextView statusText;

	public PackViewHolder(Context context) {
		// The layout is inflated with a null parent, which drops the root's layout parameters.
		// That is why full-width, wrap-content parameters are set on the next line.
		super(LayoutInflater.from(context).inflate(R.layout.packview_button, null));
		itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		packButton = itemView.findViewById(R.id.btn);
		titleText = itemView.findViewById(R.id.title_text);
		subtitleText = itemView.findViewById(R.id.subtitle_text);
		priceText = itemView.findViewById(R.id.price_text);
		statusText = itemView.findViewById(R.id.status_text);
	}
}
