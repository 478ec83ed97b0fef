// Stand-in for Coil's Fetcher.Factory type.
package fetch

interface FetcherFactory
