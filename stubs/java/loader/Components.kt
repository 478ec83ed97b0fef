// Stand-in for Coil's ComponentRegistry: carries nothing this app reads.
package loader

class Components
