// Stand-in for a media view host holding its content loader: only the members this app calls.
package player

class ContentHost(@JvmField var contentLoader: Any?)
