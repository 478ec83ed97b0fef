// Stand-in for Crashlytics' FileStore: only the members this app calls.
package storage

import java.io.File

class FileStore(val directory: File)
