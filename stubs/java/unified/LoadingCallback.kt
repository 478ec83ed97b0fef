// Stand-in for the BidMachine SDK's unified ad loading callback: only the type this app names.
package unified

interface LoadingCallback
