// Stand-in for the SDK's shared component interface; the app only holds it.
package shared

interface SharedComponent
