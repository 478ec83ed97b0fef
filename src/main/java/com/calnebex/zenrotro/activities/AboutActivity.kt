/*
 * Shows the About screen: a back button, a title filled through the language callback, and the
 * installed version name. It wires five link buttons to AboutClickListener, which tells them apart
 * by the index 0 to 4.
 */
package com.calnebex.zenrotro.activities

import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import app.callbacks2.DispatchLambda
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.ext.ZenroTroActivity
import app.ui.AboutClickListener

public class AboutActivity : ZenroTroActivity() {

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        findViewById<ImageButton>(R.id.backButton)
            .setOnClickListener(com.smaato.sdk.core.ui.a_2(2))

        val aboutTitle = findViewById<TextView>(R.id.aboutTitle)
        withLanguage(DispatchLambda(18, aboutTitle, this))

        // versionName may be null; toString then shows the literal text "null".
        findViewById<TextView>(R.id.textViewVersion)
            .text = packageManager.getPackageInfo(packageName, 0).versionName.toString()

        findViewById<Button>(R.id.buttonAgreement)?.setOnClickListener(AboutClickListener(this, 0))

        findViewById<Button>(R.id.buttonPrivacy)?.setOnClickListener(AboutClickListener(this, 1))

        findViewById<Button>(R.id.buttonEmail)?.setOnClickListener(AboutClickListener(this, 2))

        findViewById<Button>(R.id.buttonSite)?.setOnClickListener(AboutClickListener(this, 3))

        findViewById<Button>(R.id.buttonTerms)?.setOnClickListener(AboutClickListener(this, 4))
    }
}
