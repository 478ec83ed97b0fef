/*
 * Runs one of many unrelated deferred actions, picked by the integer code fixed at construction,
 * on a target object passed in with it. Most codes hand the target to a static method or call one
 * member on it; code 22 delivers a queued message, and code 28 compares the previously stored tree
 * snapshot with the current one. For each node, code 28 sends events for the properties that
 * changed, tracks the panes currently shown and the scroll scopes, and then replaces the stored
 * snapshot so the next run compares against this one. Nothing is shared between instances; each
 * run reads and writes only its target's state.
 */
package app.dispatch5

import android.net.Network

import com.google.android.material.textfield.TextInputLayout
import com.inmobi.media.J4
import com.inmobi.media.M2
import com.inmobi.media.O4
import com.inmobi.media.Oe
import com.inmobi.media.W9
import com.inmobi.media.Y1
import com.inmobi.media.Y3
import com.inmobi.media.Ya
import com.inmobi.media.c1_2
import com.inmobi.media.e3_2
import com.inmobi.media.ic_2
import com.inmobi.media.j5_2
import com.inmobi.media.kf_2
import com.inmobi.media.lf_2
import com.inmobi.media.r3_2
import com.inmobi.media.t1_2
import com.inmobi.media.x1_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel

import io.bidmachine.h1_2

import java.util.LinkedHashSet

import li.c_2

import n4.e0_2

import net.pubnative.lite.sdk.network.PNHttpClient
import net.pubnative.lite.sdk.network.PendingRequest
import net.pubnative.lite.sdk.views.PNAPIContentInfoView

import o1.j1_2
import o1.k1_2

import org.json.JSONObject

import r1.p_2

/**
 * taskId decides how run casts and uses target, so the pair must match: a target of the wrong type
 * makes the cast in that branch fail when run executes, not at construction. Any code outside 0 to
 * 28 falls to the last branch.
 */
class DispatchRunnable(val target: Any?, val taskId: Int) : Runnable {
    /**
     * Only the message is kept, with code 22; the player argument is not stored.
     */
    constructor(player: e0_2, message: n4.v0_2) : this(message, 22)

    override fun run() {
        when (taskId) {
            0 -> J4.a(target as J4?)
            1 -> M2.a(target as ArrayList<*>?)
            2 -> O4.a(target as O4?)
            3 -> Oe.a(target as Oe?)
            4 -> W9.a(target as W9?)
            5 -> Y1.a(target as Y1?)
            6 -> Ya.b(target as JSONObject?)
            7 -> com.inmobi.media.b_2.b(target as com.inmobi.media.b_2?)
            8 -> c1_2.a(target as c1_2?)
            9 -> com.inmobi.media.d0_2.a(target as com.inmobi.media.d0_2?)
            10 -> e3_2.a(target as e3_2?)
            11 -> ic_2.a(target as ic_2?)
            12 -> j5_2.a(target as Y3?)
            13 -> kf_2.a(target as lf_2?)
            14 -> r3_2.b(target as Network?)
            15 -> t1_2.b(target as com.inmobi.media.k_2?)
            16 -> x1_2.a(target as x1_2?)
            // Reaches through the target's field a to its rewardedAdDelegate and calls showAd
            // directly, with no null check on either step.
            17 -> (target as c_2).a.rewardedAdDelegate.showAd()
            18 -> (target as mc.d_2).s(true)
            19 -> (target as mc.j_2).let {
                // The flag is read once so that s and the stored field m get the same value even
                // if it changes during s.
                val isPopupShowing = it.h.isPopupShowing
                it.s(isPopupShowing)
                it.m = isPopupShowing
            }
            20 -> (target as TextInputLayout).e.requestLayout()
            21 -> (target as mj.b_2).let {
                // it.a is called only while it.c reports it is showing; otherwise the task does
                // nothing.
                if (it.c.isShowing) {
                    it.a()
                }
            }
            22 -> (target as n4.v0_2).let { msg ->
                try {
                    // The empty block takes and releases the message's monitor, so delivery waits
                    // until any thread holding that lock lets it go.
                    synchronized(msg) {}
                    try {
                        msg.a.handleMessage(msg.d, msg.e)
                    } finally {
                        // Runs whether handleMessage returns or throws, so b(true) always follows
                        // a delivery attempt.
                        msg.b(true)
                    }
                } catch (error: n4.j_2) {
                    j4.a_2.m("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error)
                    // Only n4.j_2 is logged and wrapped; other exceptions pass through unwrapped.
                    throw RuntimeException(error)
                }
            }
            23 -> PNHttpClient.a(target as PendingRequest?)
            24 -> (target as PNAPIContentInfoView).closeLayout()
            25 -> InMobiUnifiedIdService.a(target as InMobiUserDataModel?)
            26 -> InMobiUnifiedIdService.b(target as InMobiUnifiedIdInterface?)
            27 -> (target as AndroidComposeViewHolder.View).let { vw ->
                vw.k0 = false
                val event = vw.e0!!
                // 10 is MotionEvent.ACTION_HOVER_EXIT
                if (event.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                // Reached only when the stored event's masked action is 10.
                vw.u(event)
            }
            28 -> (target as o1.u_2).let {
                // Compares the previous semantics tree with the current one and reports the changes
                val owner = it.d
                // Calls k(true) on the owner before the trees are read.
                owner.k(true)
                val oldTree = it.t
                // Passes the current root and the snapshot kept from the last run, before the new
                // node map is taken.
                it.z(owner.semanticsOwner.a(), it.u)
                val newTree = it.p()
                val stateDescriptionChange = 64
                val undefinedChange = 0
                val scrollScopes = it.x
                // The copy keeps last run's scopes so existing ones can be found and reused; the
                // live list is emptied and refilled in the loop below.
                val oldScrollScopes = ArrayList(scrollScopes)
                scrollScopes.clear()
                for (treeKey in newTree.keys) {
                    val id = (treeKey as Number).toInt()
                    // Nodes with no entry in the old map have nothing to compare and are skipped.
                    val oldNode = oldTree[id] as o1.r_2? ?: continue
                    val oldConfig = oldNode.a
                    val newNode = (newTree[id] as k1_2?)?.a!!
                    val newConfig = newNode.e
                    val newNodeId = newNode.f
                    var propertyChanged = false
                    for (entry in newConfig) {
                        val scrollRangeKey = r1.m_2.m
                        val isNewScope: Boolean
                        if (entry.key != scrollRangeKey && entry.key != r1.m_2.n) {
                            isNewScope = false
                        } else {
                            // A scope for this id found in last run's copy is reused; otherwise a
                            // new one is made on the live list and marked new, so the value check
                            // below cannot skip it.
                            val existingScope = o1.r0_2.f(id, oldScrollScopes)
                            val scope: j1_2
                            if (existingScope != null) {
                                scope = existingScope
                                isNewScope = false
                            } else {
                                scope = j1_2(id, scrollScopes)
                                isNewScope = true
                            }
                            scrollScopes.add(scope)
                        }

                        // An unchanged value is skipped unless its scroll scope was just created.
                        if (!isNewScope && entry.value == h1_2.v(oldConfig, entry.key as p_2)) {
                            continue
                        }

                        val key = entry.key as p_2
                        val paneTitleKey = r1.m_2.d
                        if (key == paneTitleKey) {
                            val paneTitle = entry.value as String
                            // The event with code 8 is sent only when the old config already had a
                            // pane title; a title appearing for the first time is handled by the
                            // pane pass after the loop.
                            if (oldConfig.b(paneTitleKey)) {
                                it.x(id, 8, paneTitle)
                            }
                        } else if (key == r1.m_2.b || key == r1.m_2.u) {
                            o1.u_2.w(it, it.t(id), 2048, stateDescriptionChange, 8)
                            o1.u_2.w(it, it.t(id), 2048, undefinedChange, 8)
                        } else if (key == r1.m_2.c) {
                            o1.u_2.w(it, it.t(id), 2048, stateDescriptionChange, 8)
                            o1.u_2.w(it, it.t(id), 2048, undefinedChange, 8)
                        } else if (key == r1.m_2.t) {
                            // For the key r1.m_2.t, the node's role is read; role.a equal to 4
                            // gets a single event carrying the unmerged node's joined descriptions
                            // and texts when the value is true, and other roles get the same pair
                            // of calls as the branches above.
                            val role = h1_2.v(newNode.f(), r1.m_2.o) as r1.e_2?
                            if (role != null && role.a == 4) {
                                if (h1_2.v(newNode.f(), r1.m_2.t) == true) {
                                    val accessibilityEvent = it.l(it.t(id), 4)
                                    val unmergedNode = r1.j_2(newNode.a, true)
                                    val descriptions = h1_2.v(unmergedNode.f(), r1.m_2.a) as List<String>?
                                    val contentDescription = if (descriptions != null) cv.f_2.p(descriptions) else null
                                    val texts = h1_2.v(unmergedNode.f(), r1.m_2.q) as List<String>?
                                    val text = if (texts != null) cv.f_2.p(texts) else null
                                    if (contentDescription != null) {
                                        accessibilityEvent.contentDescription = contentDescription
                                    }
                                    if (text != null) {
                                        accessibilityEvent.text.add(text)
                                    }
                                    it.u(accessibilityEvent)
                                } else {
                                    o1.u_2.w(it, it.t(id), 2048, undefinedChange, 8)
                                }
                            } else {
                                o1.u_2.w(it, it.t(id), 2048, stateDescriptionChange, 8)
                                o1.u_2.w(it, it.t(id), 2048, undefinedChange, 8)
                            }
                        } else if (key == r1.m_2.a) {
                            val entryV = entry.value as List<String>
                            it.v(it.t(id), 2048, 4, entryV)
                        } else {
                            val editableTextKey = r1.m_2.r
                            if (key == editableTextKey) {
                                // Without r1.f_2.g in the new config only a change notice with
                                // code 2 is sent; with it, the old and new texts are compared.
                                if (!newConfig.b(r1.f_2.g)) {
                                    o1.u_2.w(it, it.t(id), 2048, 2, 8)
                                } else {
                                    val oldText: CharSequence = (h1_2.v(oldConfig, editableTextKey) as t1.b_2?) ?: ""
                                    val newText: CharSequence = (h1_2.v(newConfig, editableTextKey) as t1.b_2?) ?: ""
                                    val oldLength = oldText.length
                                    val newLength = newText.length
                                    // The common prefix and suffix are measured; the suffix is
                                    // capped at minLength minus prefixLength so the two never
                                    // overlap.
                                    val minLength = if (oldLength > newLength) newLength else oldLength
                                    var prefixLength = 0

                                    while (prefixLength < minLength) {
                                        if (oldText[prefixLength] != newText[prefixLength]) break
                                        ++prefixLength
                                    }

                                    var suffixLength = 0

                                    while (suffixLength < minLength - prefixLength && oldText[oldLength - 1 - suffixLength] == newText[newLength - 1 - suffixLength]) {
                                        ++suffixLength
                                    }
                                    // Example: old "cat", new "cart" gives prefixLength 2 and
                                    // suffixLength 1, so oCnt is 0 and nCnt is 1: one character
                                    // added at index 2.
                                    val oCnt = oldLength - suffixLength - prefixLength
                                    val nCnt = newLength - suffixLength - prefixLength
                                    val accessibilityEventU = it.l(it.t(id), 16)
                                    accessibilityEventU.fromIndex = prefixLength
                                    accessibilityEventU.removedCount = oCnt
                                    accessibilityEventU.addedCount = nCnt
                                    accessibilityEventU.beforeText = oldText
                                    accessibilityEventU.text.add(o1.u_2.C(newText))
                                    it.u(accessibilityEventU)
                                }
                            } else {
                                val selectionKey = r1.m_2.s
                                if (key == selectionKey) {
                                    val annotatedText = h1_2.v(newConfig, editableTextKey) as t1.b_2?
                                    val text = annotatedText?.a ?: ""
                                    // The long holds two ints: the high 32 bits become the first
                                    // index argument and the low 32 bits the second. For (3 shl
                                    // 32) or 5 these are 3 and 5.
                                    val selection = (newConfig.c(selectionKey) as t1.o_2).a
                                    it.u(
                                        it.m(
                                            it.t(id), (selection shr 32).toInt(), (selection and 0xffffffffL).toInt(),
                                            text.length, o1.u_2.C(text) as String?
                                        )
                                    )
                                    // y receives the node's own id from newNode.f, not the map
                                    // key.
                                    it.y(newNodeId)
                                } else if (key == scrollRangeKey || key == r1.m_2.n) {
                                    it.s(newNode.g)
                                    // Cannot be null: the scope for this id was added to
                                    // scrollScopes earlier in this same iteration.
                                    val scope = o1.r0_2.f(id, scrollScopes)!!
                                    if (h1_2.v(newConfig, scrollRangeKey) != null) {
                                        throw ClassCastException()
                                    }
                                    if (h1_2.v(newConfig, r1.m_2.n) != null) {
                                        throw ClassCastException()
                                    }
                                    // The scope is passed to owner.snapshotObserver.a only when
                                    // the list it was made with still contains it.
                                    if (scope.b.contains(scope)) {
                                        owner.snapshotObserver.a(scope, it.y, hq.c_2(scope, it))
                                    }
                                } else if (key == r1.m_2.k) {
                                    val focused = entry.value as Boolean
                                    if (focused) {
                                        it.u(it.l(it.t(newNodeId), 8))
                                    }
                                    // Runs whether focus was gained or lost; the event with code 8
                                    // is sent only on gain.
                                    o1.u_2.w(it, it.t(newNodeId), 2048, undefinedChange, 8)
                                } else {
                                    val customActionsKey = r1.f_2.o
                                    if (key == customActionsKey) {
                                        val newActions = newConfig.c(customActionsKey) as List<*>
                                        val oldActions = h1_2.v(oldConfig, customActionsKey) as List<*>?
                                        if (oldActions != null) {
                                            val newLabels = LinkedHashSet<Any?>()
                                            if (newActions.size > 0) {
                                                newActions[0]!!
                                                throw ClassCastException()
                                            }
                                            val oldLabels = LinkedHashSet<Any?>()
                                            if (oldActions.size > 0) {
                                                oldActions[0]!!
                                                throw ClassCastException()
                                            }
                                            propertyChanged = !(newLabels.containsAll(oldLabels) && oldLabels.containsAll(newLabels))
                                            continue
                                        }
                                        // With no old list, an empty new list is not a change; a
                                        // non-empty one is.
                                        if (newActions.isEmpty()) {
                                            continue
                                        }
                                        propertyChanged = true
                                    } else if (entry.value is r1.a_2) {
                                        val newAction = entry.value as r1.a_2
                                        val oldAction = h1_2.v(oldConfig, entry.key as p_2)
                                        // Two actions match when they are the same object, or are
                                        // both r1.a_2 with equal a and with b either null in both
                                        // or non-null in both. For example, equal a with b null in
                                        // one and set in the other counts as changed.
                                        val sameAction = if (newAction === oldAction) {
                                            true
                                        } else if (oldAction is r1.a_2) {
                                            newAction.a == oldAction.a &&
                                                (newAction.b != null || oldAction.b == null) &&
                                                (newAction.b == null || oldAction.b != null)
                                        } else {
                                            false
                                        }
                                        propertyChanged = !sameAction
                                    } else {
                                        propertyChanged = true
                                    }
                                }
                            }
                        }
                    }

                    // A property that disappeared from the node also counts as a change
                    if (!propertyChanged) {
                        // A key present in the old config but absent from newNode.f() marks the
                        // node changed.
                        for (oldEntry in oldConfig) {
                            if (!newNode.f().b(oldEntry.key as p_2)) {
                                propertyChanged = true
                                break
                            }
                        }
                    }
                    // One generic change notice with code 8 is sent per changed node, after all of
                    // its properties are checked.
                    if (propertyChanged) {
                        o1.u_2.w(it, it.t(id), 2048, undefinedChange, 8)
                    }
                }

                // Panes whose node is gone or no longer has a pane title are removed and reported
                // with code 32, using the title from the old map; this must run before the old map
                // is cleared below.
                val paneDisplayed = it.s
                val paneIterator = s.a_2(paneDisplayed)
                while (paneIterator.hasNext()) {
                    val paneId = paneIterator.next() as Int
                    val paneNode = (it.p()[paneId] as k1_2?)?.a
                    if (paneNode != null && paneNode.f().b(r1.m_2.d)) {
                        continue
                    }
                    paneDisplayed.remove(paneId)
                    val oldPaneConfig = (oldTree[paneId] as o1.r_2?)?.a
                    val paneTitle = if (oldPaneConfig != null) h1_2.v(oldPaneConfig, r1.m_2.d) as String? else null
                    it.x(paneId, 32, paneTitle)
                }

                oldTree.clear()

                for (entry in it.p().entries) {
                    val nodeInfo = entry.value as k1_2
                    val configuration = nodeInfo.a.f()
                    val paneTitleKey = r1.m_2.d
                    // add returns false for a pane already recorded, so the code 16 report is sent
                    // only the first time a titled node appears.
                    if (configuration.b(paneTitleKey) && paneDisplayed.add(entry.key as Int)) {
                        it.x((entry.key as Number).toInt(), 16, nodeInfo.a.e.c(paneTitleKey) as String)
                    }
                    // Every current node is stored for the next comparison, each built with the
                    // same current map.
                    oldTree.put(entry.key as Int, o1.r_2(nodeInfo.a, it.p()))
                }

                // The stored root snapshot is replaced and v is reset, so the next run treats this
                // tree as the old one.
                it.u = o1.r_2(owner.semanticsOwner.a(), it.p())
                it.v = false
            }
            else -> (target as o4.h_2).let {
                // Calls k with it.a(), 1028 and a new o4.c_2(13), then calls f on field f.
                it.k(it.a(), 1028, o4.c_2(13))
                it.f.f()
            }
        }
    }
}
