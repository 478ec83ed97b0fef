/*
 * Shows the agreement screen with the bottom bar hidden. It pads the root content view by the
 * system insets so the layout stays clear of the system bars. It routes three link views and the
 * accept button to AgreementClickListener with indices 0 to 3.
 */
package com.calnebex.zenrotro.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.ext.ZenroTroActivity
import tooltip.ValueProvider
import app.ui.AgreementClickListener

public class AgreementActivity : ZenroTroActivity(hideBottomBar = true) {

    companion object {
    }

    public val lazyContent: Lazy<Any?> = lazy(ValueProvider(this, 10))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)

        findViewById<ViewGroup>(android.R.id.content)?.
        setPadding(systemInsets.left,
            systemInsets.top,
            systemInsets.right,
            systemInsets.bottom)

        findViewById<View>(R.id.buttonSite)?.setOnClickListener(AgreementClickListener(this, 0))

        findViewById<View>(R.id.buttonTerms)?.setOnClickListener(AgreementClickListener(this, 1))

        findViewById<View>(R.id.buttonAgreementPrivacy)?.setOnClickListener(AgreementClickListener(this, 2))

        // Unlike the views above, this has no safe call, so the layout must contain
        // buttonAgreementAccept or onCreate throws NullPointerException.
        findViewById<Button>(R.id.buttonAgreementAccept).setOnClickListener(AgreementClickListener(this, 3))
    }

}
