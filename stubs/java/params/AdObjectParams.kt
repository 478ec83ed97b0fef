// Stand-in for the BidMachine SDK's AdObjectParams: only the type this app names.
package params

interface AdObjectParams
