// Stand-in for the Smaato rich media SDK's MraidInteractor.
package com.smaato.sdk.richmedia.mraid.interactor

class MraidInteractor {
    fun handleVisibilityParamsCheck() {}
}
