// Stand-in for Compose UI's Outline type.
package shapes

abstract class OutlineResult
