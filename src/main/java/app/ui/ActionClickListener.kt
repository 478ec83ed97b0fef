/*
 * Routes each click to one of many handlers: the action number fixed at construction picks a
 * branch, and that branch casts target to the type it expects and acts on it. One listener class
 * serves float pack fragments, search results, the tutorial, pack lists, player items and several
 * callback objects. Each instance is bound to a single action. A target of the wrong type only
 * fails, with ClassCastException, when the click arrives. Branches that use v!! throw if the click
 * comes with a null view, and any action outside 0 to 15 falls to the last branch.
 */
package app.ui

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import app.callbacks2.DispatchLambda
import app.packs.ui.ClickableItemHolder
import app.packs.ui.PackSectionViewHolder
import services.AppServices
import com.my.target.l9_2
import com.my.target.x8_2
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.activities.FloatPackActivity
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.activities.PackActivity
import com.calnebex.zenrotro.activities.SearchActivity
import com.calnebex.zenrotro.activities.SearchResultViewHolder
import com.calnebex.zenrotro.activities.StartTutorialActivity
import com.calnebex.zenrotro.activities.StoriesActivity
import com.calnebex.zenrotro.components.RenderPlayerItem
import com.calnebex.zenrotro.ext.ZenroTroActivity
import com.calnebex.zenrotro.ext.PackContext

/**
 * target is typed Any and checked only inside onClick, so a mismatched target and action pair goes
 * unnoticed until the first click.
 */
class ActionClickListener(val target: Any, val action: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                target as FloatPackActivity.PackStateFragment
                // The view's context must be a ZenroTroActivity for the cast. The third argument
                // maps the pack type's ordinal: 1 gives "ad_float_pack", 2 gives
                // "paid_float_pack", and any other ordinal passes null.
                io.sentry.config.a_2.z(
                    v!!.context as ZenroTroActivity,
                    true,
                    when (target.pack.resolveType().ordinal) {
                        1 -> "ad_float_pack"
                        2 -> "paid_float_pack"
                        else -> null
                    }
                )
            }
            1 -> {
                target as FloatPackActivity.PackStateFragment.RewardPackFragment
                // activity is null once the fragment is detached, and then the safe calls below
                // make the branch do nothing; otherwise the pack state fragment shows its default
                // child with true as the second argument.
                val activity = target.activity as FloatPackActivity?

                activity?.packStateFragment?.value
                    .also { it?.showChildFragment(it.defaultFragment.value, true) }
            }
            2 -> {
                target as FloatPackActivity.PackStateFragment.PaidPackFragment
                // requireActivity() throws if the fragment is no longer attached when the click
                // arrives.
                target.run { pack.launchPurchase(this.requireActivity()) }
            }
            3 -> {
                target as FloatPackActivity.PackStateFragment.PaidPackFragment.RewardCountFragment
                // paidPackFragment may be null, and then no timer fragment is shown.
                val advanced = target.paidPackFragment
                target.run {
                    // A new PaidTimerFragment is built on every click.
                    advanced?.showChildFragment(FloatPackActivity.PackStateFragment.PaidPackFragment.PaidTimerFragment())
                }
            }
            4 -> {
                target as DispatchLambda
                // The view is passed on as received, so the lambda must cope with null.
                target.invoke(v)
            }

            5 -> {
                target as PackContext
                target.share(v!!.context)
            }
            6 -> {
                target as PackActivity
                target.finish()
            }
            7 -> {
                target as SearchResultViewHolder
                target.pack?.run {
                    // Nothing happens when the holder has no pack. Otherwise the view's context
                    // has to be an Activity for the purchase flow to start.
                    launchPurchase(v!!.context as Activity)
                }
            }
            8 -> {
                target as StartTutorialActivity

                // Nothing happens until a tutorial button holding a pack has been selected.
                if (target.selectedButton?.pack != null) {
                    val pack = target.selectedButton!!.pack!!
                    val name = pack.name
                    val isFirst = true

                    val appProjectPlayer = AppServices.packPlayer()

                    appProjectPlayer.stop()

                    val analyticsService = AppServices.analytics()
                    // preview_playing is true only when the player is active and its current name
                    // is non-null and equal to the selected pack's name.
                    val playback = AppServices.packPlayer().isActive() &&
                        AppServices.packPlayer().currentName != null &&
                        AppServices.packPlayer().currentName == name

                    val analytics = Bundle().apply {
                        io.bidmachine.h1_2.H(this, pack)
                        // The flag is stored as the string "true" or "false", not as a boolean.
                        putString("preview_playing", playback.toString())
                    }
                    analyticsService.logEventNamed(analytics, "onboarding_pack_opened")

                    // MainActivity receives the pack name, and isTutorial is always true from this
                    // screen.
                    target.startActivity(Intent(target, MainActivity::class.java)
                        .putExtra("pack", name)
                        .putExtra("isTutorial", isFirst)
                    )
                    // The transition override must follow startActivity to apply to it, and
                    // finish() then removes the tutorial from the back stack.
                    target.overridePendingTransition(R.anim.enter, R.anim.exit)
                    target.finish()
                }
            }

            // Actions 9 to 12 only cast target and hand the view on, so their effect lies entirely
            // in the target classes.
            9 -> {
                (target as com.my.target.d_2)
                    .a(v)
            }
            10 -> {
                (target as l9_2)
                    .a(v)
            }
            11 -> {
                (target as com.my.target.x_2)
                    .a(v)
            }
            12 -> {
                (target as x8_2)
                    .a(v)
            }
            13 -> {
                target as ClickableItemHolder
                // The event is logged only when the view has a pack. The stories screen opens
                // either way, at index position.
                target.statusView.pack?.run {
                    val analytics = AppServices.analytics()
                    // 65 is passed as the event code together with the pack.
                    analytics.logPackEvent(65, this)
                }

                v!!.context.startActivity(Intent(v.context, StoriesActivity::class.java).apply {
                    // The holder's position at the time of the click becomes the stories index.
                    putExtra("index", target.position)
                })
            }
            14 -> {
                target as PackSectionViewHolder
                // Nothing opens while the adapter or its packs are null. Otherwise the search
                // screen starts with the group's name as its query.
                target.adapter?.packs?.let { packGroup ->
                    val context = v!!.context
                    val intent = Intent(context, SearchActivity::class.java).apply {
                        putExtra("search", packGroup.name)
                    }

                    // On API 33 and later the enter/exit animation travels in the start options.
                    // Older versions apply it afterwards, and only when the context is an
                    // Activity.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        context.startActivity(
                            intent, ActivityOptions.makeCustomAnimation(
                                context, R.anim.enter, R.anim.exit
                            ).toBundle()
                        )
                    else {
                        context.startActivity(intent)
                        (context as? Activity)?.overridePendingTransition(R.anim.enter, R.anim.exit)
                    }
                }
            }

            // Action 15 passes the item and view to RenderPlayerItem.showMenu, and every other
            // value goes to s1_2.a.
            15 -> RenderPlayerItem.showMenu(target as RenderPlayerItem, v)
            else -> com.ogury.ad.internal.s1_2.a(target as com.ogury.ad.internal.s1_2, v)
        }
    }
}
