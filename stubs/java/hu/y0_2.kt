// Stand-in for okhttp's ResponseBody (renamed by R8).
package hu

typealias y0_2 = okhttp3.ResponseBody
