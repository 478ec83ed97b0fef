// Stand-in for the BidMachine SDK's native LabelData: only the type this app names.
package io.bidmachine

class LabelData
