// Stand-in for the BidMachine SDK's unified ad request params: only the type this app names.
package unified

interface RequestParams
