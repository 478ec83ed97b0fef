// Stand-in for the Moloco SDK's initialization status.
package com.moloco.sdk.publisher

class MolocoInitStatus(val initialization: Initialization, val description: String)
