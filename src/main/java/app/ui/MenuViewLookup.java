/*
 * Lazily supplies views and a recent-files adapter to the menu selection fragment, with the type
 * choosing which. Type 2 builds a SelectablePackAdapter over the recent file list. It gives that
 * adapter another instance of this class with type 3, whose invocation calls updateList on the
 * fragment. The other types look up a view in the fragment's root view.
 */
package app.ui;

import app.callbacks2.DispatchLambda;

import android.content.Context;
import android.view.View;

import app.pack2.RecentFileList;

import com.calnebex.zenrotro.ZenroTro;
import com.calnebex.zenrotro.activities.MenuActivity;

import services.AppServices;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.packs.ui.SelectablePackAdapter;

public final class MenuViewLookup implements Function0 {
	public final int type;
	public final MenuActivity.SelectionFragment fragment;

	public MenuViewLookup(MenuActivity.SelectionFragment selectionFragment, int i) {
		this.type = i;
		this.fragment = selectionFragment;
	}

	@Override
	public final Object invoke() {
		int type = this.type;
		// Stays null, so the view lookups return null when the fragment has no view yet or its
		// view has been destroyed.
		View view = null;
		MenuActivity.SelectionFragment selectionFragment = this.fragment;
		switch (type) {
			case 0: {
				View root = selectionFragment.getView();
				return root != null ? root.findViewById(2131362381) : view;
			}
			case 1: {
				View root = selectionFragment.getView();
				return root != null ? root.findViewById(2131363268) : view;
			}
			case 2: {
				Context context = ZenroTro.appContext;
				RecentFileList repository = AppServices.musicLibrary().getRecent();
				MenuViewLookup updater = new MenuViewLookup(selectionFragment, 3);
				SelectablePackAdapter recentManager = new SelectablePackAdapter(repository, updater);
				// Registers a DispatchLambda, which holds the fragment and the new adapter, in the
				// adapter's checkable-mode collection.
				recentManager.getSelectableAdapter().getCheckableMode().c.add(new DispatchLambda(20, selectionFragment, recentManager));
				com.renlarix.sdk.h_2 changeHandler = new com.renlarix.sdk.h_2(selectionFragment, 25);
				// A second listener, holding the fragment, is added to the adapter's file tracker.
				recentManager.getFileTracker().add((Function1) changeHandler);
				return recentManager;
			}
			case 3: {
				selectionFragment.updateList();
				// Unit is returned because Function0 must return a value.
				return Unit.INSTANCE;
			}
			case 4: {
				View root = selectionFragment.getView();
				// Types 4 and 5 look up two more views in the same way, returning null when the
				// fragment has no view.
				return root != null ? root.findViewById(2131362075) : view;
			}
			default: {
				View root = selectionFragment.getView();
				return root != null ? root.findViewById(2131362061) : view;
			}
		}
	}
}
