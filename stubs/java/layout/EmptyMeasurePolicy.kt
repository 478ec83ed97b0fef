// Stand-in for Compose UI's measure policy of an empty layout (Spacer).
package layout

object EmptyMeasurePolicy
