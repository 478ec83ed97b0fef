// Stand-in for AndroidX Lifecycle's CreationExtras: the extras a view-model factory receives.
package viewmodel

abstract class CreationExtras
