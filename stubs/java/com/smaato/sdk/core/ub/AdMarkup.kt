// Stand-in for the Smaato SDK's unified bidding ad markup.
package com.smaato.sdk.core.ub

class AdMarkup
