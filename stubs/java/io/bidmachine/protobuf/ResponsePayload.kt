// Stand-in for the BidMachine SDK's ResponsePayload protobuf message: only the type this app names.
package io.bidmachine.protobuf

class ResponsePayload
