// Stand-in for Coil's EventListener: no callbacks are called.
package loader

interface LoadListener
