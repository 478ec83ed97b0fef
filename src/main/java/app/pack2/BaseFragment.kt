/*
 * Abstract Fragment base that passes either the default or a layout-resource constructor through.
 */
package app.pack2

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment {
    constructor() : super()

    constructor(layoutRes : Int) : super(layoutRes)
}
