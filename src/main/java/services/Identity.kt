package services

import com.calnebex.zenrotro.ZenroTro
import com.google.firebase.installations.FirebaseInstallations
import ids.IdSource

/**
 * The app's install identity; [source] gives its id.
 */
class Identity(val source: IdSource)

/** The install identity, made on first use from Firebase Installations. */
val ZenroTro.Companion.identity: Identity by lazy { Identity(IdSource(FirebaseInstallations.getInstance())) }
