// Stand-in for the Appodeal consent SDK's ConsentStatus.
package com.appodeal.consent

enum class ConsentStatus {
    Unknown,
    Required,
    NotRequired,
    Obtained,
}
