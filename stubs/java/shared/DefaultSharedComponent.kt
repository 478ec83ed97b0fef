// Stand-in for the SDK's default shared component.
package shared

class DefaultSharedComponent : SharedComponent
