// Stand-in for the Moloco SDK's time provider.
package com.moloco.sdk.internal.services

interface p_2
