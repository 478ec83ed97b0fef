// Stand-in for Coil's decoding Options: carries nothing this app reads.
package load

class LoadOptions
