// Stand-in for the Appodeal SDK's obfuscated advertising-id state f_2.
package com.appodeal.advertising

interface f_2
