// Stand-in for the BidMachine SDK's native ad impression tracker: only the type this app names.
package tracking

class ImpressionTracker
