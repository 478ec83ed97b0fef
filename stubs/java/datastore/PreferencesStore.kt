// Stand-in for a holder of a preferences DataStore: only the members this app calls.
package datastore

class PreferencesStore(val dataStore: StoreFactory.Store = StoreFactory.Store())
