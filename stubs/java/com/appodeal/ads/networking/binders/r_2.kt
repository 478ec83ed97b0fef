// Stand-in for the Appodeal SDK's obfuscated network binder (com.appodeal.ads.networking.binders.r_2): only named as a type here.
package com.appodeal.ads.networking.binders

class r_2
