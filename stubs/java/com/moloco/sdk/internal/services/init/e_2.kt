// Stand-in for the Moloco SDK's request block run on an open HTTP connection: only the members this app calls.
package com.moloco.sdk.internal.services.init

import java.net.HttpURLConnection

interface e_2 {
    suspend fun invoke(connection: HttpURLConnection): Any?
}
