// Stand-in for the Appodeal SDK's merged purchase-validation handler (renamed by R8): only the members this app calls.
package validation

class PurchaseValidationHandler(val kind: Int, val context: Any?, val purchase: Any?)
