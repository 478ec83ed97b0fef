// Stand-in for the Appodeal SDK's obfuscated segment rule operators (com.appodeal.ads.segments.a_2).
package com.appodeal.ads.segments

enum class a_2(@JvmField val a: String, @JvmField val b: Kind) {
    More("more", Kind(1)),
    MoreOrEqual("more_or_equal", Kind(2)),
    Equal("equal", Kind(3)),
    NotEqual("not_equal", Kind(4)),
    LessOrEqual("less_or_equal", Kind(5)),
    Less("less", Kind(6)),
    In("in", Kind(7)),
    Divisible("divisible", Kind(8)),
    ;

    class Kind(@JvmField val a: Int)
}
