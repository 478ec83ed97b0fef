// Stand-in for the Moloco SDK's obfuscated internal class g_2.
package com.moloco.sdk.internal

class g_2
