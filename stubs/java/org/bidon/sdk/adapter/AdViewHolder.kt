// Stand-in for the Bidon SDK's AdViewHolder: only the members this app calls.
package org.bidon.sdk.adapter

import android.view.View

open class AdViewHolder(@JvmField val networkAdview: View)
