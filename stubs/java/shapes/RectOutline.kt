// Stand-in for Compose UI's rectangle Outline.
package shapes

class RectOutline(@JvmField val rect: Any?) : OutlineResult()
