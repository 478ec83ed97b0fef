// Stand-in for an ad SDK's tracking configuration: only the members this app calls.
package config

class Configuration
