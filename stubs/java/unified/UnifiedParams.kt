// Stand-in for the BidMachine SDK's unified native ad request params: only the type this app names.
package unified

interface UnifiedParams : RequestParams
