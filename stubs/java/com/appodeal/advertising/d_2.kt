// Stand-in for the Appodeal SDK's obfuscated advertising-id state d_2 (one kind of f_2).
package com.appodeal.advertising

class d_2 : f_2
