// Stand-in for the Smaato SDK's unified bidding id.
package com.smaato.sdk.core.ub

class UbId
