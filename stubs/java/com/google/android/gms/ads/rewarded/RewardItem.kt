// Stand-in for Google Mobile Ads' RewardItem: the reward handed to OnUserEarnedRewardListener.
package com.google.android.gms.ads.rewarded

class RewardItem(val amount: Int, val type: String)
