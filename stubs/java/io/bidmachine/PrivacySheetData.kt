// Stand-in for the BidMachine SDK's native PrivacySheetData: only the type this app names.
package io.bidmachine

class PrivacySheetData
