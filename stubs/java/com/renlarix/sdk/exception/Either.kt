// Stand-in for the RenlaRix SDK's Either result type: only the type this app names.
package com.renlarix.sdk.exception

sealed class Either<out L, out R>
