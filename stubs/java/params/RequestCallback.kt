// Stand-in for the BidMachine SDK's data-restrictions type passed to unified request params: only the type this app names.
package params

interface RequestCallback
