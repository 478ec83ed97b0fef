/*
 * Holds several unrelated two-argument callbacks in one class: kind picks the body that invoke
 * runs and target holds that body's receiver. Kinds 0 and 1 draw into a canvas rect, 2 and 3 find
 * the next delimiter in text, 4 and 5 pass changed-state sets to a scheduler or an outbox, 6
 * checks a flow's emission context, 7 updates the pack detail screen, and other kinds merge
 * changes into a StateObserver. A kind that does not match its target or arguments fails with
 * ClassCastException.
 */
package app.callbacks2

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.h0_2
import channels.BufferedOutbox
import channels.Outbox
import collections.CollectionOps
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.components.packview.PackViewButton
import com.calnebex.zenrotro.ext.Project
import contexts.ContextElement
import coroutines.BaseJob
import coroutines.JobKey
import coroutines.ParentLink
import coroutines.PendingContinuation
import flows.CheckedCollector
import services.AppServices
import io.bidmachine.h1_2
import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.Job
import ranges.IntSpan
import ranges.Progression
import runtime.RecompositionScheduler
import runtime.RuntimeErrors
import runtime.SchedulerState
import scopes.ScopedJob
import snapshots.StateObserver
import snapshots.TrackedState
import tooltip.ValueProvider as IndexedTask
import text.StringComparisons
import text.StringSearch
import wrappers.WrappedScatterSet

class PackDrawLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
	/** Spinner angle of kind 0, kept per lambda since each button draws through its own one. */
	private var loadingRotation = 0f

	override fun invoke(p1: Any?, p2: Any?): Any? {
		return when (kind) {
			0 -> {
				val button = target as PackViewButton
				val canvas = p1 as Canvas
				val rect = p2 as RectF

				// Adds 5 degrees per draw, so 72 draws make a full turn; the value grows without
				// wrapping.
				loadingRotation += 5f
				canvas.rotate(loadingRotation, rect.centerX(), rect.centerY())
				canvas.drawCircle(
					rect.centerX(),
					rect.centerY(),
					rect.width() / 3.5f,
					PackViewButton.shadowPaint
				)
				// Invalidating inside the draw requests another frame, which keeps the spinner
				// turning.
				button.invalidate()
				Unit
			}

			1 -> {
				val drawable = target as Drawable
				val canvas = p1 as Canvas
				val rect = p2 as RectF

				// RectF.round rounds each edge to the nearest integer, e.g. a left edge of 10.6
				// becomes 11.
				drawable.bounds = Rect().also { rect.round(it) }
				drawable.draw(canvas)
				Unit
			}

			2 -> {
				val chars = target as CharArray
				val charSequence = p1 as CharSequence
				val startIndex = p2 as Int
				val index = StringSearch.indexOfAny(charSequence, chars, startIndex, false)
				// The length is always 1 because each match is a single char; null means no char
				// of target occurs from startIndex on.
				if (index >= 0) Pair(index, 1) else null
			}

			3 -> {
				val delimiters = target as List<*>
				val charSequence = p1 as CharSequence
				val startIndex = p2 as Int
				// One delimiter takes the plain indexOf path; an empty list falls to the scan
				// below and returns null.
				val found: Pair<Int, String>? = if (delimiters.size == 1) {
					val single = CollectionOps.single(delimiters) as String
					val index = StringSearch.indexOf(charSequence, single, startIndex, false, 4)
					if (index >= 0) Pair(index, single) else null
				} else {
					// A negative start is clamped, so -3 scans from index 0.
					var currentIndex = if (startIndex < 0) 0 else startIndex
					val indices: Progression = IntSpan(currentIndex, charSequence.length, 1)
					val step = indices.step
					val max = indices.last
					var match: Pair<Int, String>? = null

					// Find the first delimiter that occurs at or after the start index
					if (step > 0 && currentIndex <= max || step < 0 && max <= currentIndex) {
						while (true) {
							var delimiter: String? = null
							// Delimiters are tried in list order at each position, so the earlier
							// entry wins even when a later one is longer.
							for (candidate in delimiters) {
								val cmp = candidate as String
								val matches = if (charSequence is String) {
									StringComparisons.regionMatches(
										cmp,
										0,
										charSequence,
										currentIndex,
										cmp.length,
										false
									)
								} else {
									StringSearch.regionMatchesImpl(
										cmp,
										0,
										charSequence,
										currentIndex,
										cmp.length,
										false
									)
								}
								if (matches) {
									delimiter = cmp
									break
								}
							}
							if (delimiter != null) {
								match = Pair(currentIndex, delimiter)
								break
							}
							if (currentIndex == max) break
							currentIndex += step
						}
					}
					match
				}
				// Turns the delimiter into its length, e.g. ", " found at 4 gives (4, 2).
				if (found != null) Pair(found.first, found.second.length) else null
			}

			4 -> {
				val scheduler = target as RecompositionScheduler
				val nodeScope = p1 as Set<*>

				var co: PendingContinuation? = null
				// Changed states are added and pending work is taken under stateLock, and only
				// when the state is at least Idle; otherwise the set is dropped.
				synchronized(scheduler.stateLock) {
					if ((scheduler.stateFlow.value as SchedulerState) >= SchedulerState.Idle) {
						val existingContentsId = scheduler.changedStates

						if (nodeScope is WrappedScatterSet) {
							val scatterSet = nodeScope.backing
							val elements = scatterSet.elements
							val metadata = scatterSet.metadata
							val lastIndex = metadata.size - 2
							if (lastIndex >= 0) {
								var i = 0
								while (true) {
									var slot = metadata[i]
									// Each metadata word covers eight slots; a clear high bit in a byte marks a full slot
									if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
										// This is 8 for every word before the last and 7 for the
										// last one: with i == lastIndex, inv of 0 is -1 and ushr
										// 31 gives 1.
										val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
										for (j in 0 until slotCount) {
											if ((slot and 0xffL) < 128L) {
												// The element index is the word index times 8 plus
												// the byte position, e.g. word 2, byte 3 gives 19.
												val designNode = elements[(i shl 3) + j]
												if (designNode !is TrackedState || designNode.isReadIn(1)) {
													existingContentsId.add(designNode)
												}
											}
											slot = slot shr 8
										}
										if (slotCount != 8) break
									}
									if (i == lastIndex) break
									i++
								}
							}
						} else {
							for (designNode in nodeScope) {
								if (designNode !is TrackedState || designNode.isReadIn(1)) {
									existingContentsId.add(designNode)
								}
							}
						}
						co = scheduler.takePendingWork()
					}
				}
				// The continuation resumes after the synchronized block ends, so it never runs
				// while stateLock is held.
				co?.resumeWith(Result.success(Unit))
				Unit
			}

			5 -> {
				val channel: Outbox = target as BufferedOutbox
				val nodeScope = p1 as Set<*>

				// The whole set is offered at most once, at the first element that qualifies;
				// later elements are not checked.
				if (nodeScope is WrappedScatterSet) {
					val scatterSet = nodeScope.backing
					val elements = scatterSet.elements
					val metadata = scatterSet.metadata
					val lastIndex = metadata.size - 2
					if (lastIndex >= 0) {
						var i = 0
						while (true) {
							var slot = metadata[i]
							// Each metadata word covers eight slots; a clear high bit in a byte marks a full slot
							if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
								val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
								for (j in 0 until slotCount) {
									if ((slot and 0xffL) < 128L) {
										val designNode = elements[(i shl 3) + j]
										if (designNode !is TrackedState || designNode.isReadIn(4)) {
											channel.offer(nodeScope)
											return Unit
										}
									}
									slot = slot shr 8
								}
								if (slotCount != 8) break
							}
							if (i == lastIndex) break
							i++
						}
					}
					return Unit
				}

				if (nodeScope.any { designNode -> designNode !is TrackedState || designNode.isReadIn(4) }) {
					channel.offer(nodeScope)
				}

				Unit
			}

			6 -> {
				val collector = target as CheckedCollector
				var value = p1 as Int
				val element = p2 as ContextElement
				val key = element.key
				// value is the running count passed between calls; each element is looked up by
				// its key in the collector's context.
				val currentElement = collector.collectContext.get(key)

				if (key === JobKey.INSTANCE) {
					val currentJob = currentElement as Job?
					var emissionJob = element as Job?
					var tmpContext: Job? = null
					// Walk up through scoped coroutines to the job that actually emits
					while (emissionJob != null) {
						// The walk stops at the collector's own job or at the first job that is
						// not a ScopedJob; running out of parents leaves tmpContext null.
						if (emissionJob === currentJob || emissionJob !is ScopedJob) {
							tmpContext = emissionJob
							break
						}
						val parentLink = BaseJob.parentHandleUpdater.get(emissionJob) as ParentLink?
						emissionJob = parentLink?.parent
					}

					// Any job other than the collector's own fails here, including null when the
					// collector has a job.
					if (tmpContext !== currentJob) {
						throw IllegalStateException(
							("Flow invariant is violated:\n" +
									"\t\tEmission from another coroutine is detected.\n" +
									"\t\tChild of ${tmpContext}, expected child of ${currentElement}.\n" +
									"\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
									"\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString()
						)
					}

					if (currentJob != null) ++value
				} else if (element !== currentElement) {
					// A differing non-job element sets the count to Int.MIN_VALUE, and later
					// increments keep it negative.
					value = Int.MIN_VALUE
				} else {
					++value
				}

				value
			}

			7 -> {
				val property = target as MainActivity.PackDetailFragment
				val project = p1 as Project
				val isSelected = p2 as Boolean?

				// The clear button stays enabled only while the project has no patterns.
				val clearButton = property.clearButton
				clearButton?.isEnabled = !project.isEmpty()

				// When isSelected is null the out-of-space notice is left as it is; 0 is VISIBLE
				// and 8 is GONE.
				if (isSelected != null) {
					val popup = property.outOfSpaceNotify
					popup?.visibility = if (!isSelected) 0 else 8
				}

				val saveButton = property.saveButton
				// Save needs a non-empty project and an isSelected that is not false, so null
				// still enables it.
				saveButton?.isEnabled = !project.isEmpty() && isSelected != false

				// The stored path is null unless isSelected is true, and it is also null when the
				// project has no current file.
				AppServices.settings().lastSaveOpened = (
					if (isSelected == true) project.currentFile?.absolutePath else null
				)

				Unit
			}

			else -> {
				val stateObserver = target as StateObserver
				val changes = p1 as Set<*>

				val newValue = stateObserver.pendingChanges

				while (true) {
					val currentValue = newValue.get()
					// If nothing is pending, changes is stored as it is; a pending Set is combined
					// with changes through h1_2.B; a pending List is rebuilt as h1_2.A(changes)
					// followed by currentValue.
					val updatedValue: Collection<*> = when (currentValue) {
						null -> changes
						is Set<*> -> h1_2.B(currentValue, changes) as Collection<*>

						is List<*> -> CollectionOps.plus(
							h1_2.A(changes) as Iterable<*>,
							currentValue
						) as Collection<*>

						else -> {
							RuntimeErrors.report("Unexpected notification")
							throw h0_2()
						}
					}

					// The same update is retried only while the stored value is unchanged; if
					// another thread replaced it, the outer loop rebuilds the merge from the new
					// value.
					do {
						if (newValue.compareAndSet(currentValue, updatedValue)) {
							// The executor gets an IndexedTask only when drainChanges returns true
							// after a successful swap.
							if (stateObserver.drainChanges()) {
								(stateObserver.onChangedExecutor as Function1<Any?, Any?>).invoke(
									IndexedTask(
										stateObserver,
										15
									)
								)
							}
							return Unit
						}
					} while (newValue.get() === currentValue)
				}
			}
		}
	}
}
