/*
 * Binds fragments to a PackContext by name, carried under the "pack" key in arguments and saved
 * state. onAttach, onCreate, onViewCreated and onViewStateRestored each call restorePack, and
 * onSaveInstanceState writes pack.name back, so pack must be set by then or the lateinit read
 * throws.
 */
package app.pack2

import android.content.Context
import android.os.Bundle
import android.view.View
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.ext.PackContext
import services.AppServices

abstract class PackFragment : BaseFragment {

    constructor() : super()

    constructor(layoutRes: Int) : super(layoutRes)

    fun setPackName(packName: String) {
        // With no arguments yet, a new Bundle holding the name becomes the arguments.
        arguments?.putString("pack", packName) ?: Bundle().run {
            putString("pack", packName)
            arguments = this
        }
    }

    private fun restorePack(savedInstanceState: Bundle?) {
        // Later calls do nothing once pack is set; a missing name or a null findPack result leaves
        // it unset for the next hook to retry.
        if (!::pack.isInitialized) {
            savedInstanceState?.getString("pack")?.let { packName ->
                AppServices.packs().findPack(packName)
            }?.let { pack = it }
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments are read like saved state, since both keep the name under "pack".
        arguments?.let { restorePack(it) }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restorePack(savedInstanceState)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("pack", pack.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restorePack(savedInstanceState)
    }

    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        restorePack(savedInstanceState)
    }

    lateinit var pack: PackContext

}
