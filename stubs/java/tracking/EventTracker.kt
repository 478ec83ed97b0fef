// Stand-in for an ad SDK's event tracker built from its configuration.
package tracking

import config.Configuration

class EventTracker(@JvmField val configuration: Configuration)
