// Stand-in for Compose UI's ViewConfiguration type.
package locals

interface ViewSettings
