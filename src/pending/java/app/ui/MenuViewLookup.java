package app.ui;

import actions.ActionCallback;

import android.content.Context;
import android.view.View;

import api.PackRepository;

import com.calnebex.zenrotro.ZenroTro;
import com.calnebex.zenrotro.activities.MenuActivity;

import services.AppServices;

import events.ListenerSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import recent.RecentManager;

/**
 * Supplier for the selection fragment. View cases yield null until the fragment has a view. Type 2
 * builds the recent manager, and type 3 refreshes the list.
 */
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
		View view = null;
		MenuActivity.SelectionFragment selectionFragment = this.fragment;
		switch (type) {
			case 0: {
				KProperty[] properties = MenuActivity.SelectionFragment.delegatedProperties;
				View root = selectionFragment.getView();
				return root != null ? root.findViewById(2131362381) : view;
			}
			case 1: {
				KProperty[] properties = MenuActivity.SelectionFragment.delegatedProperties;
				View root = selectionFragment.getView();
				return root != null ? root.findViewById(2131363268) : view;
			}
			case 2: {
				KProperty[] properties = MenuActivity.SelectionFragment.delegatedProperties;
				Context context = ZenroTro.appContext;
				PackRepository repository = AppServices.packs();
				// The manager's updater is a type-3 lookup of this class, so its updates call
				// updateList on this fragment.
				MenuViewLookup updater = new MenuViewLookup(selectionFragment, 3);
				RecentManager recentManager = new RecentManager(repository, updater);
				((ListenerSet) recentManager.adapter.state.listeners).add(new ActionCallback(20, selectionFragment, recentManager));
				com.renlarix.sdk.h_2 changeHandler = new com.renlarix.sdk.h_2(selectionFragment, 25);
				recentManager.changeListeners.add(changeHandler);
				return recentManager;
			}
			case 3: {
				KProperty[] properties = MenuActivity.SelectionFragment.delegatedProperties;
				selectionFragment.updateList();
				return Unit.INSTANCE;
			}
			case 4: {
				KProperty[] properties = MenuActivity.SelectionFragment.delegatedProperties;
				View root = selectionFragment.getView();
				return root != null ? root.findViewById(2131362075) : view;
			}
			default: {
				KProperty[] properties = MenuActivity.SelectionFragment.delegatedProperties;
				View root = selectionFragment.getView();
				return root != null ? root.findViewById(2131362061) : view;
			}
		}
	}
}
