package popup

/**
 * The shared pack popup: the entries it shows, one per pack, or null when none is up. A pack
 * removed from the favourites clears it when it holds an entry for that pack.
 */
object PopupWindowUtil {
    var sharedInstance: List<Entry>? = null

    class Entry(val packName: String)
}
