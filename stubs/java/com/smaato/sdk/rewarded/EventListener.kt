// Stand-in for the Smaato rewarded SDK's EventListener.
package com.smaato.sdk.rewarded

interface EventListener
