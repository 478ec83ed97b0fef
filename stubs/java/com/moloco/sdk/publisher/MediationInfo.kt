// Stand-in for the Moloco SDK's MediationInfo: only used as a type here.
package com.moloco.sdk.publisher

class MediationInfo
