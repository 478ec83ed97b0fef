package com.facebook

import android.os.Parcel
import android.os.Parcelable
import com.calnebex.zenrotro.ext.Pack
import app.pack2.PackPurchaseType as PaidType

/**
 * Parcelable creator of the app's parcelable types; [kind] 15 rebuilds a Pack.
 */
class a_2(val kind: Int) : Parcelable.Creator<Pack> {

    // Reads in Pack.writeToParcel's order: name, label, tempo, paidType ordinal.
    override fun createFromParcel(parcel: Parcel): Pack = Pack(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        PaidType.values()[parcel.readInt()]
    )

    override fun newArray(size: Int): Array<Pack?> = arrayOfNulls(size)
}
