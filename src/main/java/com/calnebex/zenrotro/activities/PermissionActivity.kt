package com.calnebex.zenrotro.activities

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.calnebex.zenrotro.ext.ZenroTroActivity

/**
 * Asks for access to the device's audio files and closes with the answer; the library tab opens
 * it from its storage hint and redraws its list when it returns.
 */
class PermissionActivity : ZenroTroActivity() {

    private val request = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        setResult(if (granted) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (hasStoragePermission() && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            setResult(RESULT_OK)
            finish()
            return
        }
        request.launch(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO
            else Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
}
