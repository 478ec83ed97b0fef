/*
 * Declares remote calls as annotated methods returning e_2<y0_2>: pack lists, promo redemption,
 * gifts, a test page, and per-pack previews.
 */
package app.pack2

import dv.e_2
import ev.f_2
import ev.i
import ev.s_2
import hu.y0_2

interface PackApi {

    @f_2("PacksList_1_9.json")
    fun packsList(): e_2<y0_2>


    @f_2("PacksList_debug.json")
    fun debugPacksList(): e_2<y0_2>

    @f_2("../promocode")
    fun redeemPromo(
        @i("device") deviceId: String,
        @i("promocode") code: String
    ): e_2<y0_2>


    @f_2("../gifts")
    fun fetchGifts(
        @i("device") deviceId: String
    ): e_2<y0_2>
    
    @f_2("../../test.html")
    fun fetchTestPage(): e_2<y0_2>

    @f_2("{pack}/preview.mp3")
    fun fetchPreview(
        @s_2("pack") packName: String
    ): e_2<y0_2>

}
