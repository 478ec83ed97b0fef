// Stand-in for the BidMachine SDK's TargetingParams: only the type this app names.
package io.bidmachine

class TargetingParams
