// Stand-in for Coil's FetchResult: carries nothing this app reads.
package fetching

class FetchOutcome
