// Stand-in for Compose UI's graphics Path type.
package drawing

interface PathTarget
