// Stand-in for a bundled library's default setup object, which the app creates and discards.
package setup

class DefaultSetup
