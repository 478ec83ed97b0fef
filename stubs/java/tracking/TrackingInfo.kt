// Stand-in for an ad SDK's tracking info passed to its event listener.
package tracking

class TrackingInfo
