/*
 * One RecyclerView adapter serves three lists, chosen by the constructor and fixed in mode: timed
 * address results, received promocodes, or packs. The data field holds a different type in each
 * mode, so getItemCount, onBindViewHolder and onCreateViewHolder all switch on mode and cast data
 * to match. Promocode rows read their codes from AppServices.settings() on every call rather than
 * from data. Only the promocode constructor turns on stable ids.
 */
package app.ui

import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collections.CollectionUtil
import lazyinit.LazyFactory
import app.core2.LazyValue
import app.pack2.PackPurchaseType
import app.packs.ui.BaseViewHolder
import services.AppServices
import app.wrapper.WrappedComparator as PackComparator
import com.calnebex.zenrotro.activities.PromocodesControlActivity
import com.calnebex.zenrotro.ext.PackContext
import java.net.InetAddress

class ContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: address ping results, 1: promocodes, 2: packs
    val mode: Int
    /**
     * Mode 0 holds a LazyValue whose value is a list of Pair(InetAddress, millis), mode 1 holds
     * the owning activity, and mode 2 holds the already sorted pack list.
     */
    val data: Any

    constructor(activity: PromocodesControlActivity) {
        mode = 1
        data = activity
        setHasStableIds(true)
    }

    constructor(collection: Collection<*>) {
        mode = 2
        // The packs are sorted once here, and later counting and binding index this sorted result.
        this.data = CollectionUtil.sortedWith(PackComparator(26), collection)
    }

    constructor() {
        mode = 0
        data = LazyFactory.create(org.bidon.sdk.utils.networking.impl.a_2(14))
    }


    override fun getItemCount() = when(mode) {
        0 -> ((data as LazyValue).value as List<*>).size
        1 -> AppServices.settings().receivedPromocodes.size
        else -> (data as List<*>).size
    }

    override fun getItemId(position: Int): Long {
        return when {
            // The id comes only from the code string's hashCode, so a row keeps its id when its
            // position shifts.
            mode == 1 -> {
                (CollectionUtil.elementAt(
                    AppServices.settings().receivedPromocodes,
                    position
                ) as String).hashCode().toLong()
            }
            else -> super.getItemId(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val pair = ((data as LazyValue).value as List<*>)[position] as Pair<*, *>
                val tv = holder.itemView as TextView
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                // %d formats the integer latency, so a pair whose second value is 35 shows the
                // host address followed by " = 35ms".
                tv.text = String.format(
                    "%s = %dms",
                    (pair.first as InetAddress).hostAddress,
                    pair.second
                )
                // Only row 0 is underlined. The flag is also cleared explicitly, because a
                // recycled view that last showed row 0 would otherwise keep its underline.
                tv.setPaintFlags(if(position == 0) tv.paintFlags or Paint.UNDERLINE_TEXT_FLAG else tv.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv())
                // Latency is checked before position. A row at 2500 ms gets the first color even
                // at position 0, row 0 under 2000 ms gets the second, and any other row gets the
                // third.
                tv.setTextColor(
                    holder.itemView.context.getColor(
                        when {
                            (pair.second as Number).toInt() >= 2000 -> 2131099670
                            position == 0 -> 2131099671
                            else -> 2131100492
                        }
                    )
                )
                return
            }
            1 -> {
                holder as ItemViewHolder

                // The code is stored on the holder as well as shown, so the holder knows which
                // code it currently displays.
                holder.label = CollectionUtil.elementAt(
                    AppServices.settings().receivedPromocodes,
                    position
                ) as String

                (ViewLookup(holder.itemView, 1).invoke() as TextView).text = holder.label
            }
            else -> {
                holder as PackViewHolder

                val updateInfo = (data as List<*>)[position] as PackContext

                holder.packButton.pack = updateInfo

                holder.titleText.text = updateInfo.name
                holder.subtitleText.text = updateInfo.label
                holder.priceText.text = updateInfo.paidType.name
                holder.statusText.text = updateInfo.getPriceText()

                // Paid packs whose price text is exactly "???" get a highlight background. The
                // else branch resets it to 0, which is transparent, so recycled rows don't keep
                // it.
                if (updateInfo.paidType == PackPurchaseType.PAID && updateInfo.getPriceText() == "???") {
                    holder.itemView.setBackgroundColor(-65536)
                } else {
                    holder.itemView.setBackgroundColor(0)
                }
            }
        }

    }

    /**
     * viewType is ignored because each mode has a single row type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(mode) {
            0 -> BaseViewHolder(
                TextView(
                    parent.context
                ).apply {
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                }
            )
            1 -> ItemViewHolder(
                this,
                LayoutInflater.from(parent.context).inflate(
                    2131558707,
                    null
                ).apply {
                    // Inflating with a null parent leaves the view without layout params, so -1
                    // (MATCH_PARENT width) and -2 (WRAP_CONTENT height) are set here.
                    layoutParams = ViewGroup.LayoutParams(
                        -1,
                        -2
                    )
                })
            else -> PackViewHolder(parent.context)
        }
    }




}
