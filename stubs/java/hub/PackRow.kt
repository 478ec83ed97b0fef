// Stand-in for the library point type taken by CommonUtils.transformPoint; the app uses no member of it.
package hub

class PackRow
