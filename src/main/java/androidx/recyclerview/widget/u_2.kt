package androidx.recyclerview.widget

import android.content.Context

/**
 * The divider drawn between the rows of the menu's song list.
 */
class u_2(context: Context) : DividerItemDecoration(context, VERTICAL)
