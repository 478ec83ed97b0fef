// Stand-in for Compose UI's Modifier type.
package uilayout

interface ElementModifier
