// Stand-in for Compose UI's LayoutInfo type.
package layout

interface LayoutInfo
