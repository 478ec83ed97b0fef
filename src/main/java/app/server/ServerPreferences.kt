package app.server

/** Owner of the app's "server" preferences file, which DispatchFunction kind 13 opens for it. */
class ServerPreferences
