// Stand-in for an obfuscated Appodeal SDK request (com.appodeal.ads.s3_2): only used as a type here.
package com.appodeal.ads

open class s3_2
